package app.dialog;

import android.view.View;
import android.widget.Toast;

import app.wordgame.AppHelper;
import app.wordgame.WordApp;
import app.promo.ads.RewardedAdManager;
import app.game.listeners.BaseActivity;
import app.word.game.model.RewardedVideoRewardEvent;
import app.word.game.model.RewardedVideoStatusEvent;
import app.promo.AnalyticsEvent;

import com.jalsario.smart.word.search.R;

import h.a.a.c_2;

public abstract class RewardVideoDialogBase extends ThemedDialogBase {

    public boolean rewardPending;
    public BaseActivity host;

    public abstract View getRewardButton();

    public abstract void grantReward();

    /**
     * Three outcomes: button shown and reward pending; a loaded ad shown at once; or a toast plus
     * analytics event.
     */
    public void refreshRewardButton() {
        if (RewardedAdManager.instance.canShow()) {
            getRewardButton().setVisibility(View.VISIBLE);
            rewardPending = true;
        } else if (RewardedAdManager.instance.hasLoadedAd()) {
            getRewardButton().setVisibility(View.GONE);
            rewardPending = false;
            RewardedAdManager.instance.showRewarded(host);
        } else {
            getRewardButton().setVisibility(View.GONE);
            rewardPending = false;
            Toast.makeText(WordApp.instance, R.string.no_video_ads, Toast.LENGTH_SHORT).show();
            AppHelper.logEvent(AnalyticsEvent.RewardedAdsNotAvailable);
        }
    }

    public RewardVideoDialogBase(BaseActivity activity) {
        super(activity);
        host = activity;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        c_2 bus = c_2.b();
        boolean registered;
        synchronized (bus) {
            // Checks first so repeated attaches never register the dialog twice.
            registered = bus.b.containsKey(this);
        }
        if (!registered) {
            c_2.b().j(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops the activity reference once the dialog leaves the window.
        host = null;
        c_2 bus = c_2.b();
        boolean registered;
        synchronized (bus) {
            registered = bus.b.containsKey(this);
        }
        // Only unregisters if registered, so a detach without a matching attach is tolerated.
        if (registered) {
            c_2.b().l(this);
        }
        super.onDetachedFromWindow();
    }

    @h.a.a.l
    public void onRewardedVideoReward(RewardedVideoRewardEvent event) {
        grantReward();
    }

    @h.a.a.l
    public void onRewardedVideoStatusChanged(RewardedVideoStatusEvent event) {
        // Acts only while a reward is pending and clears the flag first, so repeated status events
        // refresh once until it is set again.
        if (this.rewardPending) {
            this.rewardPending = false;
            refreshRewardButton();
        }
    }
}
