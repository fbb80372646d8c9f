/*
 * Shows a full-screen cross-promotion for one app, looked up by the id in the launching intent, as
 * either a static image or a short video read from local storage. It reports back to the caller
 * whether the user tapped through to the store. onCreate resolves the app, picks the creative,
 * binds the views and wires the click handlers. onResume starts a counter runnable on the handler
 * that counts millisToCanClose down; when it runs out, the close icon is animated in and canClose
 * is set. Back presses do nothing until then, after which the first one returns RESULT_OK with a
 * "user_clicked" extra, and a missing id, app or creative finishes with RESULT_CANCELED.
 */
package com.jalsario.crosspromo.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.TransitionManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.Assertions;
import com.jalsario.crosspromo.CrossPromoManager;
import com.jalsario.crosspromo.MiscUtils;
import com.jalsario.smart.word.search.R;
import com.jalsario.crosspromo.model.CrossPromoApp;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Random;

import promo.interstitial.InterstitialBackClickListener;

public class InterstitialAdPromoActivity extends AppCompatActivity {
    /**
     * Intent extra key, written by newIntent and read in onCreate.
     */
    private static final String PROMO_APP_ID = "promo_app_id_key";

    /**
     * Time left before the user may close, in milliseconds. The counter runnable subtracts the
     * real elapsed time from it, but only while it is positive.
     */
    private long millisToCanClose = 6000;

    private static final int MODE_BANNER = 0;
    private static final int MODE_SHORT_VIDEO = 1;
    /**
     * Chosen once in onCreate; pausePlayer and resumePlayer read it so that they touch the player
     * only in video mode.
     */
    private int adMode;

    private ViewGroup root;

    //Video promo
    private StyledPlayerView playerView;
    private SimpleExoPlayer player;
    private ImageView soundBtn;

    private ImageView closeBtn;
    private TextView promoAppCounterTextView;

    private ImageView promoAppIcon;
    private TextView promoAppTitle;
    private TextView promoAppInstallBtn;

    private ImageView interstitialView;

    private View closeClickArea;

    private boolean clicked;//user click on INSTALL button or on promo creative/video
    /**
     * Set only when the countdown finishes, and checked by onBackPressed.
     */
    private boolean canClose;

    private final Handler handler = new Handler();
    /**
     * Wall-clock time of the last counter tick. resumePlayer resets it so that time spent paused
     * is not counted.
     */
    private long lastUpdateMillis;

    /**
     * Any lookup can return null if the layout lacks that id, so later code checks these views
     * before use.
     */
    private void bindViews() {
        root = findViewById(R.id.rewardedRoot);

        playerView = findViewById(R.id.videoView);
        soundBtn = findViewById(R.id.soundBtn);
        closeBtn = findViewById(R.id.closeBtn);
        promoAppCounterTextView = findViewById(R.id.counterTextView);
        promoAppIcon = findViewById(R.id.promoAppIcon);
        promoAppTitle = findViewById(R.id.promoAppTitle);
        promoAppInstallBtn = findViewById(R.id.promoAppInstallBtn);
        interstitialView = findViewById(R.id.interstitialView);
        closeClickArea = findViewById(R.id.closeClickArea);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ad);

        String promoAppId = getIntent().getStringExtra(PROMO_APP_ID);
        // Without the extra there is nothing to show, so the caller gets a cancelled result.
        if (promoAppId == null) {
            cancelActivity();
            return;
        }

        final CrossPromoApp promoApp = CrossPromoManager.get().getPromoAppById(promoAppId);
        if (promoApp == null) {
            cancelActivity();
            return;
        }

        // Roughly 30% of impressions prefer the short video, falling back to the other creative if missing
        String interstitialUrl = null;
        // nextInt(100) yields 0 to 99, so only 70 through 99 pick video; for example 85 picks
        // video and 42 picks the image. Each branch falls back to the other creative when its own
        // value is null.
        Random r = new Random(System.currentTimeMillis());
        int random = r.nextInt(100);
        adMode = random >= 70 ? MODE_SHORT_VIDEO : MODE_BANNER;
        if (adMode == MODE_BANNER) {
            interstitialUrl = promoApp.getIntImage();
            if (interstitialUrl == null) {
                adMode = MODE_SHORT_VIDEO;
                interstitialUrl = promoApp.getVideoShort();
            }
        } else {
            interstitialUrl = promoApp.getVideoShort();
            if (interstitialUrl == null) {
                adMode = MODE_BANNER;
                interstitialUrl = promoApp.getIntImage();
            }
        }

