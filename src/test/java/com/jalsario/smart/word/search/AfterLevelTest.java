/*
 * Robolectric tests of what follows a won level: the win dialog's gem gifts, the casino wheel and
 * how its rotation picks a gift, user level thresholds and game unlocks, the rate prompt and
 * in-app review counters, the interstitial interval and the cross-promotion fallback. Each test
 * starts from StartApp.resetAppAndAds and launches the menu with loaded data. It then seeds shared
 * preferences or remote config and opens a WordStacks level through LevelLauncher, which it
 * solves. Helpers read recorded analytics events and view texts. tearDown turns failing ad loads
 * back off and closes the database.
 */
package com.jalsario.smart.word.search;

import static com.jalsario.smart.word.search.GameScreenTest.dialogShown;
import static com.jalsario.smart.word.search.GameScreenTest.gems;
import static com.jalsario.smart.word.search.GameScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.jalsario.crosspromo.CrossPromoManager;
import com.jalsario.crosspromo.activity.InterstitialAdPromoActivity;
import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.words.activity.BaseGameActivity;
import com.jalsario.words.dialog.DialogCasino;
import com.jalsario.words.dialog.DialogRateUs;
import com.jalsario.words.dialog.DialogUnlockedGame;
import com.jalsario.words.dialog.DialogWin;
import com.jalsario.words.model.CasinoGift;
import com.jalsario.words.model.UserLevel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.dialog.CasinoSpinEndCallback;
import app.promo.ads.RewardedAdManager;
import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.wordgame.LevelLauncher;
import app.wordgame.RemoteConfigManager;
import app.wordgame.WordApp;
import com.google.android.gms.internal.ads.RemoteAdManager;
import okhttp3.mockwebserver.MockWebServer;

