/*
 * Handles banner ad events for the game screen. A failed load collapses the ad container to zero
 * height, and a click is logged as an analytics event.
 */
package app.game.listeners;

import android.view.ViewGroup;

import app.wordgame.AppHelper;
import app.promo.AnalyticsEvent;

import com.jalsario.words.activity.BaseGameActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdBannerListener extends AdListener {

    public final BaseGameActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The container's own params object is changed and then set again, so the container is
        // laid out again with zero height and leaves no blank space.
        ViewGroup.LayoutParams layoutParams = activity.adContainer.getLayoutParams();
        layoutParams.height = 0;
        activity.adContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onAdClicked() {
        AppHelper.logEvent(AnalyticsEvent.GameBannerClicked);
    }

    public AdBannerListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
