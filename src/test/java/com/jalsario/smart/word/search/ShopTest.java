/*
 * Checks the shop in the menu's shop tab and in the shop dialog: the rows and their order, the
 * premium block, purchases and gems for a rewarded video. Each test resets the app, the event bus
 * and the ad managers, launches through StartApp and waits until the gem header shows a count.
 * Helpers tap views and find a row by its sku among the shown rows. Completed purchases are
 * delivered by calling the billing helper's listener directly, and the analytics recorder shows
 * which purchase flows started. The video tests switch ad loads with RemoteAdManager.loadsFail,
 * and one serves cross-promotion data from a MockWebServer.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsario.crosspromo.CrossPromoManager;
import com.jalsario.crosspromo.activity.RewardedAdPromoActivity;
import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.smart.word.search.adapter.delegates.ShopDelegate;
import com.jalsario.smart.word.search.dialog.DialogShop;
import com.jalsario.smart.word.search.fragment.ShopFragment;
import com.jalsario.words.model.ListItem;
import com.jalsario.words.model.ShopItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.promo.ShopDialogFactoryHolder;
import app.promo.ads.MobileAdsInitializer;
import app.wordgame.GameDataManager;
import app.wordgame.WordApp;
import com.google.android.gms.internal.ads.RemoteAdManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import h.b.a.a.c0;
import h.b.a.a.d_2;

/** The shop tab and dialog, started from the launcher: gem packs, premium and gems for a video. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    MenuActivity activity;

    @Before
    public void setUp() throws Exception {
        // These screens subscribe to the event bus and use the ad managers, so the fuller reset is
        // needed rather than resetApp alone.
        StartApp.resetAppAndAds();
    }

    @After
    public void tearDown() {
        // loadsFail is static; resetting it keeps one test's failing loads from reaching the next
        // test.
        RemoteAdManager.loadsFail = false;
        StartApp.closeDatabase();
    }

    void start() throws Exception {
        activity = (MenuActivity) StartApp.launch();
        // The header text must be filled before any test compares gem counts against it.
        StartApp.runUntil(() -> activity.dataLoaded && GameDataManager.getInstance().isLoaded()
                && activity.gemsCount.getText().length() > 0);
    }

    ShopFragment openShopTab() throws Exception {
        tap(activity.shopTab);
        // More than one child means the video row and at least one pack row are on screen, which
        // the rows' checks need.
        StartApp.runUntil(() -> activity.shopFragment.recyclerView != null
                && activity.shopFragment.recyclerView.getChildCount() > 1);
        return activity.shopFragment;
    }

    void tap(View view) {
        // performClick returns false when no click listener ran, so a dead button fails here
        // instead of later.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Taps the buy button of the shop row with the given sku. */
    void buy(RecyclerView list, String sku) {
        // Only rows that currently exist as children are searched; a row scrolled off screen is
        // not found and ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            ShopDelegate.ShopViewHolder holder = (ShopDelegate.ShopViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.item.getSku().equals(sku)) {
                tap(holder.buyBtn);
                return;
            }
        }
        throw new AssertionError(sku + " is not shown");
    }

    static List<String> skusAndCounts(List<ListItem> items) {
        List<String> out = new ArrayList<>();
        for (ListItem item : items) {
            // Every item is cast to ShopItem and written as sku=count, so a list with another kind
            // of item fails with a cast error.
            out.add(((ShopItem) item).getSku() + "=" + ((ShopItem) item).getItemCount());
        }
        return out;
    }

    /**
     * The expected order: the video item first, then the gem packs from cheapest to dearest.
     */
    static final List<String> SHOP = Arrays.asList("rewarded_video_item=10", "1dollar=250", "3dollar=750",
            "5dollar=1250", "10dollar=3000", "25dollar=8500");

    int gems() {
        return GameDataManager.getInstance().getUser().getGems();
    }

    @Test
    public void shopTabListsVideoGemPacksAndPremium() throws Exception {
        start();
        ShopFragment shop = openShopTab();

        // A list comparison, so order counts as well as content.
        assertEquals(SHOP, skusAndCounts(shop.adapter.getItems()));
        ShopDelegate.ShopViewHolder video = (ShopDelegate.ShopViewHolder)
                shop.recyclerView.getChildViewHolder(shop.recyclerView.getChildAt(0));
        assertEquals(activity.getString(R.string.get), video.buyBtn.getText().toString());
        ShopDelegate.ShopViewHolder pack = (ShopDelegate.ShopViewHolder)
                shop.recyclerView.getChildViewHolder(shop.recyclerView.getChildAt(1));
        assertEquals("250", pack.itemCount.getText().toString());
        assertEquals(activity.getString(R.string.shop_250_gems_name), pack.itemName.getText().toString());
        // the drawable ids that the code names are the pinned placeholders
        assertEquals(2131231127, R.drawable.shop_icon_gems_250);
        assertEquals(2131230912, R.drawable.shop_item_bg_gems_8000);

        // the billing stand-in lists no products, so the premium block shows the code's empty price
        assertEquals(View.VISIBLE, shop.premiumRoot.getVisibility());
        assertEquals(activity.getSkuPrice("premiumversion"), shop.premiumPrice.getText().toString());
    }

    @Test
    public void aRowBoundAgainHidesTheFreeStickerOfTheItemBefore() throws Exception {
        start();
        ShopFragment shop = openShopTab();
        // the 250 gems' row shows the 750 gems' pack with its free sticker, then its own item again
        ShopDelegate.ShopViewHolder row = (ShopDelegate.ShopViewHolder) shop.recyclerView.findViewHolderForAdapterPosition(1);
        // Binding one holder to another position and back checks that a reused row resets the
        // sticker instead of keeping the previous item's.
        shop.adapter.onBindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.freeText.getVisibility());
        shop.adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.freeText.getVisibility());
    }

    @Test
    public void headerGemsGemIconAndShopButtonOpenTheShopDialog() throws Exception {
        start();
        // The gem count, the gem icon and the shop button each open a dialog; each one is
        // dismissed before the next tap, so getLatestDialog returns the new one.
        for (int id : new int[]{R.id.gemsCount, R.id.menuGem, R.id.shopBtn}) {
            tap(activity.findViewById(id));
            DialogShop dialog = (DialogShop) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            StartApp.runUntil(() -> dialog.recyclerView.getChildCount() > 1);
            assertEquals(SHOP, skusAndCounts(((ui.list.adapter.ShopAdapter) dialog.recyclerView.getAdapter()).getItems()));
            // A new user starts with 100 gems, the figure the other tests also take as the start.
            assertEquals("100", dialog.gemsCount.getText().toString());
            dialog.dismiss();
        }
        // the game screens build their shop through the factory that AppModule sets
        assertTrue(ShopDialogFactoryHolder.getInstance().factory.create(activity) instanceof DialogShop);
    }

    @Test
    public void unpaidPurchasesAddNothingAndTheShopStaysUsable() throws Exception {
        start();
        ShopFragment shop = openShopTab();

        // No purchase is ever completed here, so neither the pack nor premium changes the gems or
        // the VIP flag.
        buy(shop.recyclerView, "1dollar");
        tap(shop.premiumBtn);
        assertEquals(100, gems());
        assertFalse(GameDataManager.getInstance().getUser().isVip());
        assertEquals(View.VISIBLE, shop.premiumRoot.getVisibility());

        buy(shop.recyclerView, "1dollar");
        assertEquals(100, gems());
        // each tap started a purchase flow with its sku
        List<String> started = new ArrayList<>();
        // Each recorded event is a name and a bundle; only PurchasesInit events are kept, with
        // their sku in tap order.
        for (Pair<String, Bundle> event : WordApp.analytics.recorder.events) {
            if (event.first.equals("PurchasesInit")) {
                started.add(event.second.getString("sku"));
            }
        }
        assertEquals(Arrays.asList("1dollar", "premiumversion", "1dollar"), started);
        assertEquals("100", activity.gemsCount.getText().toString());
    }

    @Test
    public void completedGemPackIsConsumedForItsGemsOnce() throws Exception {
        start();
        ShopFragment shop = openShopTab();
        c0 purchase = new c0("3dollar", "{}", "");
        // only the test owns and completes a purchase; the stand-in never does
        d_2.addPurchase(purchase);
        activity.billingHelper.g.get(51966).a(purchase);
        // A condition that never holds runs all 200 rounds, letting every posted and background
        // step finish.
        StartApp.runUntil(() -> false);
        // The 3dollar pack is worth 750 gems: 100 + 750 = 850, shown in both the user and the
        // header.
        assertEquals(850, gems());
        assertEquals("850", activity.gemsCount.getText().toString());

        // the same purchase again is no longer owned: nothing more is added
        activity.billingHelper.g.get(51966).a(purchase);
        assertEquals(850, gems());
        assertFalse(GameDataManager.getInstance().getUser().isVip());
    }

    @Test
    public void completedPremiumTurnsVipOnAndHidesThePremiumBlock() throws Exception {
        start();
        ShopFragment shop = openShopTab();
        // The premium purchase turns VIP on and hides the block, while the gems stay at the
        // starting 100.
        activity.billingHelper.g.get(51966).a(new c0("premiumversion", "{}", ""));
        assertTrue(GameDataManager.getInstance().getUser().isVip());
        assertEquals(View.GONE, shop.premiumRoot.getVisibility());
        assertEquals(100, gems());
    }

    @Test
    public void videoRewardGivesTheGemsAndUpdatesTheHeader() throws Exception {
        start();
        ShopFragment shop = openShopTab();
        // The video item is worth 10 gems: 100 becomes 110 once the reward arrives.
        buy(shop.recyclerView, "rewarded_video_item");
        StartApp.runUntil(() -> gems() == 110);
        assertEquals(110, gems());
        assertEquals("110", activity.gemsCount.getText().toString());
        assertEquals(View.GONE, shop.loadingContainer.getVisibility());

        // the dialog's video item gives its gems too, and shows the new count
        tap(activity.gamesTab);
        StartApp.runUntil(() -> false);
        tap(activity.findViewById(R.id.shopBtn));
        DialogShop dialog = (DialogShop) ShadowDialog.getLatestDialog();
        StartApp.runUntil(() -> dialog.recyclerView.getChildCount() > 1);
        buy(dialog.recyclerView, "rewarded_video_item");
        StartApp.runUntil(() -> gems() == 120);
        assertEquals("120", dialog.gemsCount.getText().toString());
    }

    @Test
    public void videoItemKeepsTheTwoHourLimit() throws Exception {
        start();
        ShopFragment shop = openShopTab();
        // The video limit is read from the app's default shared preferences, so the test writes
        // the counter and last-shown time there.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // shown 30 minutes ago with a zero count: blocked
        prefs.edit().putInt("video_ads_shown", 0)
                .putLong("video_ads_last_shown", System.currentTimeMillis() - 30 * 60 * 1000L).commit();
        buy(shop.recyclerView, "rewarded_video_item");
        assertEquals(activity.getString(R.string.video_ads_limit_message), ShadowToast.getTextOfLatestToast());
        StartApp.runUntil(() -> false);
        assertEquals(100, gems());
        // The instance cleared in setUp is still null, so the blocked tap did not create it.
        assertNull(MobileAdsInitializer.instance);

        // more than two hours ago: allowed
        prefs.edit().putLong("video_ads_last_shown", System.currentTimeMillis() - 2 * 60 * 60 * 1000L - 1000).commit();
        buy(shop.recyclerView, "rewarded_video_item");
        StartApp.runUntil(() -> gems() == 110);
        assertEquals(110, gems());
    }

    @Test
    public void failedVideoLoadFallsBackToTheCrossPromotionVideo() throws Exception {
        MockWebServer server = new MockWebServer();
        // Answers the promotion list with one app that has a long video and is listed as rewarded
        // for this package, serves that video file, and answers 404 to everything else.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/crosspromo.json")) {
                    return new MockResponse().setBody("{\"apps\":[{\"id\":\"other\",\"appPackage\":\"com.example.other\","
                            + "\"videoLong\":\"other.mp4\"}],\"rewardedApps\":{\"com.jalsario.smart.word.search\":[\"other\"]}}");
                }
                return request.getPath().equals("/images/other.mp4")
                        ? new MockResponse().setBody("video") : new MockResponse().setResponseCode(404);
            }
        });
        // BASE_URL is static, so it is saved here and restored in finally for the tests that
        // follow.
        String defaultUrl = CrossPromoManager.BASE_URL;
        CrossPromoManager.BASE_URL = server.url("/").toString();
        try {
            start();
            ShopFragment shop = openShopTab();
            // The promotion video must be loaded before ad loads are made to fail, or there is
            // nothing to fall back to.
            StartApp.runUntil(() -> CrossPromoManager.get().isRewardedLoaded());
            // From here every regular video load fails, so the tap falls back to the promotion
            // activity, started for a result.
            RemoteAdManager.loadsFail = true;
            buy(shop.recyclerView, "rewarded_video_item");
            StartApp.runUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            assertEquals(RewardedAdPromoActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
            assertEquals(View.GONE, shop.loadingContainer.getVisibility());
        } finally {
            CrossPromoManager.BASE_URL = defaultUrl;
            server.shutdown();
        }
    }
}
