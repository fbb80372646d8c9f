/*
 * Builds the end-of-level dialog: it shows the level number, animates the experience bar from the
 * points held before this win to the current total, shows the gems won with at most one bonus
 * offer, and animates a ten-step reward counter. Everything is wired in the constructor, which
 * reads the user's level and points from GameDataManager and a persistent win counter from default
 * SharedPreferences. The chosen offer is kept in giftType, which onRewardEarned checks and
 * addBonusGems clears. Gem displays are swapped by clearing offersContainer and calling
 * showWinGems again, which scales the new view in and then runs the given listener.
 */
package com.jalsario.words.dialog;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.GameResult;
import com.jalsario.words.model.UserLevel;

import app.dialog.LevelCompleteListener;
import app.dialog.LevelUpAnimationListener;
import app.dialog.NoOpAnimationListener;
import app.dialog.OffersExitListener;
import app.dialog.OffersHideListener;
import app.dialog.OffersHideThenRefresh;
import app.dialog.OffersShowThenCallback;
import app.dialog.PlayButtonPulse;
import app.dialog.RewardVideoDialogBase;
import app.dialog.UserProgressListener;
import app.dialog.VictoryRunnable;
import app.game.listeners.BaseActivity;
import app.promo.ads.RewardedAdManager;
import app.wordgame.GameDataManager;
import app.wordgame.RemoteConfigManager;
import app.wordgame.WordApp;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class DialogWin extends RewardVideoDialogBase {

    @BindView(R.id.play)
    public ImageView play;
    @BindView(R.id.loading)
    public ViewGroup loading;
    @BindView(R.id.winLevel)
    public TextView winLevel;
    @BindView(R.id.winBackground)
    public ImageView background;
    @BindView(R.id.userProgressBar)
    public ProgressBar userProgressBar;
    @BindView(R.id.userProgress)
    public TextView userProgressLevel;
    @BindView(R.id.rewardCounterText)
    public TextView rewardCounter;
    @BindView(R.id.rewardProgress)
    public ProgressBar rewardProgress;
    @BindView(R.id.rateLevelContainer)
    public View rateLevelContainer;
    @BindView(R.id.offersContainer)
    public ViewGroup offersContainer;
    @BindView(R.id.extraRewardGroup)
    public Group extraRewardGroup;

    public View.OnClickListener nextLevelListener;
    /**
     * Called at most once from onBackPressed, then cleared.
     */
    public View.OnClickListener backClickListener;
    public UserLevel userLevel;

    public int gameType;
    /**
     * Total points after this win; subtracting gameResult.getGems() gives the points held before
     * it.
     */
    public int userExperience;
    public DialogCasino casinoDialog;
    public int levelNumber;
    public int packIndex;
    /**
     * Offer chosen for this win: 0 none, 1 extra gems by rewarded video, 2 and 3 the two ten-win
     * gift variants; onRewardEarned pays only for 1.
     */
    public int giftType;
    public GameResult gameResult;

    public DialogWin(final BaseActivity context,
                     int gameType, int packIndex, int levelNumber, GameResult gameResult,
                     View.OnClickListener onWinClickListener, View.OnClickListener backClickListener) {
        // The bound views are used right after this call, so they must already be bound when the
        // base constructor returns.
        super(context);

        // The dialog cannot be cancelled; back presses go through onBackPressed to
        // backClickListener instead.
        setCancelable(false);

        this.nextLevelListener = onWinClickListener;
        this.backClickListener = backClickListener;
        this.packIndex = packIndex;
        this.levelNumber = levelNumber;
        this.gameType = gameType;

        background.post(VictoryRunnable.instance);

        userLevel = GameDataManager.getInstance().getUserLevel();
        userExperience = GameDataManager.getInstance().getUser().getPoints();
        this.gameResult = gameResult;

        winLevel.setText(String.format(getContext().getString(R.string.win_level_pattern),
                "" + levelNumber));

        if (userLevel != null) {
            userProgressLevel.setText(String.valueOf(userLevel.getLevelNumber()));

            // Level-up case: the points held before this win lie below the current level's start,
            // so the label shows the previous level number and the bar fills to 100; getStart() >
            // 0 keeps the first level out of this branch.
            if (userLevel.getStart() > 0 && userExperience - this.gameResult.getGems() < userLevel.getStart()) {
                userProgressLevel.setText(String.valueOf(userLevel.getLevelNumber() - 1));

                // find the level the user was on before this win
                int previousPoints = userExperience - this.gameResult.getGems();
                UserLevel oldUserLevel = null;
                // Linear scan for the level whose bounds hold the old point total; if none
                // matches, no progress is set and no animation runs.
                for (UserLevel level : GameDataManager.getInstance().userLevels) {
                    if (level.isInBounds(previousPoints)) {
                        oldUserLevel = level;
                        break;
                    }
                }
                if (oldUserLevel != null) {
                    // Progress is a 0..100 share of the old level's span, e.g. start 100, end 200
                    // and 170 old points give 1.0 per point and 70.
                    float percentPerLevel = 100f / (oldUserLevel.getEnd() - oldUserLevel.getStart());
                    int startProgress = (int) (percentPerLevel * (userExperience - this.gameResult.getGems() - oldUserLevel.getStart()));
                    userProgressBar.setProgress(startProgress);
                    ValueAnimator animation = ValueAnimator.ofInt(startProgress, 100);
                    animation.setDuration(1000);
                    animation.addUpdateListener(new UserProgressListener(this));
                    animation.addListener(new LevelUpAnimationListener(this, context));
                    animation.setStartDelay(500);
                    // Posting runs the start from the view's message queue after the constructor
                    // returns, and the 500 ms start delay applies from there.
                    userProgressBar.post(animation::start);
                }
            } else {
                userProgressLevel.setText(String.valueOf(userLevel.getLevelNumber()));
                // Same level: animate from the old to the new share, e.g. start 100, end 200, 150
                // points and 20 gems give 30 to 50 over 500 ms.
                float percentPerLevel = 100f / (userLevel.getEnd() - userLevel.getStart());
                int startProgress = (int) (percentPerLevel * (userExperience - this.gameResult.getGems() - userLevel.getStart()));
                int endProgress = (int) (percentPerLevel * (userExperience - userLevel.getStart()));
                userProgressBar.setProgress(startProgress);
                ValueAnimator animation = ValueAnimator.ofInt(startProgress, endProgress);
                animation.setDuration(500);
                animation.setStartDelay(500);
                animation.addUpdateListener(new UserProgressListener(this));
                animation.addListener(new LevelCompleteListener(this, context));
                userProgressBar.post(animation::start);
            }
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);
        // Persistent count of wins that earned gems; it grows only in the gems > 0 branch and
        // drives both the offer choice and the reward bar.
        int counter = prefs.getInt("win_dialog_gift_counter", 0);

        if (this.gameResult.getGems() > 0) {

            counter = counter + 1;
            // Every tenth win gets a gift: multiples of 20 go to giftType 2 for non-VIP users,
            // e.g. counter 20 gives 20 / 10 = 2, even; counters 10, 30 and VIP users at 20 fall
            // through to giftType 3.
            if (counter % 10 == 0 && ((counter / 10) % 2) == 0 && !GameDataManager.getInstance().getUser().isVip()) {
                giftType = 2;
                showWinGems(this.gameResult.getGems(), 0, new OffersHideListener(this));

                // Gift wins hide the extra-reward group, and in the rate-level layout the play
                // button's top margin is cleared; requestLayout applies the changed params.
                extraRewardGroup.setVisibility(View.GONE);
                if (RemoteConfigManager.getInstance().isRateLevelEnabled()) {
                    ((ViewGroup.MarginLayoutParams)play.getLayoutParams()).topMargin = 0;
                    play.requestLayout();
                }

            } else if (counter % 10 == 0) {
                giftType = 3;
                offersContainer.setStateListAnimator(null);
                // All three gifts behave the same; the reward is drawn at random in performAction.
                showWinGems(this.gameResult.getGems(), 0, new OffersExitListener(this));

                extraRewardGroup.setVisibility(View.GONE);
                if (RemoteConfigManager.getInstance().isRateLevelEnabled()) {
                    ((ViewGroup.MarginLayoutParams)play.getLayoutParams()).topMargin = 0;
                    play.requestLayout();
                }

            } else if (RemoteConfigManager.getInstance().config.getBoolean("new_interstitial_ads_interval")) {
                if (!GameDataManager.getInstance().getUser().isAdsRemoved() && RewardedAdManager.instance.isReady() && needToShowRewardedVideoButton() && !GameDataManager.getInstance().getUser().isVip()) {
                    int alreadyShown = prefs.getInt("ads_button_shown_count", 0);
                    alreadyShown++;
                    prefs.edit().putInt("ads_button_shown_count", alreadyShown).apply();
                    giftType = 1;
                    showWinGems(this.gameResult.getGems(), 0, new OffersHideThenRefresh(this));
                } else {
                    int alreadyNotShown = prefs.getInt("ads_button_not_shown_count", 0);
                    alreadyNotShown++;
                    prefs.edit().putInt("ads_button_not_shown_count", alreadyNotShown).apply();

                    showWinGems(this.gameResult.getGems(), 0, this::onOffersShown);
                }
            } else if (counter % 5 == 0 && !GameDataManager.getInstance().getUser().isVip()) {
                giftType = 1;
                showWinGems(this.gameResult.getGems(), 0, new OffersHideThenRefresh(this));
            } else {
                showWinGems(this.gameResult.getGems(), 0, this::onOffersShown);
            }

            // Saved only after a gem win, so wins without gems leave the stored counter unchanged.
            prefs.edit().putInt("win_dialog_gift_counter", counter).apply();

            showRewardProgress(counter, true);
        } else {
            // No gems: no gem view is added, the play button pulse is scheduled directly and the
            // reward bar animates from the stored count to itself.
            onOffersShown();

            showRewardProgress(counter, false);
        }

        if (RemoteConfigManager.getInstance().isRateLevelEnabled()) {
            rateLevelContainer.setVisibility(View.VISIBLE);
        } else {
            rateLevelContainer.setVisibility(View.GONE);
        }
    }

    // Shows the rewarded video button only while the share of shown buttons stays below the configured percentage
    private boolean needToShowRewardedVideoButton() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);
        int alreadyShown = preferences.getInt("ads_button_shown_count", 0);
        int total = preferences.getInt("ads_button_not_shown_count", 0) + alreadyShown;
        // With no recorded decisions it returns false, so the first eligible win goes to the
        // not-shown counter and seeds the ratio.
        if (total > 0) {
            // E.g. 3 shown out of 12 gives 25.0, and the button is shown only if the configured
            // value is above 25.
            double shownPercentage = alreadyShown * 100.0 / total;
            long targetPercentage = RemoteConfigManager.getInstance().config.getLong("rewarded_video_button_visibility");
            if (targetPercentage != preferences.getLong("pref_show_percentage", 0L)) {
                // the configured percentage changed, start counting again
                preferences.edit().putInt("ads_button_shown_count", 0).putInt("ads_button_not_shown_count", 0)
                        .putLong("pref_show_percentage", targetPercentage).apply();
                // The last target is kept in pref_show_percentage; returning false after the reset
                // skips the button for this win.
                return false;
            }
            return shownPercentage < RemoteConfigManager.getInstance().config.getLong("rewarded_video_button_visibility");
        }
        return false;
    }

    /**
     * Shows progress toward the next ten-win reward on a 0..1000 bar in steps of 100. When
     * justWon, counter already includes this win, so the bar first shows the previous count and
     * RewardProgressAnimator moves it forward after 500 ms; e.g. counter 7 shows 6/10 at 600 and
     * animates to 700, while counter 10 goes from 900 to 0.
     */
    public final void showRewardProgress(int counter, boolean justWon) {
        rewardProgress.setMax(1000);

        int newCounter = justWon ? counter - 1 : counter;

        rewardCounter.setText(String.format(Locale.getDefault(), "%d/%d", newCounter % 10, 10));
        rewardProgress.setProgress(100 * (newCounter % 10));
        rewardProgress.postDelayed(new RewardProgressAnimator(this, newCounter, counter), 500L);
    }

    public void openOffer() {
        // The extra-gems offer plays a rewarded video; the reward arrives in onRewardEarned.
        refreshRewardButton();
    }

    @Override
    public void onRewardEarned() {
        // Only the extra-gems video offer pays out; resetting giftType first means a repeated
        // callback adds nothing, and the display is rebuilt with 10 gems added to the level's
        // gems.
        if (giftType == 1) {
            giftType = 0;
            GameDataManager.getInstance().addGems(10);

            offersContainer.removeAllViews();
            showWinGems(gameResult.getGems() + 10, 0, NoOpAnimationListener.instance);
        }
    }

    /**
     * The first gift tile; it grants as the others do.
     */
    public final void selectFirstGift() {
        performAction();
    }

    /**
     * Picks 5, 10 or 15 by shuffling and taking the last element, grants it at once, then scales
     * offersContainer to zero over 400 ms after a 300 ms delay; the stop listener replaces the
     * content with the level gems and the gift shown separately.
     */
    public final void performAction() {
        ArrayList<Integer> rewards = new ArrayList<Integer>() {{
            add(5);
            add(10);
            add(15);
        }};

        Collections.shuffle(rewards);

        int gems = rewards.get(rewards.size() - 1);
        GameDataManager.getInstance().addGems(gems);

        AnimationBuilder hideAnimation = ViewAnimator.animate(offersContainer);
        ViewAnimator hideAnimator = hideAnimation.viewAnimator;
        hideAnimator.interpolator = new AccelerateInterpolator();
        hideAnimator.startDelay = 300L;
        hideAnimator.duration = 400L;
        float[] scaleOut = {1.0F, 0.0F};
        hideAnimation.property("scaleX", scaleOut);
        hideAnimation.property("scaleY", scaleOut);
        hideAnimation.viewAnimator.stopListener = () -> {
            offersContainer.removeAllViews();
            showWinGems(gameResult.getGems(), gems, NoOpAnimationListener.instance);
        };
        hideAnimation.start();
    }

    @Override
    public void onBackPressed() {
        // Nulling the listener after its call makes later back presses do nothing.
        if (backClickListener != null) {
            backClickListener.onClick(null);
            backClickListener = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // A casino dialog that is still open is dismissed when this dialog leaves the window.
        if (casinoDialog != null && casinoDialog.isShowing()) {
            casinoDialog.dismiss();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Schedules the play-button pulse half a second later; it serves as the show-animation
     * callback or is called directly when no gems were won.
     */
    public final void onOffersShown() {
        play.postDelayed(new PlayButtonPulse(this), 500L);
    }

    @Override
    public View getLoadingView() {
        return loading;
    }

    @Override
    public int getLayoutId() {
        // Uses the same remote flag that showWinGems checks for its child layout, so dialog and
        // gem view variants stay matched.
        return RemoteConfigManager.getInstance().isRateLevelEnabled() ? R.layout.dialog_win_rate_level : R.layout.dialog_win;
    }

    /**
     * Adds the gem display to offersContainer and scales it in. Replacements must clear the
     * container first, as the callers do. The listener is handed to the show animation; callers
     * pass an offer swap, onOffersShown, or NoOpAnimationListener when the play button should not be
     * revealed again.
     */
    public final void showWinGems(int gems, int additionalGems, AnimationListener.Stop listener) {

        // Inflated without attaching so that addView below decides when it joins offersContainer.
        View child = LayoutInflater.from(getContext()).inflate(RemoteConfigManager.getInstance().isRateLevelEnabled() ? R.layout.win_gems_rate_level : R.layout.win_gems, offersContainer, false);

        TextView winGems = child.findViewById(R.id.winGems);
        winGems.setText(String.format(Locale.getDefault(), "+%d", gems));
        View giftGroup = child.findViewById(R.id.giftGroup);
        if (additionalGems > 0) {
            // giftGroup is null-checked so a layout may lack it, but giftGems is not, so any
            // layout used with additionalGems > 0 must contain it.
            if (giftGroup != null) {
                giftGroup.setVisibility(View.VISIBLE);
            }
            TextView giftGems = child.findViewById(R.id.giftGems);
            giftGems.setText(String.format(Locale.getDefault(), "+%d", additionalGems));
            giftGems.setVisibility(View.VISIBLE);
        } else {
            if (giftGroup != null) {
                giftGroup.setVisibility(View.GONE);
            }
        }
        offersContainer.addView(child);

        offersContainer.post(new OffersShowThenCallback(this, listener));
    }

    /**
     * Clears giftType so onRewardEarned will not pay again, and rebuilds the display with the
     * bonus added to the level's gems.
     */
    public void addBonusGems(int bonusGems) {
        giftType = 0;
        offersContainer.removeAllViews();
        showWinGems(gameResult.getGems() + bonusGems, 0, NoOpAnimationListener.instance);
    }

    /**
     * Maps game type codes 0 to 7 to names; any other code yields an empty string.
     */
    public static String getGameName(int gameType) {
        switch (gameType) {
            case 0:
                return "FillWords";
            case 1:
                return "WordSearch";
            case 2:
                return "WordStacks";
            case 3:
                return "PictureWordStacks";
            case 4:
                return "OppositeWords";
            case 5:
                return "Associations";
            case 6:
                return "Crosswords";
            case 7:
                return "WordTrip";
            default:
                return "";
        }
    }
}
