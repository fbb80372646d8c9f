/*
 * Completion callback for ads initialization that holds one BaseGameActivity and tells it to set
 * up its banner ad when initialization reports done.
 */
package app.game.listeners;

import com.jalsario.words.activity.BaseGameActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitializedListener implements OnInitializationCompleteListener {

    /**
     * Held strongly, so the activity stays reachable for as long as this listener is referenced.
     */
    public final BaseGameActivity activity;

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Sets up the banner ad once this callback fires; its argument is ignored.
        this.activity.setupBannerAd();
    }

    public AdsInitializedListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
