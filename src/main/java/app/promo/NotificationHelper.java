package app.promo;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.wordgame.WordApp;

import com.jalsario.smart.word.search.R;
import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.words.model.Game;

import java.util.Locale;

public class NotificationHelper {

    public static NotificationHelper instance;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public Notification buildNotification(Game game) {

        Intent notificationIntent = new Intent(WordApp.instance, MenuActivity.class);
        notificationIntent.putExtra("notification_key_id", 0);
        // Carries the id of the unlocked game to the menu, whose MenuSetupListener shows the reward.
        notificationIntent.putExtra("unlocked_game_reward_notification_key_id", game.getId());
        notificationIntent.putExtra("from_splash", false);

        // The back stack comes from the parent declared for MenuActivity, which as the launcher
        // screen declares none. With request code 0 and FLAG_UPDATE_CURRENT, a newer notification
        // replaces the extras of an earlier pending intent, so the latest game id wins.
        PendingIntent pendingIntent = TaskStackBuilder.create(WordApp.instance)
                .addParentStack(MenuActivity.class)
                .addNextIntent(notificationIntent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews contentView = new RemoteViews(WordApp.instance.getPackageName(), R.layout.view_collapsed_notification);
        contentView.setImageViewResource(R.id.icon, R.drawable.ic_notification);

        contentView.setImageViewResource(R.id.texture, R.drawable.bg_notification);
        // getName() returns a string resource id, not text.
        String gameName = WordApp.instance.getString(game.getName());
        contentView.setTextViewText(R.id.notification_title, WordApp.instance.getString(R.string.app_name));
        // The game name is inserted into the localized template.
        contentView.setTextViewText(R.id.notification_subtitle,
                String.format(Locale.getDefault(), WordApp.instance.getString(R.string.unlockgame_notification_title), gameName));

        // On Android 8 and later the "words_channel" channel must exist, or the notification is
        // not shown. Auto-cancel dismisses it on tap.
        return new NotificationCompat.Builder(WordApp.instance, "words_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setCustomContentView(contentView)
                .build();
    }


}
