/*
 * Runs the shop screen. It builds a fixed list of one rewarded-video item and five gem packs, then
 * either prices or hides the premium offer. Taps go either to a purchase through the host
 * BaseActivity or to the rewarded-video flow. The host and the AdsManager listener slot are set in
 * onAttach and cleared in onDetach. A video tap made while an ad is still loading sets
 * videoLoading, so the later onAdLoaded shows the ad, and a reward adds 50 gems and refreshes the
 * host's gem count.
 */
package com.jalsario.words.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.App;
import com.jalsario.words.GameManager;
import com.jalsario.words.ads.AdsManager;
import com.jalsario.words.activity.BaseActivity;
import com.jalsario.words.adapter.DelegateAdapter;
import com.jalsario.words.analytics.Analytics;
import com.jalsario.words.analytics.Analytics2;
import com.jalsario.words.model.ListItem;
import com.jalsario.words.model.ShopItem;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements AdsManager.AdsListener {

  public static ShopFragment newInstance() {
    ShopFragment fragment = new ShopFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @BindView(R.id.premiumRoot)
  ViewGroup premiumRoot;

  @BindView(R.id.premiumPrice)
  TextView premiumPrice;

  @BindView(R.id.shopRecyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.videoLoadingContainer)
  ViewGroup loadingContainer;

  @BindView(R.id.shopTitle)
  TextView shopTitle;

  @BindView(R.id.buyBtn)
  ViewGroup premiumBtn;

  /**
   * Host used for prices, purchases and the gem count; it is null before onAttach and after
   * onDetach.
   */
  private BaseActivity purchaseActivity;
  /**
   * True only while the user is waiting on a video they tapped; onAdLoaded plays the ad only in
   * that case.
   */
  private boolean videoLoading;

  private DelegateAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_shop;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      purchaseActivity = (BaseActivity) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must be PurchaseActivity");
    }

    // There is a single listener slot: attaching replaces any earlier listener, and onDetach() clears it.
    AdsManager.getInstance().adListener = this;
  }

  @Override
  public void onDetach() {
    purchaseActivity = null;

    AdsManager.getInstance().adListener = null;
    super.onDetach();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    updatePremiumState();

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    // The video item carries no store price, only the 50 gems it rewards. Each gem pack's price
    // text comes from the host by its product key, and a tap passes that same key back to
    // purchase.
    List<ListItem> items = new ArrayList<>();

    items.add(new ShopItem(R.string.shop_video_name, ShopItem.SHOP_ITEM_TYPE_VIDEO, "rewarded_video_item",
        R.drawable.gems_1, R.drawable.price_1__bg, R.drawable.shadow_1, null, "50",
        0, 0, R.drawable.bundle_shop_1, R.drawable.shop_btn_violet));

    items.add(new ShopItem(R.string.shop_250_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "1dollar",
        R.drawable.gems_2, R.drawable.price_2__bg, R.drawable.shadow_2, purchaseActivity.getPrice("1dollar"), "250",
        0, 0, R.drawable.bundle_shop_2, R.drawable.shop_btn_orange));
    items.add(new ShopItem(R.string.shop_750_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "3dollar",
        R.drawable.gems_3, R.drawable.price_3__bg, R.drawable.shadow_3, purchaseActivity.getPrice("3dollar"), "750",
        R.string.shop_750_free_text, R.string.shop_750_bundle_text, R.drawable.bundle_shop_3, R.drawable.shop_btn_blue));
    items.add(new ShopItem(R.string.shop_1250_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "5dollar",
        R.drawable.gems_4, R.drawable.price_4__bg, R.drawable.shadow_4, purchaseActivity.getPrice("5dollar"), "1250",
        R.string.shop_1250_free_text, 0, R.drawable.bundle_shop_4, R.drawable.shop_btn_orange));
    items.add(new ShopItem(R.string.shop_3000_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "10dollar",
        R.drawable.gems_5, R.drawable.price_5__bg, R.drawable.shadow_5, purchaseActivity.getPrice("10dollar"), "3000",
        R.string.shop_3000_free_text, R.string.shop_3000_bundle_text, R.drawable.bundle_shop_5, R.drawable.shop_btn_blue));
    items.add(new ShopItem(R.string.shop_8000_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "25dollar",
        R.drawable.gems_6, R.drawable.price_6__bg, R.drawable.shadow_6, purchaseActivity.getPrice("25dollar"), "8500",
        R.string.shop_8500_free_text, R.string.shop_8500_bundle_text, R.drawable.bundle_shop_6, R.drawable.shop_btn_orange));

    // The adapter reports taps by item key, which onItemClick compares against the video key.
    adapter = new DelegateAdapter(items, key -> onItemClick(key));
    recyclerView.setAdapter(adapter);

    purchaseActivity.updateGems();

    premiumBtn.setOnClickListener(this::onPremiumClick);
  }

  private void onPremiumClick(View view) {
    purchaseActivity.purchase("premiumversion");
  }

  /**
   * Users who are not VIP see the premium price, which is set only while a host is attached. VIP
   * users get the shop title's top padding from a dimension resource, and the premium block is
   * removed from the layout.
   */
  public void updatePremiumState() {
    if (!GameManager.getInstance().getUserData().isVip()) {
      if (purchaseActivity != null) {
        premiumPrice.setText(purchaseActivity.getPrice("premiumversion"));
      }
    } else {
      shopTitle.setPadding(shopTitle.getPaddingLeft(), getContext().getResources().getDimensionPixelSize(R.dimen.shop_title_padding),
          shopTitle.getPaddingRight(), shopTitle.getPaddingBottom());
      premiumRoot.setVisibility(View.GONE);
    }
  }

  private void onItemClick(String key) {
    Analytics2.track(Analytics2.Event.TAP);
    if (key.equals("rewarded_video_item")) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.a());
      // Both values default to zero when nothing is stored, so a first tap passes the limit check.
      int adsShown = prefs.getInt("video_ads_shown", 0);
      long lastTimeAdsShown = prefs.getLong("video_ads_last_shown", 0);
      // 7200000 ms is two hours
      boolean limitWasNotReached = !(((System.currentTimeMillis() - lastTimeAdsShown) <= 7200000L)
          && adsShown == 0);
      // The tap is blocked only when the last video was at most two hours ago and the stored count
      // is zero. Shown one hour ago with count 0, the limit message appears; with count 1, or
      // shown three hours ago, the tap goes on to the ad checks.
      if (!limitWasNotReached) {
        Toast.makeText(App.a(), R.string.video_ads_limit_message, Toast.LENGTH_SHORT).show();
        return;
      } else if (AdsManager.getInstance().isVideoLoading()) {
        videoLoading = true;
        loadingContainer.setVisibility(View.VISIBLE);
      } else if (AdsManager.getInstance().isVideoLoaded()) {
        videoLoading = false;
        AdsManager.getInstance().showVideo();
      } else {
        videoLoading = false;
        Toast.makeText(App.a(), R.string.no_video_ads, Toast.LENGTH_SHORT).show();
        Analytics.logEvent(Analytics.Event.RewardedAdsNotAvailable);
      }

    } else {
      // Every other key is a gem pack's product key, passed straight to the purchase flow.
      purchaseActivity.purchase(key);
    }
  }

  @OnClick(R.id.buyBtn)
  void onBuyClick() {
    // Unlike onPremiumClick, this path checks for a host and does nothing without one.
    if (purchaseActivity != null) {
      purchaseActivity.purchase("premiumversion");
    }
  }

  @Override
  public void onAdLoaded() {
    // A load that arrives with no pending tap leaves both the spinner and the ad untouched.
    if (videoLoading) {
      loadingContainer.setVisibility(View.GONE);
      AdsManager.getInstance().showVideo();
    }
  }

  @Override
  public void onAdDismissed() {
    videoLoading = false;
    loadingContainer.setVisibility(View.GONE);
  }

  @Override
  public void onVideoRewarded() {
    videoLoading = false;
    // 50 matches the amount shown on the video shop item.
    GameManager.getInstance().addGems(50);
    purchaseActivity.updateGems();
  }
}
