/*
 * Runs the shop screen: a premium-version panel, a list of gem packs with an optional
 * rewarded-video item, and an overlay shown while a rewarded video loads. The host activity, cast
 * to BaseActivity, supplies SKU prices, the refresh after changes and the activity for showing
 * ads. From onAttach to onDetach the fragment is registered on the default EventBus to receive
 * rewarded-video events. updateVideoLoading and onRewardedVideoStatusChanged share the
 * waitingForVideo flag, so a status event re-runs the check only while a load is pending.
 */
package com.jalsario.smart.word.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.ListItem;
import com.jalsario.words.model.ShopItem;

import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.wordgame.RemoteConfigManager;
import app.wordgame.WordApp;
import app.promo.ads.RewardedAdManager;
import app.game.listeners.BaseActivity;
import app.wordgame.core.events.RewardedVideoRewardEvent;
import app.wordgame.core.events.RewardedVideoStatusEvent;
import app.promo.AnalyticsEvent;
import ui.list.adapter.ShopAdapter;
import app.fragment.listeners.BaseLayoutFragment;
import app.fragment.listeners.ShopFragmentPremiumClickListener;
import app.fragment.listeners.ShopItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class ShopFragment extends BaseLayoutFragment {

    @BindView(R.id.premiumRoot)
    public ViewGroup premiumRoot;

    @BindView(R.id.premiumPrice)
    public TextView premiumPrice;

    @BindView(R.id.shopRecyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.videoLoadingContainer)
    public ViewGroup loadingContainer;

    @BindView(R.id.shopTitle)
    public TextView shopTitle;

    @BindView(R.id.buyBtn)
    public ViewGroup premiumBtn;

    public ShopAdapter adapter;

    /**
     * Set in onAttach and null after onDetach. onViewCreated and onRewardedVideoReward need it
     * non-null, which holds only between those two calls.
     */
    public BaseActivity purchaseListener;

    /**
     * True only while the overlay is up waiting for a video that is still loading;
     * onRewardedVideoStatusChanged reacts only when it is set.
     */
    public boolean waitingForVideo;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop;
    }

    // The host context must be the purchase activity; registers for event bus events.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            purchaseListener = (BaseActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must be PurchaseActivity");
        }
        // Registration happens only after the cast succeeds, so a host of the wrong type is never
        // registered. It is undone in onDetach().
        EventBus.getDefault().register(this);
    }

    // Drops the host and unregisters from the event bus.
    @Override
    public void onDetach() {
        super.onDetach();
        purchaseListener = null;
        EventBus.getDefault().unregister(this);
    }

    // Builds the list of shop items.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onAttach has set purchaseListener, so for a non-VIP user the premium price
        // can be filled in.
        updatePremiumState();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        ArrayList<ListItem> items = new ArrayList<>();
        // The video item passes null where the gem items pass a SKU price, and 0 in both
        // text-resource slots. Its shown amount, 10, matches the 10 gems granted in
        // onRewardedVideoReward.
        ShopItem videoItem = new ShopItem(R.string.shop_video_name, ShopItem.SHOP_ITEM_TYPE_VIDEO, "rewarded_video_item", R.drawable.shop_icon_video, R.drawable.shop_count_plate_video, R.drawable.shop_btn_shadow_video, null, String.valueOf(10), 0, 0, R.drawable.shop_item_bg_video, R.drawable.shop_btn_violet);
        // Each gem item takes its amount from BaseActivity.GEM_AMOUNTS at index 0 to 4 and its
        // price from the host for the matching SKU id. The array therefore needs at least five
        // entries, ordered like the SKUs here.
        ShopItem item1 = new ShopItem(R.string.shop_250_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "1dollar", R.drawable.shop_icon_gems_250, R.drawable.shop_count_plate_gems_250, R.drawable.shop_btn_shadow_gems_250, purchaseListener.getSkuPrice("1dollar"), String.valueOf(BaseActivity.GEM_AMOUNTS[0]), 0, 0, R.drawable.shop_item_bg_gems_250, R.drawable.shop_btn_orange);
        ShopItem item2 = new ShopItem(R.string.shop_750_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "3dollar", R.drawable.shop_icon_gems_750, R.drawable.shop_count_plate_gems_750, R.drawable.shop_btn_shadow_gems_750, purchaseListener.getSkuPrice("3dollar"), String.valueOf(BaseActivity.GEM_AMOUNTS[1]), R.string.shop_750_free_text, R.string.shop_750_bundle_text, R.drawable.shop_item_bg_gems_750, R.drawable.shop_btn_blue);
        ShopItem item3 = new ShopItem(R.string.shop_1250_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "5dollar", R.drawable.shop_icon_gems_1250, R.drawable.shop_count_plate_gems_1250, R.drawable.shop_btn_shadow_gems_1250, purchaseListener.getSkuPrice("5dollar"), String.valueOf(BaseActivity.GEM_AMOUNTS[2]), R.string.shop_1250_free_text, 0, R.drawable.shop_item_bg_gems_1250, R.drawable.shop_btn_orange);
        ShopItem item4 = new ShopItem(R.string.shop_3000_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "10dollar", R.drawable.shop_icon_gems_3000, R.drawable.shop_count_plate_gems_3000, R.drawable.shop_btn_shadow_gems_3000, purchaseListener.getSkuPrice("10dollar"), String.valueOf(BaseActivity.GEM_AMOUNTS[3]), R.string.shop_3000_free_text, R.string.shop_3000_bundle_text, R.drawable.shop_item_bg_gems_3000, R.drawable.shop_btn_blue);
        ShopItem item5 = new ShopItem(R.string.shop_8000_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "25dollar", R.drawable.shop_icon_gems_8000, R.drawable.shop_count_plate_gems_8000, R.drawable.shop_btn_shadow_gems_8000, purchaseListener.getSkuPrice("25dollar"), String.valueOf(BaseActivity.GEM_AMOUNTS[4]), R.string.shop_8500_free_text, R.string.shop_8500_bundle_text, R.drawable.shop_item_bg_gems_8000, R.drawable.shop_btn_orange);

        // The video item is added first, and only when getGemsBalanceFixesVersion() returns 0; any
        // other value leaves just the five gem items.
        if (RemoteConfigManager.getInstance().getGemsBalanceFixesVersion() == 0) {
            items.add(videoItem);
        }
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);

        adapter = new ShopAdapter(items, new ShopItemClickListener(this));
        recyclerView.setAdapter(adapter);

        purchaseListener.refreshAfterUnlock();

        premiumBtn.setOnClickListener(new ShopFragmentPremiumClickListener(this));

        loadingContainer.setOnClickListener(v -> {
            // Consumes clicks so they don't reach the views underneath
        });
    }

    /**
     * Runs for each reward event posted while the fragment is registered, whatever waitingForVideo
     * holds. Each event adds a fixed 10 gems, then the host refreshes.
     */
    @Subscribe
    public void onRewardedVideoReward(RewardedVideoRewardEvent event) {
        GameDataManager.getInstance().addGems(10);
        purchaseListener.refreshAfterUnlock();
    }

    @Subscribe
    public void onRewardedVideoStatusChanged(RewardedVideoStatusEvent event) {
        if (waitingForVideo) {
            // The flag is cleared before re-checking. updateVideoLoading sets it again if the ad
            // is still in the isLoading state.
            waitingForVideo = false;
            updateVideoLoading();
        }
    }

    public void updatePremiumState() {
        // Non-VIP users see the premiumversion SKU price, which is skipped when no host is
        // attached. VIP users get a changed title padding and have the premium panel removed from
        // layout.
        if (!GameDataManager.getInstance().getUser().isVip()) {
            if (purchaseListener != null) {
                premiumPrice.setText(purchaseListener.getSkuPrice("premiumversion"));
            }
        } else {
            // Only the top padding is replaced, with the shop_title_padding dimension; left, right
            // and bottom keep their current values.
            shopTitle.setPadding(shopTitle.getPaddingLeft(),
                    getContext().getResources().getDimensionPixelSize(R.dimen.shop_title_padding),
                    shopTitle.getPaddingRight(),
                    shopTitle.getPaddingBottom());
            premiumRoot.setVisibility(View.GONE);
        }
    }

    /**
     * The branches are checked in order. While isLoading is true, the overlay stays up and waits for
     * the next status event. Once isReady, the video shows. Otherwise a toast appears and the
     * unavailability is logged.
     */
    public final void updateVideoLoading() {
        if (RewardedAdManager.instance.isLoading()) {
            loadingContainer.setVisibility(View.VISIBLE);
            waitingForVideo = true;
        } else if (RewardedAdManager.instance.isReady()) {
            loadingContainer.setVisibility(View.GONE);
            waitingForVideo = false;
            // showRewarded is given the host activity, so this branch needs the fragment to be
            // attached.
            RewardedAdManager.instance.showRewarded(purchaseListener);
        } else {
            loadingContainer.setVisibility(View.GONE);
            waitingForVideo = false;
            Toast.makeText(WordApp.instance, R.string.no_video_ads, Toast.LENGTH_SHORT).show();
            AppHelper.logEvent(AnalyticsEvent.RewardedAdsNotAvailable);
        }
    }
}
