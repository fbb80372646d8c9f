/*
 * Base for dialogs that grant a reward by showing a rewarded video ad. refreshRewardButton picks
 * one of three outcomes from the ad manager's state. While attached to a window, the dialog
 * listens on the default EventBus. A reward event calls onRewardEarned, and a status event retries
 * the button only if a load was pending.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

import app.wordgame.AppHelper;
import app.wordgame.WordApp;
import app.promo.ads.RewardedAdManager;
import app.game.listeners.BaseActivity;
import app.wordgame.core.events.RewardedVideoRewardEvent;
import app.wordgame.core.events.RewardedVideoStatusEvent;
import app.promo.AnalyticsEvent;

import com.jalsario.smart.word.search.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class RewardVideoDialogBase extends ThemedDialogBase {

    /**
     * Set while waiting for an ad that is still loading; cleared on every other outcome and before
     * each retry.
     */
    public boolean rewardPending;
    /**
     * The activity the ad is shown over; it is set in the constructor and cleared on detach.
     */
    public BaseActivity host;

    public abstract View getLoadingView();

    public abstract void onRewardEarned();

    /**
     * A loading ad shows the loading view and waits for a status event. A ready ad hides the
     * loading view and is shown over host. Otherwise a short toast is shown and the missing ad is
     * logged.
     */
    public void refreshRewardButton() {
        if (RewardedAdManager.instance.isLoading()) {
            getLoadingView().setVisibility(View.VISIBLE);
            rewardPending = true;
        } else if (RewardedAdManager.instance.isReady()) {
            getLoadingView().setVisibility(View.GONE);
            rewardPending = false;
            RewardedAdManager.instance.showRewarded(host);
        } else {
            getLoadingView().setVisibility(View.GONE);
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
        EventBus bus = EventBus.getDefault();
        boolean registered;
        synchronized (bus) {
            registered = bus.isRegistered(this);
        }
        // EventBus rejects registering the same subscriber twice, so registration is checked
        // first.
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops the activity reference once the dialog leaves the window.
        host = null;
        EventBus bus = EventBus.getDefault();
        boolean registered;
        synchronized (bus) {
            registered = bus.isRegistered(this);
        }
        if (registered) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onRewardedVideoReward(RewardedVideoRewardEvent event) {
        onRewardEarned();
    }

    @Subscribe
    public void onRewardedVideoStatusChanged(RewardedVideoStatusEvent event) {
        // Only a dialog that asked while an ad was loading reacts. Clearing the flag first lets
        // refreshRewardButton decide afresh and set it again if the ad is still loading.
        if (this.rewardPending) {
            this.rewardPending = false;
            refreshRewardButton();
        }
    }
}
