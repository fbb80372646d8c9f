/*
 * Shop dialog listing one rewarded-video entry and five gem packs. Gem pack prices come from the
 * activity's sku price lookup. The premium section is hidden when built and again on refresh.
 * Selecting a row sends the video sku to a time-limited rewarded video through the base class and
 * every other sku to the billing helper. Earning a reward adds 50 gems and updates the gem
 * counter. The activity reference is set to null when the dialog is dismissed.
 */
package com.jalsario.words.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import app.wordgame.WordApp;
import app.wordgame.GameDataManager;
import app.game.listeners.BaseActivity;
import app.game.listeners.PurchaseFlowListener;
import app.promo.SoundManager;
import app.dialog.RewardVideoDialogBase;
import ui.list.adapter.ShopAdapter;
import com.jalsario.words.model.ListItem;
import com.jalsario.words.model.ShopItem;

import java.util.ArrayList;
import java.util.List;

public class DialogShop extends RewardVideoDialogBase {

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

    @BindView(R.id.gemsCount)
    TextView gemsCount;

    /**
     * Set to null in onDismiss; purchase paths read it.
     */
    private BaseActivity activity;
    private ShopAdapter adapter;
    private DialogSettings settingsDialog;

    public DialogShop(BaseActivity activity) {
        super(activity);
        this.activity = activity;

        hidePremium();
        // Row content changes do not change the list's size, so RecyclerView can skip re-measuring
        // it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ListItem> items = new ArrayList<>();

        // The video entry has a null price, so ShopDelegate shows its "get" label instead. Its
        // count "50" matches the gems granted in onRewardEarned. Both sticker texts are 0, which
        // hides those labels.
        final ShopItem videoItem = new ShopItem(
                R.string.shop_video_name,
                ShopItem.SHOP_ITEM_TYPE_VIDEO,
                "rewarded_video_item",
                R.drawable.shop_icon_video,
                R.drawable.shop_count_plate_video,
                R.drawable.shop_btn_shadow_video,
                null,
                "50",
                0,
                0,
                R.drawable.shop_item_bg_video,
                R.drawable.shop_btn_violet
        );

        // Each sku string serves both as the price lookup key and as the sku later passed to
        // PurchaseFlowListener.
        final ShopItem gems250 = new ShopItem(
                R.string.shop_250_gems_name,
                ShopItem.SHOP_ITEM_TYPE_GEMS,
                "1dollar",
                R.drawable.shop_icon_gems_250,
                R.drawable.shop_count_plate_gems_250,
                R.drawable.shop_btn_shadow_gems_250,
                activity.getSkuPrice("1dollar"),
                "250",
                0,
                0,
                R.drawable.shop_item_bg_gems_250,
                R.drawable.shop_btn_orange
        );

        final ShopItem gems750 = new ShopItem(
                R.string.shop_750_gems_name,
                ShopItem.SHOP_ITEM_TYPE_GEMS,
                "3dollar",
                R.drawable.shop_icon_gems_750,
                R.drawable.shop_count_plate_gems_750,
                R.drawable.shop_btn_shadow_gems_750,
                activity.getSkuPrice("3dollar"),
                "750",
                R.string.shop_750_free_text,
                R.string.shop_750_bundle_text,
                R.drawable.shop_item_bg_gems_750,
                R.drawable.shop_btn_blue
        );

        // A free-text id with a bundle-text id of 0 makes this row show the free label but no
        // bundle label.
        final ShopItem gems1250 = new ShopItem(
                R.string.shop_1250_gems_name,
                ShopItem.SHOP_ITEM_TYPE_GEMS,
                "5dollar",
                R.drawable.shop_icon_gems_1250,
                R.drawable.shop_count_plate_gems_1250,
                R.drawable.shop_btn_shadow_gems_1250,
                activity.getSkuPrice("5dollar"),
                "1250",
                R.string.shop_1250_free_text,
                0,
                R.drawable.shop_item_bg_gems_1250,
                R.drawable.shop_btn_orange
        );

        final ShopItem gems3000 = new ShopItem(
                R.string.shop_3000_gems_name,
                ShopItem.SHOP_ITEM_TYPE_GEMS,
                "10dollar",
                R.drawable.shop_icon_gems_3000,
                R.drawable.shop_count_plate_gems_3000,
                R.drawable.shop_btn_shadow_gems_3000,
                activity.getSkuPrice("10dollar"),
                "3000",
                R.string.shop_3000_free_text,
                R.string.shop_3000_bundle_text,
                R.drawable.shop_item_bg_gems_3000,
                R.drawable.shop_btn_blue
        );

        final ShopItem gems8500 = new ShopItem(
                R.string.shop_8000_gems_name,
                ShopItem.SHOP_ITEM_TYPE_GEMS,
                "25dollar",
                R.drawable.shop_icon_gems_8000,
                R.drawable.shop_count_plate_gems_8000,
                R.drawable.shop_btn_shadow_gems_8000,
                activity.getSkuPrice("25dollar"),
                "8500",
                R.string.shop_8500_free_text,
                R.string.shop_8500_bundle_text,
                R.drawable.shop_item_bg_gems_8000,
                R.drawable.shop_btn_orange
        );

        // The order of these adds is the top-to-bottom order of the rows.
        items.add(videoItem);
        items.add(gems250);
        items.add(gems750);
        items.add(gems1250);
        items.add(gems3000);
        items.add(gems8500);

        // The lambda receives the sku that ShopDelegate reports when a row's buy button is tapped.
        adapter = new ShopAdapter(items, sku -> onShopItemSelected(sku));

        recyclerView.setAdapter(adapter);
        updateGemsCount();
        premiumBtn.setOnClickListener(view -> onPremiumClick(activity, view));
        setOnDismissListener(this::onDismiss);
    }

