/*
 * Runs a single shared cross-promotion engine. `init` downloads a JSON config. From it, the engine
 * picks a random promoted app that is not installed on the device, prefetches that app's media
 * into a private folder, and later launches a promo activity for it. `init` parses the config and
 * prepares both ad kinds. The `load` methods either answer from a cached ad, wait on a running
 * download, or start preparation. The `show` methods start an activity for result, and the host
 * must forward `onActivityResult` here so the show callbacks fire and the next ad is prepared.
 * Chosen ads, loading flags and pending callbacks are shared fields, and each pending callback is
 * cleared after it fires once.
 */
package com.jalsario.crosspromo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jalsario.crosspromo.activity.InterstitialAdPromoActivity;
import com.jalsario.crosspromo.activity.RewardedAdPromoActivity;
import com.jalsario.crosspromo.model.CrossPromo;
import com.jalsario.crosspromo.model.CrossPromoApp;
import com.jalsario.crosspromo.model.InterstitialApp;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CrossPromoManager {

    /**
     * Request codes passed to `startActivityForResult` so that `onActivityResult` can tell
     * rewarded results from interstitial ones.
     */
    private static final int REWARDED_AD_RC = 3597;
    private static final int INTERSTITIAL_AD_RC = 3596;

    /**
     * Boolean result extra; when it is true, `onActivityResult` reports `onClick` before the
     * close.
     */
    public static final String USER_CLICKED = "user_clicked";
    // Content server address: the system property crosspromo.base_url, else the given address.
    public static String BASE_URL = System.getProperty("crosspromo.base_url", "https://ads-content.example/");
    /**
     * Media files are fetched from `BASE_URL` plus this folder plus the file name from the config,
     * while the config itself comes from `BASE_URL` plus `JSON_FILENAME`.
     */
    public static final String CONTENT_PATH = "images/";
    public static final String JSON_FILENAME = "crosspromo.json";

    /**
     * Created lazily by `get()` and kept for the rest of the process, together with the parsed
     * config and chosen ads.
     */
    private static CrossPromoManager instance;
    private CrossPromo data;
    /**
     * Set by `init`; app selection and the promo folder path both dereference it, so `init` has to
     * run before any load or show.
     */
    private Context appContext;

    /**
     * True while a media download is running, so `load` calls only record their callback instead
     * of starting a second download.
     */
    private boolean isInterstitialLoading;
    private boolean isRewardedLoading;
    /**
     * Percent chance from 0 to 100, taken from the host's interstitial entry and used by
     * `canShowInterstitial`.
     */
    private int nextInterstitialFrequency;
    private CrossPromoApp nextInterstitialAd;
    private CrossPromoApp nextRewardedAd;

    /**
     * A newer load or show call overwrites an older pending callback, so only the latest caller
     * hears the result.
     */
    private InterstitialAdLoadCallback interstitialAdLoadCallback;
    private InterstitialAdShowCallback interstitialAdShowCallback;
    private RewardedAdLoadCallback rewardedAdLoadCallback;
    private RewardedAdShowCallback rewardedAdShowCallback;

    private CrossPromoManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static CrossPromoManager get() {
        if (instance == null) {
            synchronized (CrossPromoManager.class) {
                if (instance == null) {
                    instance = new CrossPromoManager();
                }
            }
        }

        return instance;
    }

    /**
     * @return pair with probability of showing ad (in percent from 0 to 100) and apps config
     */
    @Nullable
    private Pair<Integer, CrossPromoApp> getInterstitialPromoApp() {
        // A missing level anywhere in the config returns null, which `prepareInterstitialAd`
        // reports as a failed load.
        if (data == null) {
            return null;
        }

        if (data.getApps() == null) {
            return null;
        }

        if (data.getInterstitialApps() == null) {
            return null;
        }

        // Interstitial candidates are keyed by the host app's own package name, so each host has
        // its own id list and frequency.
        InterstitialApp apps = data.getInterstitialApps().get(appContext.getPackageName());
        if (apps == null) {
            return null;
        }

        if (apps.getApps() == null) {
            return null;
        }

        Pair<Integer, CrossPromoApp> result = null;
        // Draws ids at random without replacement from a copy, leaving the config list unchanged
        // and trying each id at most once. For example, with ids [a, b, c], if b is drawn and its
        // package is installed, the next draw is from [a, c].
        List<String> copy = new ArrayList<>(apps.getApps());
        Random r = new Random(System.currentTimeMillis());
        while (copy.size() > 0) {
            int index = r.nextInt(copy.size());
            String id = copy.remove(index);
            if (id == null) {
                continue;
            }

            for (CrossPromoApp app : data.getApps()) {
                if (app == null) {
                    continue;
                }

                // An app qualifies only when its id matches and `isPackageInstalled` is false;
                // since that method returns the enabled flag, an installed but disabled app still
                // qualifies.
                if (app.getId().equals(id)
                        && !MiscUtils.isPackageInstalled(appContext, app.getAppPackage())) {
                    nextInterstitialFrequency = apps.getFrequency();
                    result = new Pair<>(apps.getFrequency(), app);
                    break;
                }
            }

            if (result != null) {
                break;
            }
        }

        return result;
    }

    @Nullable
    private CrossPromoApp getRewardedPromoApp() {
        if (data == null) {
            return null;
        }

        if (data.getApps() == null) {
            return null;
        }

        if (data.getRewardedApps() == null) {
            return null;
        }

        // Rewarded entries are plain id lists with no frequency, and an empty list fails at once
        // rather than entering the draw loop.
        List<String> ids = data.getRewardedApps().get(appContext.getPackageName());
        if (ids == null) {
            return null;
        }

        if (ids.isEmpty()) {
            return null;
        }

        CrossPromoApp result = null;
        List<String> copy = new ArrayList<>(ids);
        Random r = new Random(System.currentTimeMillis());
        while (copy.size() > 0) {
            int index = r.nextInt(copy.size());
            String id = copy.remove(index);
            if (id == null) {
                continue;
            }

            for (CrossPromoApp app : data.getApps()) {
                if (app == null) {
                    continue;
                }

                if (app.getId().equals(id)
                        && !MiscUtils.isPackageInstalled(appContext, app.getAppPackage())) {
                    result = app;
                    break;
                }
            }

            if (result != null) {
                break;
            }
        }

        return result;
    }

    /**
     * Retrieving apps according to params in crosspromo.json and tries to download ad resources
     */
    private void prepareInterstitialAd() {
        Pair<Integer, CrossPromoApp> ad = getInterstitialPromoApp();
        if (ad == null || ad.first == null || ad.second == null) {
            if (interstitialAdLoadCallback != null) {
                interstitialAdLoadCallback.onFailedToLoad();
                interstitialAdLoadCallback = null;
            }
        } else {
            nextInterstitialFrequency = ad.first;
            // Prefetches the density-specific icon into Picasso's cache without displaying it, so
            // the promo screen can show it quickly.
            Picasso.get().load(MiscUtils.getAppIconUrl(appContext, ad.second)).fetch();

            // Without a short video, the ad counts as loaded only if it has an interstitial image;
            // otherwise the load fails.
            if (ad.second.getVideoShort() == null) {
                if (ad.second.getIntImage() != null) {
                    nextInterstitialAd = ad.second;
                    if (interstitialAdLoadCallback != null) {
                        interstitialAdLoadCallback.onLoaded();
                        interstitialAdLoadCallback = null;
                    }
                } else if (interstitialAdLoadCallback != null) {
                    interstitialAdLoadCallback.onFailedToLoad();
                    interstitialAdLoadCallback = null;
                }
            } else {
                // The video is cached under its config name in the promo folder, and a file left
                // from an earlier run counts as loaded without downloading again.
                File promoFile = new File(MiscUtils.getTmpDir(appContext), ad.second.getVideoShort());
                try {
                    if (promoFile.exists()) {
                        nextInterstitialAd = ad.second;
                        if (interstitialAdLoadCallback != null) {
                            interstitialAdLoadCallback.onLoaded();
                            interstitialAdLoadCallback = null;
                        }
                    } else {
                        // Set before the download starts, so `loadInterstitialAd` calls made
                        // meanwhile only replace the pending callback.
                        isInterstitialLoading = true;
                        DownloadRequestBuilder task = new DownloadRequestBuilder(
                                BASE_URL + CONTENT_PATH + ad.second.getVideoShort(),
                                MiscUtils.getTmpDir(appContext).getAbsolutePath(), ad.second.getVideoShort());
                        // `nextInterstitialAd` is set only when the download completes; on a
                        // download error it keeps its previous value.
                        new DownloadRequest(task).start(
                                new OnDownloadListener() {
                                    @Override
                                    public void onDownloadComplete() {
                                        nextInterstitialAd = ad.second;
                                        isInterstitialLoading = false;
                                        if (interstitialAdLoadCallback != null) {
                                            interstitialAdLoadCallback.onLoaded();
                                            interstitialAdLoadCallback = null;
                                        }
                                    }

                                    @Override
                                    public void onError(Error error) {
                                        isInterstitialLoading = false;
                                        if (interstitialAdLoadCallback != null) {
                                            interstitialAdLoadCallback.onFailedToLoad();
                                            interstitialAdLoadCallback = null;
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {
                    // Any exception while checking the file or starting the download clears the ad
                    // and the loading flag and fails the pending callback.
                    nextInterstitialAd = null;
                    isInterstitialLoading = false;
                    if (interstitialAdLoadCallback != null) {
                        interstitialAdLoadCallback.onFailedToLoad();
                        interstitialAdLoadCallback = null;
                    }
                }
            }
        }
    }

    /**
     * Retrieving apps according to params in crosspromo.json and tries to download ad resources
     */
    private void prepareRewardedAd() {
        CrossPromoApp ad = getRewardedPromoApp();
        // A rewarded ad needs a long video and has no image fallback.
        if (ad == null || ad.getVideoLong() == null) {
            if (rewardedAdLoadCallback != null) {
                rewardedAdLoadCallback.onFailedToLoad();
                rewardedAdLoadCallback = null;
            }
        } else {
            // Same cache rule as the interstitial video: an existing file in the promo folder is
            // used as it is.
            File promoFile = new File(MiscUtils.getTmpDir(appContext), ad.getVideoLong());
            try {
                if (promoFile.exists()) {
                    nextRewardedAd = ad;
                    if (rewardedAdLoadCallback != null) {
                        rewardedAdLoadCallback.onLoaded();
                        rewardedAdLoadCallback = null;
                    }
                } else {
                    isRewardedLoading = true;
                    DownloadRequestBuilder task = new DownloadRequestBuilder(
                            BASE_URL + CONTENT_PATH + ad.getVideoLong(),
                            MiscUtils.getTmpDir(appContext).getAbsolutePath(), ad.getVideoLong());
                    new DownloadRequest(task).start(
                            new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    nextRewardedAd = ad;
                                    isRewardedLoading = false;
                                    if (rewardedAdLoadCallback != null) {
                                        rewardedAdLoadCallback.onLoaded();
                                        rewardedAdLoadCallback = null;
                                    }
                                }

                                @Override
                                public void onError(Error error) {
                                    isRewardedLoading = false;
                                    if (rewardedAdLoadCallback != null) {
                                        rewardedAdLoadCallback.onFailedToLoad();
                                        rewardedAdLoadCallback = null;
                                    }
                                }
                            });
                }
            } catch (Exception e) {
                nextRewardedAd = null;
                isRewardedLoading = false;
                if (rewardedAdLoadCallback != null) {
                    rewardedAdLoadCallback.onFailedToLoad();
                    rewardedAdLoadCallback = null;
                }
            }
        }
    }

    /**
     * Returns true with a probability of `nextInterstitialFrequency` percent. For example, at 30,
     * `nextInt(100)` yields 0 to 99, and only 0 to 29 pass, which is 30 of 100. The values 0 and
     * 100 short-circuit without drawing.
     */
    public boolean canShowInterstitial() {
        if (nextInterstitialAd == null) {
            return false;
        }

        if (nextInterstitialFrequency == 0) {
            return false;
        }

        if (nextInterstitialFrequency == 100) {
            return true;
        }

        Random r = new Random(System.currentTimeMillis());
        return r.nextInt(100) < nextInterstitialFrequency;
    }

    /**
     * Linear search that returns the first entry with this id, or null when nothing matches or no
     * config is loaded.
     */
    public CrossPromoApp getPromoAppById(@NonNull String id) {
        if (data == null) {
            return null;
        }

        if (data.getApps() == null) {
            return null;
        }

        CrossPromoApp promoApp = null;
        for (CrossPromoApp application : data.getApps()) {
            if (application == null) {
                continue;
            }

            if (application.getId().equals(id)) {
                promoApp = application;
                break;
            }
        }

        return promoApp;
    }

    /**
     * Downloads json file with apps configuration
     */
    public void init(@NonNull Context context) {
        // Keeping the application context rather than the given one stops this long-lived
        // singleton from holding on to an activity.
        appContext = context.getApplicationContext();

        final OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .build();

        // Asynchronous request through Firebase Performance's OkHttp wrapper. On a failure nothing
        // is retried, `data` stays as it was, and `isReady` reports whether any config arrived.
        FirebasePerfOkHttpClient.enqueue(okClient.newCall(new Request.Builder()
                        .url(BASE_URL + JSON_FILENAME)
                        .build()),
                new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // nothing to do
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        if (response.isSuccessful() && response.body() != null) {

                            // The whole body is read into memory before Gson parses it.
                            byte[] responseBytes = response.body().bytes();
                            try {
                                JsonReader jsonReader = new JsonReader(new InputStreamReader(new ByteArrayInputStream(responseBytes)));
                                // `data` is assigned on OkHttp's callback thread, and both prepare
                                // calls below run on that thread too.
                                data = new Gson().fromJson(jsonReader, CrossPromo.class);
                                jsonReader.close();

                                // Preparing both ad kinds as soon as the config arrives lets later
                                // load calls find an ad already cached.
                                prepareInterstitialAd();
                                prepareRewardedAd();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.body() != null) {
                            response.close();
                        }
                    }
                });
    }

    /**
     * True once an app has been chosen and its media found or downloaded; this ignores the
     * frequency check done by `canShowInterstitial`.
     */
    public boolean isInterstitialLoaded() {
        return nextInterstitialAd != null;
    }

    public boolean isReady() {
        return data != null;
    }

    public boolean isRewardedLoaded() {
        return nextRewardedAd != null;
    }

    /**
     * With a cached ad, the callback is answered at once and not stored. While a download runs, it
     * is stored for the download listener. Otherwise it is stored and preparation starts, which
     * may answer it before this method returns.
     */
    public void loadInterstitialAd(InterstitialAdLoadCallback loadCallback) {
        if (nextInterstitialAd != null) {
            loadCallback.onLoaded();
        } else if (isInterstitialLoading) {
            this.interstitialAdLoadCallback = loadCallback;
        } else {
            this.interstitialAdLoadCallback = loadCallback;
            prepareInterstitialAd();
        }
    }

    public void loadRewardedAd(RewardedAdLoadCallback loadCallback) {
        if (nextRewardedAd != null) {
            loadCallback.onLoaded();
        } else if (isRewardedLoading) {
            this.rewardedAdLoadCallback = loadCallback;
        } else {
            this.rewardedAdLoadCallback = loadCallback;
            prepareRewardedAd();
        }
    }

    /**
     * Each branch acts only if a show call stored a callback. Afterwards it clears that callback
     * and the cached ad, then prepares a new one, so every show is followed by another load.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REWARDED_AD_RC && rewardedAdShowCallback != null) {
            // A cancel with no intent, or with a reason other than the user-canceled constant,
            // counts as a failure to show; a missing reason defaults to -1.
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data == null) {
                    rewardedAdShowCallback.onAdFailedToShow();
                } else if (data.getIntExtra("cancel_reason_key", -1) == RewardedAdPromoActivity.CANCEL_REASON_USER_CANCELED) {
                    // reason 1: closed by the user
                    rewardedAdShowCallback.onUserCanceled();
                } else {
                    rewardedAdShowCallback.onAdFailedToShow();
                }
            }

            // Any OK result grants the reward, with a click reported first when the extra is set.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getBooleanExtra(USER_CLICKED, false)) {
                    rewardedAdShowCallback.onClick();
                }

                rewardedAdShowCallback.onReward();
            }

            // `onAdClosed` fires for every result code, including cancellations and failures.
            rewardedAdShowCallback.onAdClosed();
            rewardedAdShowCallback = null;
            nextRewardedAd = null;
            prepareRewardedAd();
        }

        // For interstitials, a cancel is reported as a failure, and an OK result reports only a
        // click when the extra is set.
        if (requestCode == INTERSTITIAL_AD_RC && interstitialAdShowCallback != null) {
            if (resultCode == Activity.RESULT_CANCELED) {
                interstitialAdShowCallback.onAdFailedToShow();
            }

            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getBooleanExtra(USER_CLICKED, false)) {
                    interstitialAdShowCallback.onClick();
                }
            }

            interstitialAdShowCallback.onAdClosed();
            interstitialAdShowCallback = null;
            nextInterstitialAd = null;
            prepareInterstitialAd();
        }
    }

    /**
     * Showing needs an interstitial image or a short video. `onAdOpened` is reported before the
     * activity is started.
     */
    public void showInterstitialAd(Activity activity, InterstitialAdShowCallback showCallback) {
        if (nextInterstitialAd == null) {
            showCallback.onAdFailedToShow();
        } else {
            boolean hasAdContent = nextInterstitialAd.getIntImage() != null || nextInterstitialAd.getVideoShort() != null;
            try {
                if (hasAdContent) {
                    interstitialAdShowCallback = showCallback;
                    showCallback.onAdOpened();
                    activity.startActivityForResult(InterstitialAdPromoActivity.newIntent(activity, nextInterstitialAd), INTERSTITIAL_AD_RC);
                } else {
                    showCallback.onAdFailedToShow();
                }
            } catch (Exception e) {
                showCallback.onAdFailedToShow();
            }
        }
    }

    public void showRewardedAd(Activity activity, RewardedAdShowCallback showCallback) {
        if (nextRewardedAd == null) {
            showCallback.onAdFailedToShow();
        } else {
            // The cached video is checked again at show time. If the file is missing, the show
            // fails and `nextRewardedAd` is left unchanged.
            File promoFile = new File(MiscUtils.getTmpDir(appContext), nextRewardedAd.getVideoLong());
            try {
                if (promoFile.exists()) {
                    rewardedAdShowCallback = showCallback;
                    showCallback.onAdOpened();
                    activity.startActivityForResult(RewardedAdPromoActivity.newIntent(activity, nextRewardedAd),
                            REWARDED_AD_RC);
                } else {
                    showCallback.onAdFailedToShow();
                }
            } catch (Exception e) {
                showCallback.onAdFailedToShow();
            }
        }
    }
}
