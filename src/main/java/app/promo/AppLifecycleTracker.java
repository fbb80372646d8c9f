/*
 * Counts how many of the app's own activities are resumed, ignoring ad and cross-promotion
 * activities. Each counted resume starts music, and the count shows when the app has left the
 * foreground. When a counted activity stops while the count is zero, music stops. Then, for a
 * non-VIP user without the unlock-all flag, an alarm is set to post a notification about a random
 * locked game after the remote-configured interval. The tracker must be registered as activity
 * lifecycle callbacks for the count to move.
 */
package app.promo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdActivity;
import com.jalsario.crosspromo.activity.InterstitialAdPromoActivity;
import com.jalsario.crosspromo.activity.RewardedAdPromoActivity;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.database.model.User;
import com.jalsario.words.model.Game;
import com.jalsario.words.receiver.NotificationReceiver;
import com.unity3d.services.ads.adunit.AdUnitActivity;

import app.wordgame.GameDataManager;
import app.wordgame.RemoteConfigManager;
import app.wordgame.WordApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static AppLifecycleTracker instance;
    /**
     * Resumes minus pauses of counted activities. When switching screens, A pauses (0) and B
     * resumes (1) before A stops, so A's stop sees 1. On Home, A pauses (0) and then stops at 0.
     */
    public int startedActivityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityPaused(Activity activity) {
        // Ad and promo activities are skipped in pause, resume and stop alike, so showing an ad
        // neither changes the count nor stops music.
        if (activity instanceof AdActivity || activity instanceof AdUnitActivity ||
                activity instanceof InterstitialAdPromoActivity ||
                activity instanceof RewardedAdPromoActivity) {
            return;
        }
        startedActivityCount--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof AdActivity || activity instanceof AdUnitActivity ||
                activity instanceof InterstitialAdPromoActivity ||
                activity instanceof RewardedAdPromoActivity) {
            return;
        }
        startedActivityCount++;
        // Music is requested on every counted resume, including screen-to-screen switches.
        SoundManager.playMusic();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity instanceof AdActivity || activity instanceof AdUnitActivity ||
                activity instanceof InterstitialAdPromoActivity || activity instanceof RewardedAdPromoActivity) {
            return;
        }
        // A positive count means another counted activity is in front, so the app is still
        // visible.
        if (startedActivityCount > 0) {
            return;
        }

        SoundManager.stopMusic();

        // The return reward is only scheduled once the app has left the foreground.
        prepareReturnReward();
    }

    private void prepareReturnReward() {
        User user = GameDataManager.getInstance().getUser();
        // VIP users and users with the all_games_unlocked preference set get no return
        // notification.
        if (user.isVip()) {
            return;
        }

        GameDataManager dataManager = GameDataManager.getInstance();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);
        if (preferences.getBoolean("all_games_unlocked", false)) {
            return;
        }

        // Candidates are games whose ids are not in the unlocked list; with games 1 to 5 and ids 2
        // and 4 unlocked, the candidates are 1, 3 and 5.
        List<Integer> unlockedGameIds = user.getUnlockedGameIds();

        List<Game> games = dataManager.getGames();
        List<Game> availableGames = new ArrayList<>();
        for (Game game : games) {
            if (unlockedGameIds.contains(game.getId())) {
                continue;
            }
            availableGames.add(game);
        }

        Collections.shuffle(availableGames);

        // The remote long is cast to int; zero or a negative value disables scheduling.
        int interval = (int) RemoteConfigManager.getInstance().config
                .getLong("return_notification_interval");
        if (availableGames.size() > 0 && interval > 0) {
            // The size check above keeps nextInt from getting a bound of 0, which would throw; the
            // index is always in range.
            int randomIndex = new Random(System.currentTimeMillis()).nextInt(availableGames.size());
            Game game = availableGames.get(randomIndex);

            // The notification is built now and carried inside the broadcast intent. With an
            // interval of 3, the alarm fires 3 × 86,400,000 ms after the current time.
            Notification notification = NotificationHelper.getInstance()
                    .buildNotification(game);
            // interval is in days
            long triggerAtMillis = interval * AlarmManager.INTERVAL_DAY + System.currentTimeMillis();

            // Notification channels exist only from API 26; the words_channel channel is
            // registered here so it exists before the alarm posts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = WordApp.instance.getString(R.string.channel_name);
                String channelDescription = WordApp.instance.getString(R.string.channel_description);
                NotificationChannel channel = new NotificationChannel("words_channel", channelName, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(channelDescription);
                NotificationManager notificationManager = WordApp.instance.getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }

            // The receiver gets notification id 0, the built notification and the chosen game's id
            // for the reward.
            Intent intent = new Intent(WordApp.instance, NotificationReceiver.class);
            intent.putExtra("notification_id", 0);
            intent.putExtra("notification", notification);
            intent.putExtra("unlocked_game_reward_notification_key_id", game.getId());
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent with fresh extras.
            // Setting an alarm for an existing PendingIntent replaces the earlier alarm, so at
            // most one return notification is pending.
            PendingIntent broadcast = PendingIntent.getBroadcast(WordApp.instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) WordApp.instance.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // RTC_WAKEUP uses wall-clock time and can wake the device; on newer APIs set()
                // lets the system defer delivery somewhat.
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, broadcast);
            }
        }
    }
}
