/*
 * Shop dialog. It lists an optional rewarded-video item and five gem packs in a vertical
 * RecyclerView, with each pack priced through the host activity's SKU lookup. It also shows the
 * live gem balance and a premium-upgrade block that is hidden for VIP users. onRewardEarned()
 * credits 10 gems, and performAction() refreshes both the balance and the premium state. The
 * constructor reads bound views and host, so super(baseActivity) must set both first.
 */
package com.jalsario.smart.word.search.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.ListItem;
import com.jalsario.words.model.ShopItem;

import ui.list.adapter.ShopAdapter;
import app.dialog.listeners.DialogShopItemClickListener;
import app.dialog.listeners.DialogShopPremiumClickListener;
import app.wordgame.GameDataManager;
import app.wordgame.RemoteConfigManager;
import app.game.listeners.BaseActivity;
import app.dialog.RewardDialogBase;

import java.util.ArrayList;

public class DialogShop extends RewardDialogBase {

    /**
     * Compared with the remote-config gems-balance value; the video item is listed only when they
     * are equal.
     */
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.gemsCount)
    public TextView gemsCount;

    @BindView(R.id.videoLoadingContainer)
    public ViewGroup loadingContainer;

    @BindView(R.id.buyBtn)
    public ViewGroup premiumBtn;

    @BindView(R.id.premiumRoot)
    public ViewGroup premiumRoot;

    @BindView(R.id.premiumPrice)
    public TextView premiumPrice;

    @BindView(R.id.shopRecyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.shopTitle)
    public TextView shopTitle;

    public DialogShop(BaseActivity baseActivity) {
        super(baseActivity);
        // Runs before the list is built and uses premiumPrice, shopTitle, premiumRoot and host.
        updatePremiumState();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ArrayList<ListItem> items = new ArrayList<>();
        // The video item shows the literal count 10, the same amount onRewardEarned() adds, and
        // passes a null price, unlike the gem packs.
        ShopItem shopItem1 = new ShopItem(R.string.shop_video_name, ShopItem.SHOP_ITEM_TYPE_VIDEO, "rewarded_video_item", R.drawable.shop_icon_video,
                R.drawable.shop_count_plate_video, R.drawable.shop_btn_shadow_video, null, String.valueOf(10), 0, 0, R.drawable.shop_item_bg_video, R.drawable.shop_btn_violet);

        // Gem counts come from BaseActivity.GEM_AMOUNTS indices 0 to 4 in order, so that array
        // needs at least five entries.
        ShopItem shopItem2 = new ShopItem(R.string.shop_250_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "1dollar", R.drawable.shop_icon_gems_250,
                R.drawable.shop_count_plate_gems_250, R.drawable.shop_btn_shadow_gems_250, host.getSkuPrice("1dollar"), String.valueOf(BaseActivity.GEM_AMOUNTS[0]), 0, 0, R.drawable.shop_item_bg_gems_250, R.drawable.shop_btn_orange);

        ShopItem shopItem3 = new ShopItem(R.string.shop_750_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "3dollar", R.drawable.shop_icon_gems_750,
                R.drawable.shop_count_plate_gems_750, R.drawable.shop_btn_shadow_gems_750, host.getSkuPrice("3dollar"), String.valueOf(BaseActivity.GEM_AMOUNTS[1]), R.string.shop_750_free_text, R.string.shop_750_bundle_text, R.drawable.shop_item_bg_gems_750, R.drawable.shop_btn_blue);

        ShopItem shopItem4 = new ShopItem(R.string.shop_1250_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "5dollar", R.drawable.shop_icon_gems_1250,
                R.drawable.shop_count_plate_gems_1250, R.drawable.shop_btn_shadow_gems_1250, host.getSkuPrice("5dollar"), String.valueOf(BaseActivity.GEM_AMOUNTS[2]), R.string.shop_1250_free_text, 0, R.drawable.shop_item_bg_gems_1250, R.drawable.shop_btn_orange);

        ShopItem shopItem5 = new ShopItem(R.string.shop_3000_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "10dollar", R.drawable.shop_icon_gems_3000,
                R.drawable.shop_count_plate_gems_3000, R.drawable.shop_btn_shadow_gems_3000, host.getSkuPrice("10dollar"), String.valueOf(BaseActivity.GEM_AMOUNTS[3]), R.string.shop_3000_free_text, R.string.shop_3000_bundle_text, R.drawable.shop_item_bg_gems_3000, R.drawable.shop_btn_blue);

        ShopItem shopItem6 = new ShopItem(R.string.shop_8000_gems_name, ShopItem.SHOP_ITEM_TYPE_GEMS, "25dollar", R.drawable.shop_icon_gems_8000,
                R.drawable.shop_count_plate_gems_8000, R.drawable.shop_btn_shadow_gems_8000, host.getSkuPrice("25dollar"), String.valueOf(BaseActivity.GEM_AMOUNTS[4]), R.string.shop_8500_free_text, R.string.shop_8500_bundle_text, R.drawable.shop_item_bg_gems_8000, R.drawable.shop_btn_orange);

        int gemsBalanceFixesVersion = RemoteConfigManager.getInstance().getGemsBalanceFixesVersion();
        // A value of 0 gives six rows with the video first; any other value gives only the five
        // gem packs.
        if (gemsBalanceFixesVersion == DEFAULT_VALUE) {
            items.add(shopItem1);
        }
        items.add(shopItem2);
        items.add(shopItem3);
        items.add(shopItem4);
        items.add(shopItem5);
        items.add(shopItem6);
        // The item click listener receives this dialog, so it can act back on the shop.
        ShopAdapter adapter = new ShopAdapter(items, new DialogShopItemClickListener(this));
        recyclerView.setAdapter(adapter);

        updateGemsCount();

        // Unlike the item listener, the premium listener gets the activity rather than the dialog.
        premiumBtn.setOnClickListener(new DialogShopPremiumClickListener(baseActivity));
    }

    @Override
    public View getLoadingView() {
        return loadingContainer;
    }

    @Override
    public void onRewardEarned() {
        // Credits the same 10 gems the video item advertises, then redraws the balance.
        GameDataManager.getInstance().addGems(10);
        updateGemsCount();
    }

    @Override
    public void performAction() {
        // Re-reads both the balance and the VIP flag, so changes made while the dialog is open
        // show up.
        updateGemsCount();
        updatePremiumState();
    }

    /**
     * Reads the current balance from GameDataManager each time rather than keeping a cached count.
     */
    public final void updateGemsCount() {
        gemsCount.setText(String.valueOf(GameDataManager.getInstance().getUser().getGems()));
    }

    public final void updatePremiumState() {
        // For non-VIP users the price text is set, or skipped if host is null. Once the block
        // is set to GONE for a VIP, nothing here makes it visible again.
        if (!GameDataManager.getInstance().getUser().isVip()) {
            if (host != null) {
                premiumPrice.setText(host.getSkuPrice("premiumversion"));
            }
        } else {
            // For VIPs the title's top padding becomes the shop_title_padding dimension, and the
            // left, right and bottom paddings stay as they were.
            shopTitle.setPadding(shopTitle.getPaddingLeft(),
                    getContext().getResources().getDimensionPixelSize(R.dimen.shop_title_padding),
                    shopTitle.getPaddingRight(),
                    shopTitle.getPaddingBottom());
            premiumRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_shop;
    }
}
