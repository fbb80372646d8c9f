/*
 * Click listener that sends a tap on its view through the promo activity's onBackPressed, running
 * the same handling the system back key triggers.
 */
package promo.interstitial;

import android.view.View;

import com.jalsario.crosspromo.activity.InterstitialAdPromoActivity;

public final class InterstitialBackClickListener implements View.OnClickListener {
    public final InterstitialAdPromoActivity activity;

    public InterstitialBackClickListener(InterstitialAdPromoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