        // Reached only when the app has neither an interstitial image nor a short video.
        if (interstitialUrl == null) {
            cancelActivity();
            return;
        }

        // Views are bound only once a creative is known, so the early cancel paths never touch
        // them.
        bindViews();

        if (adMode == MODE_BANNER) {
            setupInterstitialAd(promoApp);
        } else {
            setupShortVideoAd(promoApp);
        }

        if (promoAppIcon != null) {
            String icon = MiscUtils.getAppIconUrl(this, promoApp);
            Picasso.get().load(icon).into(promoAppIcon, null);
        }

        if (promoAppTitle != null) {
            promoAppTitle.setText(promoApp.getName());
        }

        if (promoAppInstallBtn != null) {
            promoAppInstallBtn.setOnClickListener(v -> {
                clicked = true;
                MiscUtils.goToPlayStore(this, promoApp);
            });
        }

        if (closeClickArea != null) {
            // Taps on the close area are handed to InterstitialBackClickListener along with this
            // activity.
            closeClickArea.setOnClickListener(new InterstitialBackClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the countdown sets canClose. The flag is cleared before finishing
        // so a repeated press cannot set the result a second time.
        if (canClose) {
            canClose = false;
            final Intent backIntent = new Intent();
            backIntent.putExtra("user_clicked", clicked);
            setResult(Activity.RESULT_OK, backIntent);
            finish();
        }
    }

    private void setupShortVideoAd(CrossPromoApp promoApp) {
        // The video is expected in the temp dir under the name returned by getVideoShort; if the
        // file is not there, the activity cancels.
        File videoFile = new File(MiscUtils.getTmpDir(this), promoApp.getVideoShort());
        if (!videoFile.exists()) {
            cancelActivity();
            return;
        }

        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);
        Assertions.checkState(!builder.built);
        builder.built = true;
        player = new SimpleExoPlayer(builder);
        // Playback starts at full volume and is dropped to 0 when the device volume is muted.
        player.setVolume(player.fullVolume());
        player.verifyApplicationThread();

        //No sound mode
        if (player.deviceVolume.muted) {
            player.setVolume(0f);
        }

        if (playerView == null) {
            cancelActivity();
            return;
        }
        // A selected sound button means sound is on. Tapping it while selected sets volume 0,
        // otherwise full volume, and then flips the selection.
        if (soundBtn != null) {
            soundBtn.setVisibility(View.VISIBLE);
            soundBtn.setSelected(player.volume != 0f);

            soundBtn.setOnClickListener(v -> {
                if (player != null && soundBtn != null) {
                    player.setVolume(soundBtn.isSelected() ? 0f : player.fullVolume());
                    soundBtn.setSelected(!soundBtn.isSelected());
                }
            });
        }

        // Tapping the video counts as a click and opens the store, the same as the install button.
        playerView.setOnClickListener(v -> {
            clicked = true;
            MiscUtils.goToPlayStore(this, promoApp);
        });

        playerView.setVisibility(View.VISIBLE);
        playerView.setPlayer(player);
        // The media item is built from the local file path. Because playWhenReady is true,
        // playback begins as soon as preparation completes.
        player.setMediaItem(MediaItem.fromUri(Uri.parse(videoFile.getPath())));
        player.prepare();

        player.setPlayWhenReady(true);
    }

    private void setupInterstitialAd(CrossPromoApp promoApp) {
        if (interstitialView == null) {
            return;
        }
        interstitialView.setVisibility(View.VISIBLE);
        // The image URL is resolved through MiscUtils rather than taken from the getIntImage value
        // chosen in onCreate.
        Picasso.get().load(MiscUtils.getInterstitialUrl(this, promoApp)).into(interstitialView, null);

        interstitialView.setOnClickListener(v -> {
            clicked = true;
            MiscUtils.goToPlayStore(this, promoApp);
        });
    }

    @Override
    public void onPause() {
        // Pausing also stops the countdown, so the close delay does not run out while the activity
        // is not in front.
        pausePlayer();
        super.onPause();
    }

    @Override
    public void onResume() {
        resumePlayer();
        super.onResume();
    }

    private void pausePlayer() {
        if (adMode == MODE_SHORT_VIDEO && player != null && player.isPlaying()) {
            player.setPlayWhenReady(false);
        }
        handler.removeCallbacks(updateCounterRunnable);
    }

