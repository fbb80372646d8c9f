/*
 * Shared setup for the Robolectric tests, plus a test of its own that starts the app as a user
 * would. The reset helpers clear the app's singletons between tests and closeDatabase closes what
 * a test opened, so each test resets before launching and closes in teardown. launch opens the
 * manifest's launcher activity with the choreographer paused at a fixed frame delay. runUntil
 * pumps the main looper in short steps, with real sleeps for background threads, until a condition
 * holds. The start test serves stubs/crosspromo locally, launches, prints the visible texts, saves
 * a screenshot and prints the cross-promotion status.
 */
package com.jalsario.smart.word.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsario.crosspromo.CrossPromoManager;
import com.jalsario.crosspromo.MiscUtils;
import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.words.database.AppDatabase;
import com.squareup.picasso.PicassoProvider;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.promo.WordDictionary;
import app.promo.ads.MobileAdsInitializer;
import app.promo.ads.RewardedAdManager;
import app.wordgame.GameDataManager;
import com.google.android.gms.internal.ads.RemoteAdManager;

/**
 * The README's start command: the host creates AppModule, the launcher intent opens the first
 * screen, its texts are printed and a screenshot is saved as target/start-screen.png. The
 * cross-promotion content server is the static folder stubs/crosspromo, served on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Forgets the database, the data manager and sticky events that an earlier test left, so the app starts anew. */
    static void resetApp() {
        // With these set to null, the next getInstance calls build new objects instead of reusing
        // those of an earlier test.
        AppDatabase.instance = null;
        GameDataManager.instance = null;
        // Sticky events left over would otherwise reach the new screens' subscribers as soon as
        // they register.
        EventBus.getDefault().removeAllStickyEvents();
        // The found-words set is static and lasts across tests, so it is emptied here.
        WordDictionary.foundWords.clear();
    }

    /** Resets the app as resetApp does, with a new default event bus and new ad managers whose loads succeed. */
    static void resetAppAndAds() throws Exception {
        resetApp();
        // the shop tabs of earlier tests' screens stay subscribed to the default bus: start a new one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        RewardedAdManager.instance = new RewardedAdManager();
        MobileAdsInitializer.instance = null;
        RemoteAdManager.loadsFail = false;
    }

    /** Closes the database that a test opened. */
    static void closeDatabase() {
        // Tests that never opened the database leave the instance null, and the check skips them.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
        }
    }

    /** Lets the main looper and the app's background work run until the condition holds. */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each moving the looper 20 ms and sleeping 25 ms of real time: about
        // 4 s of looper time and 5 s of sleep. It returns without failing when the condition never
        // holds, so callers assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        // One more step after the condition holds runs the work posted by the step that made it
        // true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Serves the files of stubs/crosspromo and points the crosspromo.base_url property at them. */
    static MockWebServer serveCrossPromoFolder() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // The request path names a file under stubs/crosspromo; a missing file throws
                    // an IOException and gets a 404.
                    return servedFile(request.getRequestUrl().encodedPath());
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        // Port 0 lets the system pick a free port, and the server listens on loopback only.
        server.start(InetAddress.getLoopbackAddress(), 0);
        // The property is the server's root URL, ending in a slash.
        System.setProperty("crosspromo.base_url", server.url("/").toString());
        return server;
    }

    /** The file of stubs/crosspromo at that path, as its server answers it. */
    static MockResponse servedFile(String path) throws IOException {
        // The file is resolved against the working directory; File joins "stubs/crosspromo" and
        // "/crosspromo.json" into stubs/crosspromo/crosspromo.json.
        return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(new File("stubs/crosspromo", path).toPath())));
    }

    /** Takes the view out of its parent and puts it back in its place: a detach, then an attach. */
    static void reattach(View view) {
        // The view must have a ViewGroup parent, and its index is saved so it goes back in the
        // same place.
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(view, index);
    }

    /** Launches the menu and waits until its data and the games' data have loaded. */
    static MenuActivity launchLoaded() throws Exception {
        MenuActivity menu = (MenuActivity) launch();
        runUntil(() -> menu.dataLoaded && GameDataManager.getInstance().isLoaded());
        return menu;
    }

    static Activity launch() throws Exception {
        // endless animations (the letters background) get one frame every 16 ms, not back to back
        // the host starts the content providers that the manifest declares before any screen
        Robolectric.setupContentProvider(PicassoProvider.class);
        // With the choreographer paused, frames come only as the looper clock moves, one every 16
        // ms.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is found through the package manager from the manifest, then
        // loaded by class name, so the helper does not name it; callers that need MenuActivity
        // cast the result.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and becoming visible before
        // returning it.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    static void collectTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView counts, buttons included; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        MockWebServer server = serveCrossPromoFolder();
        Activity activity = launch();
        View content = activity.findViewById(android.R.id.content);
        // First waits until content is inflated, then runs the full wait so background loads and
        // downloads finish before the texts and screenshot are taken.
        runUntil(() -> ((ViewGroup) content).getChildCount() > 0);
        runUntil(() -> false);

        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("First screen shows:\n" + texts);

        View root = activity.getWindow().getDecorView();
        // The decor view has a size after setup, and native graphics mode makes draw fill the
        // bitmap with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());

        CrossPromoManager promo = CrossPromoManager.get();
        System.out.println("Cross promotion from " + CrossPromoManager.BASE_URL + ": ready " + promo.isReady()
                + ", interstitial " + promo.isInterstitialLoaded() + ", rewarded " + promo.isRewardedLoaded()
                + ", downloaded " + Arrays.toString(MiscUtils.getTmpDir(activity).list()));
        server.shutdown();
    }
}
