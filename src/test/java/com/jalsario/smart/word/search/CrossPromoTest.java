/*
 * Exercises the cross-promotion manager end to end against a MockWebServer. setUp clears the
 * manager's singleton and points its BASE_URL at the server, whose dispatcher answers the config
 * from the json field and media from the served folder. app and config build that JSON, and start
 * launches the menu, which begins the fetch. open and deliver play the host's part: they build the
 * promo screen from the intent started for a result and hand its result back. Every ad callback
 * appends its name to calls, so each test checks the exact order of events the manager reported.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsario.crosspromo.CrossPromoManager;
import com.jalsario.crosspromo.InterstitialAdLoadCallback;
import com.jalsario.crosspromo.InterstitialAdShowCallback;
import com.jalsario.crosspromo.MiscUtils;
import com.jalsario.crosspromo.RewardedAdLoadCallback;
import com.jalsario.crosspromo.RewardedAdShowCallback;
import com.jalsario.crosspromo.activity.InterstitialAdPromoActivity;
import com.jalsario.crosspromo.activity.RewardedAdPromoActivity;
import com.jalsario.crosspromo.dialog.DialogCancelRewardedAd;
import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.smart.word.search.fragment.GamesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.promo.ads.InterstitialAdManager;
import app.promo.ads.RewardedAdManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Cross promotion: the manager against a content server (MockWebServer), its rows and screens. */
@RunWith(RobolectricTestRunner.class)
public class CrossPromoTest {

    /**
     * The package key under which config places this app's interstitial list and rewarded list.
     */
    static final String HOST = "com.jalsario.smart.word.search";

    MockWebServer server;
    /** The crosspromo.json that the server answers with; null answers 500. */
    volatile String json;
    MenuActivity activity;
    /** The promo screen that the manager started for a result. */
    ShadowActivity.IntentForResult started;
    /**
     * Filled in the order the callbacks fire; tests compare the whole list.
     */
    final List<String> calls = new ArrayList<>();

    static String app(String id, String intImage, String videoShort, String videoLong) {
        // Media keys are left out when their argument is null. For example, app("a", "a_int",
        // null, null) gives {"id":"a","name":"App
        // a","appPackage":"com.example.a","icon":"a_icon","intImage":"a_int"}.
        return "{\"id\":\"" + id + "\",\"name\":\"App " + id + "\",\"appPackage\":\"com.example." + id
                + "\",\"icon\":\"" + id + "_icon\""
                + (intImage == null ? "" : ",\"intImage\":\"" + intImage + "\"")
                + (videoShort == null ? "" : ",\"videoShort\":\"" + videoShort + "\"")
                + (videoLong == null ? "" : ",\"videoLong\":\"" + videoLong + "\"") + "}";
    }

    static String config(String apps, String interstitialIds, int frequency, String rewardedIds) {
        // The id lists are passed already quoted and comma-joined, such as "\"a\",\"b\"", and an
        // empty string gives an empty array. frequency is written as a bare number.
        return "{\"apps\":[" + apps + "],\"interstitialApps\":{\"" + HOST + "\":{\"apps\":[" + interstitialIds
                + "],\"frequency\":" + frequency + "}},\"rewardedApps\":{\"" + HOST + "\":[" + rewardedIds + "]}}";
    }

