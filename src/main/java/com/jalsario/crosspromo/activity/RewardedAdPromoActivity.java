/*
 * Plays another app's cached long promo video as a rewarded ad and reports the outcome to the
 * caller through the activity result. Callers build the launch intent with newIntent, which
 * carries only the app id. onCreate resolves that id through CrossPromoManager, finds the video
 * file in the tmp dir, and cancels with reason 0 if the id, app, file or video view is missing.
 * Playback pauses and resumes with the lifecycle, and a handler loop refreshes a countdown every
 * 100 ms until the player reaches its ended state. After the end, back or close returns RESULT_OK
 * with whether install was tapped; before it, back opens a dialog that either resumes or cancels
 * with reason 1.
 */
package com.jalsario.crosspromo.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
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
import com.jalsario.crosspromo.dialog.DialogCancelRewardedAd;
import com.jalsario.crosspromo.model.CrossPromoApp;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;

public class RewardedAdPromoActivity extends AppCompatActivity {

    /**
     * Intent extra key for the promo app id; newIntent writes it and onCreate reads it.
     */
    private static final String PROMO_APP_ID = "promo_app_id_key";
    /**
     * Key for the int cancel reason that cancelActivity puts into the RESULT_CANCELED intent.
     */
    public static final String CANCEL_REASON_KEY = "cancel_reason_key";

    public static final int CANCEL_REASON_PROMO_APP_IS_NULL = 0;
    public static final int CANCEL_REASON_USER_CANCELED = 1;

    private ViewGroup root;
    private TextView promoAppTitle;
    private TextView promoAppCounterTextView;
    private TextView promoAppInstallBtn;
    private ImageView promoAppIcon;

    private ImageView doneIcon;
    private ImageView soundBtn;
    private ImageView closeBtn;

    private StyledPlayerView playerView;
    private SimpleExoPlayer player;
    /**
     * Set when the install button is tapped and never reset; returned as "user_clicked" once the
     * video has ended.
     */
    private boolean clicked;
    /**
     * Cancel dialog currently shown, or null; onBackPressed checks it so a second back press does
     * not stack another dialog.
     */
    private Dialog cancelDialog;

    private final Handler handler = new Handler();
    /**
     * Countdown loop that reposts itself every 100 ms while it is scheduled; resumePlayer posts
     * it, and pausePlayer and onDestroy remove it.
     */
    private Runnable updateCounterRunnable = new Runnable() {
        @Override
        public void run() {
            if (promoAppCounterTextView != null && player != null) {
                // playback state 4: playback has ended
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    promoAppCounterTextView.setText(R.string.rewarded_completed);
                    handler.removeCallbacks(this);
                    // The counter is hidden when the done animation ends, so a later pass through
                    // this branch, for example after a resume, does not play the animation again.
                    if (promoAppCounterTextView.getVisibility() == View.VISIBLE) {
                        showDoneIcon();
                    }
                    return;
                }
                if (player.isPlaying()) {
                    String counterText = getString(R.string.rewarded_counter_text);
                    player.verifyApplicationThread();
                    // Remaining time in ms. For example, a duration of 30000 and a position of
                    // 12500 give 17500, which the integer division below shows as 17 seconds.
                    long timeToEnd = player.media.getDuration() - player.getCurrentPosition();
                    promoAppCounterTextView.setText(String.format(Locale.getDefault(), counterText, timeToEnd / 1000));
                }
            }
            // Reposts even when the player or view is null, so the loop keeps polling until its
            // callbacks are removed.
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewarded_ad);

        // Every early exit below finishes with CANCEL_REASON_PROMO_APP_IS_NULL, whichever of the
        // id, app, video file or view was missing.
        String promoAppId = getIntent().getStringExtra(PROMO_APP_ID);
        if (promoAppId == null) {
            cancelActivity(CANCEL_REASON_PROMO_APP_IS_NULL);
            return;
        }
        final CrossPromoApp promoApp = CrossPromoManager.get().getPromoAppById(promoAppId);
        if (promoApp == null) {
            cancelActivity(CANCEL_REASON_PROMO_APP_IS_NULL);
            return;
        }
        // getVideoLong is used as a file name inside the tmp dir, so the video must already be
        // stored there before this activity starts.
        File videoFile = new File(MiscUtils.getTmpDir(this), promoApp.getVideoLong());
        if (!videoFile.exists()) {
            cancelActivity(CANCEL_REASON_PROMO_APP_IS_NULL);
            return;
        }

