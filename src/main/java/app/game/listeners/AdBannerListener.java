package app.game.listeners;

import android.view.ViewGroup;

import app.wordgame.AppHelper;
import app.promo.AnalyticsEvent;

import com.jalsario.words.activity.BaseGameActivity;

import d.e.b.d.a.c_2;
import d.e.b.d.a.o;

public class AdBannerListener extends c_2 {

    public final BaseGameActivity activity;

    @Override
    public void r(o loadAdError) {
        // Collapses the ad container to zero height so no empty gap is left. setLayoutParams is
        // needed for the new height to take effect.
        ViewGroup.LayoutParams layoutParams = activity.adContainer.getLayoutParams();
        layoutParams.height = 0;
        activity.adContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void o() {
        AppHelper.logEvent(AnalyticsEvent.GameBannerClicked);
    }

    public AdBannerListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
