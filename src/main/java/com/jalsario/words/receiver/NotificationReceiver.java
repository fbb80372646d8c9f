/*
 * Broadcast handler that, when the user's preference allows, posts a reward notification for the
 * game whose id is carried in the intent, and unlocks that game if needed. Only the default
 * notification id produces a notification; for any other id nothing is posted.
 */
package com.jalsario.words.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.jalsario.words.model.Game;

import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.promo.AnalyticsEvent;
import app.promo.NotificationHelper;

public class NotificationReceiver extends BroadcastReceiver {

    public static final int DEFAULT_NOTIFICATION_ID = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The preference defaults to true, so notifications show unless the user has turned them
        // off.
        boolean showNotifications = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("show_notifications", true);

        if (!showNotifications) {
            return;
        }

        int notificationId = intent.getIntExtra("notification_id", DEFAULT_NOTIFICATION_ID);
        Notification notification = null;

        if (notificationId == DEFAULT_NOTIFICATION_ID) {
            AppHelper.logEvent(AnalyticsEvent.ReturnRewardNotificationShown);

            // A missing extra gives -1; the looked-up game is null-checked, so an unknown id posts
            // nothing and unlocks nothing.
            int unlockedGameId = intent.getIntExtra("unlocked_game_reward_notification_key_id", -1);
            Game unlockedGame = GameDataManager.getInstance().getGame(unlockedGameId);

            if (unlockedGame != null) {
                notification = NotificationHelper.getInstance().buildNotification(unlockedGame);
                GameDataManager.getInstance().unlockGameIfNeeded(unlockedGame);
            }
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting reuses notificationId (0 here), so a later reward notification replaces an
        // earlier one that is still shown.
        if (notificationManager != null && notification != null) {
            notificationManager.notify(notificationId, notification);
        }
    }
}