/** After a won level: the win dialog's gifts, the casino wheel, level up, the rate prompt, the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AfterLevelTest {

    /**
     * Set by start or taken from GamesTabTest; win launches levels from it, so it must be set
     * before win is called.
     */
    MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        // Each test begins from this reset, before it seeds any preferences or config.
        StartApp.resetAppAndAds();
    }

    @After
    public void tearDown() {
        // Reset here because the cross-promotion test sets it to true and its finally block leaves
        // it; otherwise later ad loads would keep failing.
        RemoteAdManager.loadsFail = false;
        StartApp.closeDatabase();
    }

    void start() throws Exception {
        menu = StartApp.launchLoaded();
    }

    /**
     * Default shared preferences, holding the win dialog counters and count_before_ads that the
     * tests seed and check.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(WordApp.instance);
    }

    /**
     * The separate app_rater file, opened in mode 0 (private), holding game_counter,
     * game_counter_rate and dontshowagain.
     */
    static SharedPreferences rater() {
        return WordApp.instance.getSharedPreferences("app_rater", 0);
    }

    /** Starts the level as a level tap does and plays it to the win. */
    BaseGameActivity win(int pack, int level) throws Exception {
        // Game id 2 picks WordStacksGameActivity, and the level number is passed as both the
        // stored and the visible level.
        LevelLauncher.openLevel(menu, 2, pack, level, level);
        // The intent the menu started is taken from its shadow and handed to
        // GameScreenTest.follow, which yields the game screen.
        BaseGameActivity game = GameScreenTest.follow(shadowOf(menu).getNextStartedActivity());
        GameScreenTest.solve(game);
        return game;
    }

    static List<String> events(String name) {
        List<String> found = new ArrayList<>();
        // Collects the level parameter of each recorded event with that name, in recording order;
        // a missing parameter becomes the string "null" through String.valueOf.
        for (Pair<String, Bundle> event : WordApp.analytics.recorder.events) {
            if (event.first.equals(name)) {
                found.add(String.valueOf(event.second.get("level")));
            }
        }
        return found;
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if no
        // view has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theTenthGemWinOffersThreeGiftsAndTheLevelCanBeRated() throws Exception {
        start();
        // Counter 9 makes this win the tenth, which offers three gifts, giftType 3.
        prefs().edit().putInt("win_dialog_gift_counter", 9).commit();
        BaseGameActivity game = win(0, 1);
        DialogWin win = (DialogWin) dialogShown();
        assertEquals(3, win.giftType);
        // Gifts are added after the dialog shows, so the test waits for gift3 before tapping.
        StartApp.runUntil(() -> win.offersContainer.findViewById(R.id.gift3) != null);
        int before = gems();
        tap(win.offersContainer.findViewById(R.id.gift2));
        // The gift is measured as the change in gems and must be 5, 10 or 15.
        int gift = gems() - before;
        assertTrue(List.of(5, 10, 15).contains(gift));
        StartApp.runUntil(() -> win.offersContainer.findViewById(R.id.giftGems) != null);
        // +2 is the level's own win reward; the picked gift is shown separately next to it.
        assertEquals("+2", text(win.offersContainer, R.id.winGems));
        assertEquals("+" + gift, text(win.offersContainer, R.id.giftGems));
        // After the tenth win the counter display starts again at 0 of 10.
        assertEquals("0/10", win.rewardCounter.getText().toString());

        // rate_level_enabled is on by default: the level is rated once
        assertEquals(View.VISIBLE, win.rateLevelContainer.getVisibility());
        tap(win.findViewById(R.id.rateLevelYes));
        assertEquals(View.GONE, win.rateLevelContainer.getVisibility());
        // One RateLevelGood event is recorded; its level reads the locale, then WordStacks_1_1 for
        // pack 0, level 1.
        assertEquals(List.of(game.getString(R.string.locale) + "_WordStacks_1_1"), events("RateLevelGood"));
    }

    @Test
    public void theGemGiftPlaysAVideoForTenGemsAndTheFlagHidesLevelRating() throws Exception {
        start();
        // The flag goes into the remote config default cache, so it takes effect without a fetch.
        RemoteConfigManager.getInstance().config.defaultConfigsCache.get().configs.put("rate_level_enabled", "false");
        // one win counted without the offer, under the configured 50 %
        prefs().edit().putInt("win_dialog_gift_counter", 3).putInt("ads_button_not_shown_count", 1)
                .putLong("pref_show_percentage", 50).commit();
        // Waits until the rewarded ad reports ready before the level is played.
        StartApp.runUntil(() -> RewardedAdManager.instance.isReady());
        win(0, 1);
        DialogWin win = (DialogWin) dialogShown();
        assertEquals(View.GONE, win.rateLevelContainer.getVisibility());
        // giftType 1 is the video offer, and showing it raises ads_button_shown_count from 0 to 1.
        assertEquals(1, win.giftType);
        assertEquals(1, prefs().getInt("ads_button_shown_count", 0));
        StartApp.runUntil(() -> win.offersContainer.findViewById(R.id.extraGemsCount) != null);
        assertEquals("+10", text(win.offersContainer, R.id.extraGemsCount));

        int before = gems();
        // Tapping the offer plays the video; its reward adds 10 gems, after which giftType drops
        // back to 0.
        tap(win.offersContainer);
        StartApp.runUntil(() -> gems() == before + 10);
        assertEquals(before + 10, gems());
        assertEquals(0, win.giftType);
        StartApp.runUntil(() -> win.offersContainer.findViewById(R.id.winGems) != null);
        // The win total now reads 12: the level's 2 gems plus the 10 from the video.
        assertEquals("+12", text(win.offersContainer, R.id.winGems));
    }

    @Test
    public void theTwentiethGemWinSpinsTheCasinoForTheGemsItLandsOn() throws Exception {
        start();
        // Counter 19 makes this the twentieth gem win, which offers the casino, giftType 2.
        prefs().edit().putInt("win_dialog_gift_counter", 19).commit();
        win(0, 1);
        DialogWin win = (DialogWin) dialogShown();
        assertEquals(2, win.giftType);
        StartApp.runUntil(() -> win.offersContainer.getChildCount() > 0
                && win.offersContainer.findViewById(R.id.casinoGiftIcon) != null);
        tap(win.offersContainer);
        // The tap opens the wheel as the latest dialog, kept on the win dialog as casinoDialog.
        DialogCasino casino = win.casinoDialog;
        assertSame(casino, ShadowDialog.getLatestDialog());
        assertTrue(casino.isShowing());
        // the wheel turns on its own and the spin button shows after it
        assertEquals(View.INVISIBLE, casino.casinoBtn.getVisibility());
        StartApp.runUntil(() -> casino.casinoBtn.getVisibility() == View.VISIBLE);
        // The wheel is in state 1 after its first turn; after the spin button it reaches 3 once
        // the gems change.
        assertEquals(1, casino.state);
        int before = gems();
        tap(casino.casinoBtn);
        StartApp.runUntil(() -> casino.state == 3 && gems() != before);
        // Gems won must equal the item count of one of the wheel's gifts.
        int won = gems() - before;
        Set<Integer> held = new HashSet<>();
        for (CasinoGift gift : casino.gifts) {
            held.add(gift.getItemsCount());
        }
        assertTrue("won " + won, held.contains(won));
        assertEquals(casino.getContext().getString(R.string.done), casino.casinoBtn.getText().toString());
        StartApp.runUntil(() -> win.offersContainer.findViewById(R.id.winGems) != null);
        // The win total adds the wheel's gems to the level's 2, for example 2 + 40 shows +42.
        assertEquals("+" + (2 + won), text(win.offersContainer, R.id.winGems));
        // A second tap on the same button, now labelled done, closes the wheel.
        tap(casino.casinoBtn);
        assertFalse(casino.isShowing());
    }

    @Test
    public void theWheelLandsOnlyOnItsGiftsEachSixtyDegrees() throws Exception {
        start();
        prefs().edit().putInt("win_dialog_gift_counter", 19).commit();
        win(0, 1);
        DialogWin win = (DialogWin) dialogShown();
        // A separate wheel on the same host lets the test drive the spin end directly, without
        // animation.
        DialogCasino casino = new DialogCasino(win.host, new app.dialog.CasinoDialogCallback(win));
        Set<Integer> landed = new HashSet<>();
        // Pairs on either side of the sector borders at 30, 90 and 330 degrees.
        int[] edges = {29, 30, 89, 90, 329, 330};
        List<Integer> atEdges = new ArrayList<>();
        // Two full turns, 0 to 719, so rotations above 360 are checked as well.
        for (int rotation = 0; rotation < 720; rotation++) {
            // Gems are zeroed each step, so the count after onStop is exactly the gift under the
            // pointer.
            GameDataManager.getInstance().getUser().setGems(0);
            casino.spinner.setRotation(rotation);
            new CasinoSpinEndCallback(casino).onStop();
            landed.add(gems());
            for (int edge : edges) {
                if (edge == rotation) {
                    atEdges.add(gems());
                }
            }
        }
        Set<Integer> held = new HashSet<>();
        for (CasinoGift gift : casino.gifts) {
            held.add(gift.getItemsCount());
        }
        // Every gift is reached, and no rotation yields anything else.
        assertEquals(held, landed);
        // the pointer's sector starts 30 degrees back: 40 under it from 330 to 29, then 60, 10 ... 30
        assertEquals(List.of(40, 60, 60, 10, 30, 40), atEdges);
    }

    @Test
    public void spinTurnsANewWheelToItsStop() throws Exception {
        start();
        // The menu hosts the wheel with a null callback, and spin alone must bring state to 2.
        DialogCasino casino = new DialogCasino(menu, null);
        casino.spin();
        StartApp.runUntil(() -> casino.state == 2);
        assertEquals(2, casino.state);
    }

    @Test
    public void crossingAUserLevelShowsTheLevelUpAndUnlocksTheGameOfTheNewLevel() throws Exception {
        // GamesTabTest's setup leaves the menu's games list open so its rows can be checked.
        GamesTabTest list = new GamesTabTest();
        list.start();
        menu = list.activity;
        // Game 6's lock row is visible first, since that game is still locked.
        assertEquals(View.VISIBLE, list.gameRow(list.game(6), true).getVisibility());
        // 198 points stand in level 5 (100..199); the 2 gems of the win reach level 6 at 200
        GameDataManager.getInstance().getUser().setPoints(198);
        GameDataManager.getInstance().saveUser();
        assertFalse(GameDataManager.getInstance().getUser().getUnlockedGameIds().contains(6));
        BaseGameActivity game = win(0, 1);
        DialogWin win = (DialogWin) dialogShown();
        // 198 plus the level's 2 gems makes 200, exactly the start of level 6.
        assertEquals(200, GameDataManager.getInstance().getUser().getPoints());
        // The dialog first shows the old level 5; it switches to 6, with the bar at 0, once the
        // unlock dialog appears.
        assertEquals("5", win.userProgressLevel.getText().toString());
        StartApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogUnlockedGame);
        assertEquals("6", win.userProgressLevel.getText().toString());
        assertEquals(0, win.userProgressBar.getProgress());
        DialogUnlockedGame unlocked = (DialogUnlockedGame) ShadowDialog.getLatestDialog();
        assertEquals(game.getString(GameDataManager.getInstance().getGame(6).getName()), unlocked.gameName.getText().toString());
        assertTrue(GameDataManager.getInstance().getUser().getUnlockedGameIds().contains(6));
        // Only the game of the new level is added; game 2 stays out of the unlocked ids.
        assertFalse(GameDataManager.getInstance().getUser().getUnlockedGameIds().contains(2));

        // the menu's open games list shows it without its lock
        StartApp.runUntil(() -> list.gameRow(list.game(6), true).getVisibility() == View.GONE);
        assertEquals(View.GONE, list.gameRow(list.game(6), true).getVisibility());
    }

    @Test
    public void userLevelBoundsHoldBothEnds() throws Exception {
        start();
        List<UserLevel> levels = GameDataManager.getInstance().userLevels;
        // Each level's start must be one past the previous level's end, so neighbouring ranges
        // leave no gap and do not overlap.
        for (int i = 1; i < levels.size(); i++) {
            UserLevel level = levels.get(i);
            assertTrue(level.isInBounds(level.getStart()));
            assertTrue(level.isInBounds(level.getEnd()));
            assertFalse(level.isInBounds(level.getStart() - 1));
            assertTrue(levels.get(i - 1).isInBounds(level.getStart() - 1));
        }
        // 199 and 200 sit on either side of the border between levels 5 and 6.
        GameDataManager.getInstance().getUser().setPoints(199);
        assertEquals(5, GameDataManager.getInstance().getUserLevel().getLevelNumber());
        GameDataManager.getInstance().getUser().setPoints(200);
        assertEquals(6, GameDataManager.getInstance().getUserLevel().getLevelNumber());
    }

    @Test
    public void theFifthFinishedLevelAsksForStarsAndAHighRatingOpensTheStore() throws Exception {
        start();
        // Counter 4 makes this finished level the fifth, which shows the rate dialog.
        rater().edit().putInt("game_counter", 4).commit();
        BaseGameActivity game = win(0, 1);
        DialogRateUs rate = (DialogRateUs) dialogShown();
        assertEquals(5, rater().getInt("game_counter", 0));
        // Index 4 is the fifth star, a high rating.
        tap(rate.stars.get(4));
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store is opened through a market URI that carries this app's package.
        assertEquals("market://details?id=" + game.getPackageName(), store.getDataString());
        // Once set, later prompts use the in-app review instead of this dialog.
        assertTrue(rater().getBoolean("dontshowagain", false));
        // the win dialog follows
        StartApp.runUntil(() -> game.winDialog.isShowing() && !rate.isShowing());
        assertTrue(game.winDialog.isShowing());
        assertFalse(rate.isShowing());
    }

    @Test
    public void aLowRatingOnlyGoesOnAndAsksAgainFifteenLevelsLater() throws Exception {
        start();
        rater().edit().putInt("game_counter", 4).commit();
        BaseGameActivity game = win(0, 1);
        DialogRateUs rate = (DialogRateUs) dialogShown();
        // Index 2, the third star, is a low rating: nothing is started and dontshowagain stays
        // false.
        tap(rate.stars.get(2));
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(rater().getBoolean("dontshowagain", false));
        StartApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogWin);

        // counted on each finished level: 6 to 19 go straight on, 20 asks again
        List<Boolean> asked = new ArrayList<>();
        for (int counter = 6; counter <= 20; counter++) {
            List<Boolean> clicked = new ArrayList<>();
            // The listener runs at once when no prompt is due, so an empty list records that the
            // prompt was shown instead.
            AppHelper.showRateDialog(game, v -> clicked.add(true));
            asked.add(clicked.isEmpty());
            // Each call raises game_counter by one, whether it asks or not.
            assertEquals(counter, rater().getInt("game_counter", 0));
        }
        // Counters 6 to 20 give 15 entries, and only index 14, counter 20, asked: 15 levels after
        // the fifth.
        assertEquals(14, asked.indexOf(true));
        assertEquals(1, asked.stream().filter(b -> b).count());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRateUs);
    }

    @Test
    public void afterDontShowAgainTheInAppReviewRunsOnTheSecondLevelThenEveryFifteenth() throws Exception {
        start();
        // game_counter_rate 1 makes this win the second counted level, where the review runs.
        rater().edit().putBoolean("dontshowagain", true).putInt("game_counter_rate", 1).commit();
        BaseGameActivity game = win(0, 1);
        // the review flow of the stand-in completes without a screen, then the win dialog shows
        StartApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogWin);
        assertEquals(2, rater().getInt("game_counter_rate", 0));
        Intent review = shadowOf(game).getNextStartedActivity();
        // The in-app review shows up as a started Play Core wrapper activity.
        assertEquals("com.google.android.play.core.common.PlayCoreDialogWrapperActivity", review.getComponent().getClassName());

        int reviews = 0;
        for (int counter = 3; counter <= 17; counter++) {
            AppHelper.showRateDialog(game, v -> { });
            StartApp.runUntil(() -> false);
            // Adds the counter of each level that started a review; only 17 does, 15 after 2, so
            // the sum is 17.
            reviews += shadowOf(game).getNextStartedActivity() != null ? counter : 0;
        }
        assertEquals(17, reviews);
        // The star dialog's game_counter stays 0 on this path.
        assertEquals(0, rater().getInt("game_counter", 0));
    }

    @Test
    public void everyThirdLevelShowsAnInterstitialBeforeTheWinDialog() throws Exception {
        start();
        // interval 3 for pack 0: two levels go straight to the win dialog
        for (int level = 1; level <= 2; level++) {
            BaseGameActivity game = win(0, level);
            StartApp.runUntil(() -> game.winDialog.isShowing());
            // count_before_ads counts down: 2 after level 1, then 1 after level 2.
            assertEquals(3 - level, prefs().getInt("count_before_ads", -1));
            game.finish();
        }
        assertTrue(events("AdsShowed").isEmpty());
        BaseGameActivity game = win(0, 3);
        StartApp.runUntil(() -> game.winDialog.isShowing());
        // the stand-in's ad was shown and dismissed, which let the win dialog show
        assertEquals(1, events("AdsShowed").size());
        assertEquals(1, events("AdsClosed").size());
        // After the ad the counter is back at 3, the interval for pack 0.
        assertEquals(3, prefs().getInt("count_before_ads", -1));
    }

    @Test
    public void whenTheAdFailsToLoadTheCrossPromotionInterstitialIsAsked() throws Exception {
        MockWebServer server = StartApp.serveCrossPromoFolder();
        // The private static instance is cleared by reflection so CrossPromoManager is built anew
        // against the mock server.
        Field instance = CrossPromoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        String defaultUrl = CrossPromoManager.BASE_URL;
        // BASE_URL is static, so the finally block restores it for the tests that follow.
        CrossPromoManager.BASE_URL = server.url("/").toString();
        try {
            // Ad loads fail from here on; tearDown turns this off again.
            RemoteAdManager.loadsFail = true;
            // Counter 1 makes the next win reach its interstitial.
            prefs().edit().putInt("count_before_ads", 1).commit();
            start();
            StartApp.runUntil(() -> CrossPromoManager.get().isInterstitialLoaded());
            BaseGameActivity game = win(0, 1);
            // the promo screen is started for a result, after the level's own start
            List<String> started = new ArrayList<>();
            StartApp.runUntil(() -> {
                // Each pass drains every start-for-result queued so far and keeps the class names.
                for (ShadowActivity.IntentForResult r; (r = shadowOf(game).getNextStartedActivityForResult()) != null; ) {
                    started.add(r.intent.getComponent().getClassName());
                }
                return started.contains(InterstitialAdPromoActivity.class.getName());
            });
            // No network interstitial was loaded, so the promotion screen was used instead.
            assertNull(game.interstitialHelper.interstitialAd);
            assertTrue(started.toString(), started.contains(InterstitialAdPromoActivity.class.getName()));
            // The win dialog waits while the promotion screen is open.
            assertFalse(game.winDialog.isShowing());
            // The counter is reset to 3 even though what showed was the promotion.
            assertEquals(3, prefs().getInt("count_before_ads", -1));
        } finally {
            CrossPromoManager.BASE_URL = defaultUrl;
            System.clearProperty("crosspromo.base_url");
            server.shutdown();
            // the next test starts without this test's loaded promotions
            instance.set(null, null);
        }
    }
}
