package app.game.listeners;

import com.jalsario.words.activity.BaseGameActivity;

import d.e.b.d.a.y.b_2;
import d.e.b.d.a.y.c_2;

public final class ShowResultListener implements c_2 {

    public final BaseGameActivity activity;

    @Override
    public final void a(b_2 it) {
        // Sets up the banner ad once this callback fires; its argument is ignored.
        this.activity.setupBannerAd();
    }

    public ShowResultListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