    @Before
    public void setUp() throws Exception {
        StartApp.resetApp();
        // Clears the private static instance field by reflection, so no manager, promo or download
        // state from an earlier test carries over.
        Field instance = CrossPromoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Called on the server's thread for each request, in the order the manager sends
                // them.
                String path = request.getPath();
                if (path.equals("/crosspromo.json")) {
                    return json == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(json);
                }
                // Any image path that contains missing falls through to 404, which is how the
                // download failure test gets its error.
                if (path.startsWith("/images/") && !path.contains("missing")) {
                    // the served folder's file of that name, else a body that names the path
                    try {
                        return StartApp.servedFile(path);
                    } catch (IOException e) {
                        // The startup test reads this fallback body back from the downloaded file,
                        // for example media /images/a_short.mp4.
                        return new MockResponse().setBody("media " + path);
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Set after start so the URL carries the port the server bound. The startup test then sees
        // the config requested at /crosspromo.json.
        CrossPromoManager.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        StartApp.closeDatabase();
    }

    void start() throws Exception {
        activity = (MenuActivity) StartApp.launch();
        // The manager's config fetch begins during this launch, so the waits on the server or the
        // manager come after this call.
        StartApp.runUntil(() -> activity.dataLoaded);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the screen that the manager started for a result, as the host would. */
    <T extends Activity> T open(Class<T> type) {
        // Robolectric records an activity started for result instead of running it. The test
        // therefore takes the intent, checks its class and builds the screen itself.
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the promo screen's result back to the menu, whose base forwards it to the manager. */
    void deliver(Activity promoActivity) {
        // The promo screen must already have finished itself. receiveResult then passes its result
        // code and data through the menu's onActivityResult.
        assertTrue(promoActivity.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(promoActivity).getResultCode(),
                shadowOf(promoActivity).getResultIntent());
    }

    static void assertStorePage(Intent intent, String appPackage, String source) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Expects a market URI that carries the package as id and utm_source=source as referrer.
        // Promo screens pass the app's own package as the source; the menu row passes SmartWords.
        Uri uri = intent.getData();
        assertEquals("market", uri.getScheme());
        assertEquals(appPackage, uri.getQueryParameter("id"));
        assertEquals("utm_source=" + source, uri.getQueryParameter("referrer"));
    }

    InterstitialAdShowCallback interstitialCallback() {
        // Each callback only records its name, so the list's order is what the tests assert.
        return new InterstitialAdShowCallback() {
            public void onAdOpened() { calls.add("opened"); }
            public void onAdFailedToShow() { calls.add("failed"); }
            public void onClick() { calls.add("click"); }
            public void onAdClosed() { calls.add("closed"); }
        };
    }

    RewardedAdShowCallback rewardedCallback() {
        return new RewardedAdShowCallback() {
            public void onAdOpened() { calls.add("opened"); }
            public void onAdFailedToShow() { calls.add("failed"); }
            public void onUserCanceled() { calls.add("canceled"); }
            public void onClick() { calls.add("click"); }
            public void onReward() { calls.add("reward"); }
            public void onAdClosed() { calls.add("closed"); }
        };
    }

    @Test
    public void startFetchesTheConfigAndDownloadsTheNextPromos() throws Exception {
        // App a has an image and both videos, and is listed for interstitials at frequency 100 and
        // for rewarded.
        json = config(app("a", "a_int", "a_short.mp4", "a_long.mp4"), "\"a\"", 100, "\"a\"");
        start();
        CrossPromoManager promo = CrossPromoManager.get();
        // Both loads must finish before the files are read, because the manager loads
        // asynchronously.
        StartApp.runUntil(() -> promo.isInterstitialLoaded() && promo.isRewardedLoaded());

        assertTrue(promo.isReady());
        File dir = MiscUtils.getTmpDir(activity);
        // Neither video is in the served folder, so both files hold the dispatcher's fallback
        // body, which shows they were fetched from /images/.
        assertEquals("media /images/a_short.mp4", new String(Files.readAllBytes(new File(dir, "a_short.mp4").toPath())));
        assertEquals("media /images/a_long.mp4", new String(Files.readAllBytes(new File(dir, "a_long.mp4").toPath())));
        // The first request the server recorded was for the config.
        assertEquals("/crosspromo.json", server.takeRequest().getPath());
    }

    @Test
    public void promoRowShowsThePromotedAppAndOpensItsStorePage() throws Exception {
        start();
        GamesFragment games = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GamesFragment) {
                games = (GamesFragment) fragment;
            }
        }
        RecyclerView list = games.recyclerView;
        // Position 3 holds the promo row, marked by id -1.
        assertEquals(-1, games.adapter.getItems().get(3).getId());
        // A view holder exists only once the row is scrolled into view and laid out, hence the
        // scroll and the short idle.
        list.scrollToPosition(3);
        idle(20);
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        ImageView image = row.findViewById(R.id.background);
        // The row's image arrives asynchronously, so the test waits for a drawable before
        // clicking.
        StartApp.runUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        assertTrue(row.performClick());
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Opens the store page for the package this row promotes, with SmartWords as the source.
        assertStorePage(store, "com.jalsario.premium.coloring.book", "SmartWords");
    }

    @Test
    // the countdown reads System.currentTimeMillis, which follows the test's clock once instrumented
    @Config(instrumentedPackages = "com.jalsario.crosspromo.activity")
    public void interstitialImageClosesOnlyAfterTheCountdownAndOpensTheStore() throws Exception {
        json = config(app("a", "a_int", null, null), "\"a\"", 100, "");
        start();
        StartApp.runUntil(() -> CrossPromoManager.get().isInterstitialLoaded());

        CrossPromoManager.get().showInterstitialAd(activity, interstitialCallback());
        InterstitialAdPromoActivity ad = open(InterstitialAdPromoActivity.class);
        ImageView creative = ad.findViewById(R.id.interstitialView);
        View closeBtn = ad.findViewById(R.id.closeBtn);
        assertEquals(View.VISIBLE, creative.getVisibility());
        assertEquals("App a", ((TextView) ad.findViewById(R.id.promoAppTitle)).getText().toString());
        assertEquals(View.GONE, closeBtn.getVisibility());

        // back and close wait for the countdown
        ad.onBackPressed();
        assertTrue(ad.findViewById(R.id.closeClickArea).performClick());
        assertFalse(ad.isFinishing());
        // After 3.5 s the counter reads 2 and the screen is still open.
        idle(3500);
        assertEquals("2", ((TextView) ad.findViewById(R.id.counterTextView)).getText().toString());

        // Tapping the creative during the countdown opens the store with the app's package as both
        // id and source, and records click.
        assertTrue(creative.performClick());
        assertStorePage(shadowOf(ad).getNextStartedActivity(), "com.example.a", "com.example.a");

        // By 6.5 s in all, the close button is shown, and a tap on the close area finishes with
        // RESULT_OK.
        idle(3000);
        assertEquals(View.VISIBLE, closeBtn.getVisibility());
        assertTrue(ad.findViewById(R.id.closeClickArea).performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        deliver(ad);
        // closed arrives only once the result reaches the manager through deliver.
        assertEquals(List.of("opened", "click", "closed"), calls);
    }

    @Test
    public void interstitialWithOnlyAShortVideoPlaysItAndTheVideoOpensTheStore() throws Exception {
        // App v has no image, only a short video.
        json = config(app("v", null, "v_short.mp4", null), "\"v\"", 100, "");
        start();
        StartApp.runUntil(() -> CrossPromoManager.get().isInterstitialLoaded());

        CrossPromoManager.get().showInterstitialAd(activity, interstitialCallback());
        InterstitialAdPromoActivity ad = open(InterstitialAdPromoActivity.class);
        View video = ad.findViewById(R.id.videoView);
        // With no image, the video view and sound button are shown and the image view stays gone.
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.soundBtn).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.interstitialView).getVisibility());
        assertTrue(video.performClick());
        assertStorePage(shadowOf(ad).getNextStartedActivity(), "com.example.v", "com.example.v");
    }

    /** Starts on the served folder's config and videos (15 s long) and shows the rewarded promo. */
    RewardedAdPromoActivity showServedRewarded() throws Exception {
        // The served folder's config replaces the built JSON, so the rewarded promo uses that
        // folder's 15 s videos.
        json = StartApp.servedFile("/crosspromo.json").getBody().readUtf8();
        start();
        StartApp.runUntil(() -> CrossPromoManager.get().isRewardedLoaded());
        // as the shop's video fallback (RewardedAdManager.showRewarded) calls it
        CrossPromoManager.get().showRewardedAd(activity, rewardedCallback());
        return open(RewardedAdPromoActivity.class);
    }

    @Test
    public void rewardedVideoWatchedToTheEndGrantsTheReward() throws Exception {
        RewardedAdPromoActivity ad = showServedRewarded();

        TextView counter = ad.findViewById(R.id.counterTextView);
        idle(1000);
        // One second into the 15 s video, 14 s remain.
        assertEquals("Reward in 14 s", counter.getText().toString());
        // Another 14.5 s passes the video's end at 15 s in total.
        idle(14500);
        assertEquals("Reward granted", counter.getText().toString());

        assertTrue(ad.findViewById(R.id.closeBtn).performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        deliver(ad);
        assertEquals(List.of("opened", "reward", "closed"), calls);
    }

    @Test
    public void closingTheRewardedVideoEarlyAsksThenResumesOrEndsWithoutReward() throws Exception {
        RewardedAdPromoActivity ad = showServedRewarded();
        TextView counter = ad.findViewById(R.id.counterTextView);
        idle(1000);

        // Tapping close one second in opens the cancel dialog instead of finishing the screen.
        assertTrue(ad.findViewById(R.id.closeBtn).performClick());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof DialogCancelRewardedAd);
        // The counter stays at 14 s while the dialog is up, so the countdown is paused.
        idle(1000);
        assertEquals("Reward in 14 s", counter.getText().toString());
        assertTrue(ask.findViewById(R.id.resumeBtn).performClick());
        assertFalse(ask.isShowing());
        idle(1000);
        // After resume, one more second brings the countdown to 13 s.
        assertEquals("Reward in 13 s", counter.getText().toString());

        // Back asks again with a new dialog; choosing close there finishes with RESULT_CANCELED
        // and no reward.
        ad.onBackPressed();
        Dialog askAgain = ShadowDialog.getLatestDialog();
        assertTrue(askAgain != ask && askAgain.isShowing());
        assertTrue(askAgain.findViewById(R.id.closeBtn).performClick());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ad).getResultCode());
        deliver(ad);
        assertEquals(List.of("opened", "canceled", "closed"), calls);
    }

    @Test
    public void failedFetchLeavesTheManagerNotReadyAndTheFallbacksWithoutPromo() throws Exception {
        // With json null, the dispatcher answers the config request with 500.
        json = null;
        start();
        // Waits for the config request to arrive, then idles so the failed response is handled.
        StartApp.runUntil(() -> server.getRequestCount() > 0);
        idle(100);

        CrossPromoManager promo = CrossPromoManager.get();
        assertFalse(promo.isReady());
        assertFalse(new InterstitialAdManager(null).isLoaded());
        // With its rewardedAd cleared, the shared rewarded manager reports not ready as well.
        RewardedAdManager.instance.rewardedAd = null;
        assertFalse(RewardedAdManager.instance.isReady());
        assertFalse(promo.canShowInterstitial());
        // Both show calls fail at once through their callbacks, and no promo screen is started.
        promo.showInterstitialAd(activity, interstitialCallback());
        promo.showRewardedAd(activity, rewardedCallback());
        assertEquals(List.of("failed", "failed"), calls);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void failedMediaDownloadLeavesThePromoNotLoaded() throws Exception {
        // missing_long.mp4 matches the dispatcher's missing rule and gets 404. App a is only in
        // the rewarded list.
        json = config(app("a", null, null, "missing_long.mp4"), "", 100, "\"a\"");
        start();
        CrossPromoManager promo = CrossPromoManager.get();
        // Waits for the config only; the rewarded load is then requested explicitly.
        StartApp.runUntil(promo::isReady);
        promo.loadRewardedAd(new RewardedAdLoadCallback() {
            public void onLoaded() { calls.add("loaded"); }
            public void onFailedToLoad() { calls.add("load failed"); }
        });
        // The failure is reported asynchronously, so the test waits for the first callback.
        StartApp.runUntil(() -> !calls.isEmpty());
        assertEquals(List.of("load failed"), calls);
        assertFalse(promo.isRewardedLoaded());
        // The failed download leaves no file behind in the temp folder.
        assertFalse(new File(MiscUtils.getTmpDir(activity), "missing_long.mp4").exists());
    }

    @Test
    public void interstitialLoadOfAnAppWithNeitherImageNorShortVideoFails() throws Exception {
        // App a has neither an image nor a short video.
        json = config(app("a", null, null, null), "\"a\"", 100, "");
        start();
        CrossPromoManager promo = CrossPromoManager.get();
        StartApp.runUntil(promo::isReady);
        promo.loadInterstitialAd(new InterstitialAdLoadCallback() {
            public void onLoaded() { calls.add("loaded"); }
            public void onFailedToLoad() { calls.add("load failed"); }
        });
        // Checked without waiting, so the failure is reported before loadInterstitialAd returns.
        assertEquals(List.of("load failed"), calls);
        assertFalse(promo.isInterstitialLoaded());
    }

    @Test
    public void interstitialFrequencyDecidesWhetherTheLoadedPromoShows() throws Exception {
        // At frequency 0 the promo still loads, yet canShowInterstitial stays false.
        json = config(app("a", "a_int", null, null), "\"a\"", 0, "");
        start();
        CrossPromoManager promo = CrossPromoManager.get();
        StartApp.runUntil(promo::isInterstitialLoaded);
        assertFalse(promo.canShowInterstitial());

        // Changing json and calling init again fetches the new config, after which frequency 100
        // lets the interstitial show.
        json = config(app("a", "a_int", null, null), "\"a\"", 100, "");
        promo.init(activity);
        StartApp.runUntil(promo::canShowInterstitial);
        assertTrue(promo.canShowInterstitial());
    }

    @Test
    public void installedAppsAreSkippedAndAClosedPromoMakesWayForTheNext() throws Exception {
        // Registers com.example.a as installed with the shadow package manager, so the promo list
        // meets an installed app first.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.a";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = "com.example.a";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        json = config(app("a", null, null, "a_long.mp4") + "," + app("b", null, null, "b_long.mp4"),
                "", 100, "\"a\",\"b\"");
        start();
        CrossPromoManager promo = CrossPromoManager.get();
        StartApp.runUntil(promo::isRewardedLoaded);
        // a is installed, so it is passed over and its video is never downloaded.
        assertFalse(new File(MiscUtils.getTmpDir(activity), "a_long.mp4").exists());

        promo.showRewardedAd(activity, rewardedCallback());
        started = shadowOf(activity).getNextStartedActivityForResult();
        // The started screen carries b's id under promo_app_id_key.
        assertEquals("b", started.intent.getStringExtra("promo_app_id_key"));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A RESULT_CANCELED with no data is reported as failed rather than canceled, and closed
        // follows.
        assertEquals(List.of("opened", "failed", "closed"), calls);
        // the shown promo is dropped and the next is prepared again (b, whose video is in place)
        assertTrue(promo.isRewardedLoaded());
    }
}