        // the builder may only build once
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);
        Assertions.checkState(!builder.built);
        builder.built = true;
        player = new SimpleExoPlayer(builder);
        // Starts at full volume, then drops to zero when the device volume is muted, so the video
        // starts silent on a muted device.
        player.setVolume(player.fullVolume());
        player.verifyApplicationThread();
        if (player.deviceVolume.muted) {
            player.setVolume(0.0F);
        }
        bindViews();
        // The video view is the one required view; every other bound view is null-checked and
        // simply skipped if absent.
        if (playerView == null) {
            cancelActivity(CANCEL_REASON_PROMO_APP_IS_NULL);
            return;
        }

        if (soundBtn != null) {
            // Must run after the player.setVolume calls above, because the selected state mirrors
            // whether player.volume ended up non-zero.
            soundBtn.setSelected(player.volume != 0.0F);
            soundBtn.setOnClickListener(v -> {
                if (player != null && soundBtn != null) {
                    // Selected means sound on: deselecting sets 0, selecting restores player.fullVolume().
                    player.setVolume(soundBtn.isSelected() ? 0.0F : player.fullVolume());
                    soundBtn.setSelected(!soundBtn.isSelected());
                }
            });
        }
        if (closeBtn != null) {
            // Matches onBackPressed: once playback has ended it returns the result directly,
            // otherwise it goes through the back handling and its confirmation dialog.
            closeBtn.setOnClickListener(v -> {
                if (player != null) {
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        Intent intent = new Intent();
                        intent.putExtra("user_clicked", clicked);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        onBackPressed();
                    }
                }
            });
        }
        if (promoAppIcon != null) {
            Picasso.get().load(MiscUtils.getAppIconUrl(this, promoApp)).into(promoAppIcon, null);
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

        // Playback is wired up only after all listeners are set, and setPlayWhenReady(true) plays
        // as soon as preparation finishes. The countdown loop is started from onResume, not here.
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(videoFile.getPath())));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    private void bindViews() {
        root = findViewById(R.id.rewardedRoot);
        playerView = findViewById(R.id.videoView);
        soundBtn = findViewById(R.id.soundBtn);
        closeBtn = findViewById(R.id.closeBtn);
        promoAppCounterTextView = findViewById(R.id.counterTextView);
        promoAppIcon = findViewById(R.id.promoAppIcon);
        promoAppTitle = findViewById(R.id.promoAppTitle);
        promoAppInstallBtn = findViewById(R.id.promoAppInstallBtn);
        doneIcon = findViewById(R.id.doneIcon);
    }

    /**
     * The cancel reason and "user_clicked" extras reach the caller only if it starts this activity
     * for a result.
     */
    public static Intent newIntent(Activity activity, CrossPromoApp promoApp) {
        Intent intent = new Intent(activity, RewardedAdPromoActivity.class);
        intent.putExtra(PROMO_APP_ID, promoApp.getId());
        return intent;
    }

    @Override
    public void onPause() {
        // Stops the video and the countdown loop before the activity leaves the foreground.
        pausePlayer();
        super.onPause();
    }

    @Override
    public void onResume() {
        resumePlayer();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // After the video has ended, back no longer asks for confirmation; it returns RESULT_OK
        // with the click flag.
        if (player != null && player.getPlaybackState() == Player.STATE_ENDED) {
            Intent intent = new Intent();
            intent.putExtra("user_clicked", clicked);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        if (cancelDialog != null && cancelDialog.isShowing()) {
            return;
        }
        // Pauses before the dialog so the video and countdown stop while the user decides. The
        // dialog's resume action restarts both, and its close action cancels with reason 1.
        pausePlayer();
        cancelDialog = new DialogCancelRewardedAd(this, new DialogCancelRewardedAd.ClickListener() {
            @Override
            public void onClose() {
                dismissCancelDialog();
                cancelActivity(CANCEL_REASON_USER_CANCELED);
            }

            @Override
            public void onResume() {
                resumePlayer();
                dismissCancelDialog();
            }
        });
        cancelDialog.show();
    }

    /**
     * Accepts a null or already hidden dialog and always clears the field, so a later back press
     * can open a new dialog.
     */
    private void dismissCancelDialog() {
        if (cancelDialog != null) {
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            cancelDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog first so its window does not outlive the activity.
        dismissCancelDialog();
        if (player != null) {
            player.release();
            player = null;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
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
        root = null;
        promoAppTitle = null;
        doneIcon = null;
        promoAppCounterTextView = null;
        promoAppIcon = null;
        // Removes pending callbacks before dropping the runnable, so the loop cannot run again
        // against the nulled views.
        handler.removeCallbacks(updateCounterRunnable);
        updateCounterRunnable = null;
        super.onDestroy();
    }

    /**
     * Finishes with RESULT_CANCELED and the given reason under CANCEL_REASON_KEY.
     */
    private void cancelActivity(int cancelReason) {
        Intent intent = new Intent();
        intent.putExtra(CANCEL_REASON_KEY, cancelReason);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    private void resumePlayer() {
        if (player != null) {
            if (!player.isPlaying()) {
                player.setPlayWhenReady(true);
            }
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(player.getCurrentWindowIndex(), player.getCurrentPosition());
            }
        }
        // Posts the countdown even when there is no player; the loop then just keeps reposting
        // until paused or destroyed.
        handler.post(updateCounterRunnable);
    }

    private void pausePlayer() {
        if (player != null && player.isPlaying()) {
            // Pausing through setPlayWhenReady keeps the position, so resumePlayer continues from
            // the same point.
            player.setPlayWhenReady(false);
        }
        handler.removeCallbacks(updateCounterRunnable);
    }

    /**
     * Grows the done icon from its current scale to 1 over 500 ms with overshoot, making it
     * visible when the animation starts. When it ends, it hides the counter and chains
     * hideDoneIcon.
     */
    private void showDoneIcon() {
        if (doneIcon != null) {
            final ValueAnimator imageAnimator = ValueAnimator.ofFloat(doneIcon.getScaleX(), 1.0f);
            imageAnimator.setInterpolator(new OvershootInterpolator());
            imageAnimator.setDuration(500);
            imageAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (doneIcon != null) {
                        doneIcon.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (promoAppCounterTextView != null) {
                        promoAppCounterTextView.setVisibility(View.GONE);
                    }
                    hideDoneIcon();
                }
            });
            imageAnimator.addUpdateListener(valueAnimator -> {
                if (doneIcon != null) {
                    // Both axes take the same animated value, so the icon scales uniformly.
                    doneIcon.setScaleX((Float) imageAnimator.getAnimatedValue());
                    doneIcon.setScaleY((Float) imageAnimator.getAnimatedValue());
                }
            });
            imageAnimator.start();
        }
    }

    private void hideDoneIcon() {
        if (doneIcon != null) {
            // Shrinks the icon from its current scale to 0 at a linear rate over 500 ms.
            final ValueAnimator imageAnimator = ValueAnimator.ofFloat(doneIcon.getScaleX(), 0.0f);
            imageAnimator.setInterpolator(new LinearInterpolator());
            imageAnimator.setDuration(500);
            imageAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (doneIcon != null) {
                        // Animates the layout change in root as the icon is removed with GONE.
                        TransitionManager.beginDelayedTransition(root, null);
                        doneIcon.setVisibility(View.GONE);
                    }
                }
            });
            imageAnimator.addUpdateListener(valueAnimator -> {
                if (doneIcon != null) {
                    doneIcon.setScaleX((Float) imageAnimator.getAnimatedValue());
                    doneIcon.setScaleY((Float) imageAnimator.getAnimatedValue());
                }
            });
            imageAnimator.start();
        }
    }
}