    private void resumePlayer() {
        if (adMode == MODE_SHORT_VIDEO && player != null) {
            if (!player.isPlaying()) {
                player.setPlayWhenReady(true);
            }
            // Playback has ended: seek back to restart it
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(player.getCurrentWindowIndex(), player.getCurrentPosition());
            }
        }
        // Resetting the timestamp before posting makes the first tick's delta close to zero. Time
        // spent paused is therefore not deducted from millisToCanClose.
        lastUpdateMillis = System.currentTimeMillis();
        handler.post(updateCounterRunnable);
    }

    /**
     * Used for every missing-data case; the caller gets RESULT_CANCELED with no extras.
     */
    private void cancelActivity() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDestroy() {
        // The player is released first, then detached from the view, so no playback outlives the
        // activity.
        if (player != null) {
            player.release();
            player = null;
        }

        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setOnClickListener(null);
            playerView = null;
        }

        if (soundBtn != null) {
            soundBtn.setOnClickListener(null);
            soundBtn = null;
        }

        if (closeBtn != null) {
            closeBtn.setOnClickListener(null);
            closeBtn = null;
        }

        if (promoAppInstallBtn != null) {
            promoAppInstallBtn.setOnClickListener(null);
            promoAppInstallBtn = null;
        }

        if (closeClickArea != null) {
            closeClickArea.setOnClickListener(null);
            closeClickArea = null;
        }

        if (interstitialView != null) {
            interstitialView.setOnClickListener(null);
            interstitialView = null;
        }

        root = null;
        promoAppTitle = null;
        promoAppCounterTextView = null;
        promoAppIcon = null;
        // Pending ticks are removed before the runnable is nulled, so no tick runs after
        // destruction.
        handler.removeCallbacks(updateCounterRunnable);
        updateCounterRunnable = null;
        super.onDestroy();
    }

    /**
     * Ticks every 100 ms. For example, starting at 6000, a tick 100 ms later leaves 5900, which
     * shows as 5. Once the value drops below zero the else branch runs. Without a counter view the
     * else branch runs on the first tick, so closing is allowed at once.
     */
    private Runnable updateCounterRunnable = new Runnable() {
        @Override
        public void run() {
            long delta = System.currentTimeMillis() - lastUpdateMillis;
            if (millisToCanClose > 0) {
                millisToCanClose -= delta;
            }
            lastUpdateMillis = System.currentTimeMillis();

            if (millisToCanClose >= 0 && promoAppCounterTextView != null) {
                // Integer division shows whole seconds rounded down, so 999 ms shows as 0.
                promoAppCounterTextView.setText(String.valueOf(millisToCanClose / 1000));
                handler.postDelayed(this, 100);
            } else {
                if (promoAppCounterTextView != null) {
                    promoAppCounterTextView.setText(String.valueOf(0));
                }
                showCloseIcon();
                // The removal ensures no tick stays queued. canClose is set last, after the close
                // icon has been requested.
                handler.removeCallbacks(this);
                canClose = true;
            }
        }
    };

    private void showCloseIcon() {
        // Without the counter or the close button nothing is animated, though the runnable still
        // sets canClose.
        if (promoAppCounterTextView == null || closeBtn == null) {
            return;
        }
        // Scale runs from the button's current scale to 1 over 500 ms. The overshoot makes it
        // spring slightly past full size before settling.
        final ValueAnimator animator = ValueAnimator.ofFloat(closeBtn.getScaleX(), 1);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                if (promoAppCounterTextView != null && root != null) {
                    // The delayed transition on root animates hiding the counter and showing the
                    // close button in one layout change.
                    TransitionManager.beginDelayedTransition(root, null);
                    promoAppCounterTextView.setVisibility(View.GONE);
                    closeBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.addUpdateListener(animation -> {
            if (closeBtn != null) {
                closeBtn.setScaleX((Float) animation.getAnimatedValue());
                closeBtn.setScaleY((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Only the id is passed. The activity fetches the app again from CrossPromoManager, so an id
     * the manager does not know makes it cancel.
     */
    public static Intent newIntent(final Activity context, final CrossPromoApp promoApp) {
        Intent intent = new Intent(context, InterstitialAdPromoActivity.class);
        intent.putExtra(PROMO_APP_ID, promoApp.getId());
        return intent;
    }
}
