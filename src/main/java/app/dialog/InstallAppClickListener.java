/*
 * On click, logs an install-after-game analytics event carrying the game id. It then asks the
 * instant apps API to show its install prompt over the activity, passing a browsable view intent
 * to launch after install and no referrer.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import app.wordgame.AppHelper;
import app.game.listeners.BaseActivity;
import app.promo.AnalyticsEvent;

import com.google.android.gms.instantapps.InstantApps;

public final class InstallAppClickListener implements View.OnClickListener {
    public final int gameId;
    public final BaseActivity activity;

    public InstallAppClickListener(int gameId, BaseActivity activity) {
        this.gameId = gameId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppHelper.logEvent(AnalyticsEvent.InstallAppAfterGame, Pair.create("game_id", gameId));
        InstantApps.showInstallPrompt(activity, new Intent(Intent.ACTION_VIEW, Uri.parse
                        ("https://app.example/start"))
                .addCategory(Intent.CATEGORY_BROWSABLE), 12321, null);
    }
}