    private static void onPremiumClick(BaseActivity activity, View v) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        activity.billingHelper.startConnection(new PurchaseFlowListener(activity, "premiumversion"));
    }

    private void onDismiss(DialogInterface dialog) {
        // Releases the activity so the dialog does not keep it after closing.
        activity = null;
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
    }

    private void hidePremium() {
        premiumRoot.setVisibility(View.GONE);
    }

    private void onShopItemSelected(String sku) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        if (sku.equals("rewarded_video_item")) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);
            // Both keys default to 0 when absent. On first use, now − 0 is far above 7200000, so
            // the video is offered.
            int videoAdsShown = prefs.getInt("video_ads_shown", 0);
            long lastAdsShown = prefs.getLong("video_ads_last_shown", 0);
            // Blocked only when no video is counted and the last one was within two hours
            boolean show = (System.currentTimeMillis() - lastAdsShown > 7200000L || videoAdsShown != 0);
            // 7200000 ms is two hours. With a count of 0 and the last video 30 minutes ago,
            // 1800000 > 7200000 is false, so the limit toast is shown instead.
            if (show) {
                refreshRewardButton();
            } else {
                Toast.makeText(WordApp.instance, R.string.video_ads_limit_message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Every non-video sku starts a billing flow for that exact sku.
            activity.billingHelper.startConnection(new PurchaseFlowListener(activity, sku));
        }
    }

    private void updateGemsCount() {
        gemsCount.setText(String.valueOf(GameDataManager.getInstance().getUser().getGems()));
    }

    @Override
    public final View getLoadingView() {
        return loadingContainer;
    }

    @Override
    public final void onRewardEarned() {
        // The reward is fixed at 50 gems, the count shown on the video row. The counter is
        // refreshed right after.
        GameDataManager.getInstance().addGems(50);
        updateGemsCount();
    }

    /**
     * Re-reads the gem count and hides the premium section again.
     */
    public final void refresh() {
        updateGemsCount();
        hidePremium();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_shop;
    }

}
