/*
 * Click handler that logs an install event tagged with the current gameId and then asks the
 * Instant Apps API to show its install prompt.
 */
package app.game.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import app.wordgame.AppHelper;
import app.promo.AnalyticsEvent;

import com.jalsario.words.activity.BaseGameActivity;

import com.google.android.gms.instantapps.InstantApps;

public final class InstallAppClickListener implements View.OnClickListener {

    public final BaseGameActivity activity;

    @Override
    public final void onClick(View view) {
        AppHelper.logEvent(AnalyticsEvent.InstallAppDuringGame, Pair.create("game_id", this.activity.gameId));
        // The browsable VIEW intent is passed as the post-install intent, with 12321 as the
        // request code and a null referrer.
        InstantApps.showInstallPrompt(this.activity, new Intent("android.intent.action.VIEW", Uri.parse("https://game.example/start")).addCategory("android.intent.category.BROWSABLE"), 12321, null);
    }

    public InstallAppClickListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
