/*
 * Robolectric tests of the return reward. leave() calls onPause and onStop on MenuActivity through
 * the instrumentation. The tests then inspect the alarm scheduled with the shadow AlarmManager,
 * using the game id carried in its broadcast intent. Firing that alarm through the shadow sends
 * the broadcast to NotificationReceiver, and the tests check the posted notification and the
 * user's unlocked ids. The last test builds a new MenuActivity from the notification's content
 * intent and follows DialogReturnReward to the named game's PacksFragment.
 * AppLifecycleTracker.instance is cleared before the class and after every test.
 */
package com.jalsario.smart.word.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.smart.word.search.fragment.GamesFragment;
import com.jalsario.smart.word.search.fragment.PacksFragment;
import com.jalsario.words.dialog.DialogReturnReward;
import com.jalsario.words.dialog.DialogSettings;
import com.jalsario.words.model.Game;
import com.jalsario.words.receiver.NotificationReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;

import app.promo.AppLifecycleTracker;
import app.wordgame.GameDataManager;

/** The return reward: leaving schedules a reminder, the alarm posts it and unlocks a game, its tap shows the reward. */
@RunWith(RobolectricTestRunner.class)
public class ReturnRewardTest {

    /**
     * Set by start(). The notification-tap test replaces it with the activity built from the tap
     * intent.
     */
    MenuActivity activity;
    /**
     * The application context, used for system services, preferences and string lookups.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StartApp.resetApp();
    }

    /** Each test's app is a fresh process, which registers its tracker only while none exists. */
    @BeforeClass
    public static void noTrackerYet() {
        AppLifecycleTracker.instance = null;
    }

    @After
    public void tearDown() {
        // Clears the tracker after every test as well as before the class, so each test starts
        // with none.
        noTrackerYet();
        StartApp.closeDatabase();
    }

    void start() throws Exception {
        activity = (MenuActivity) StartApp.launch();
        StartApp.runUntil(() -> activity.dataLoaded && GameDataManager.getInstance().isLoaded()
                && fragment(GamesFragment.class) != null);
    }

    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only isAdded is required, so an added fragment still counts before its view exists.
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The user leaves the app: the screen is paused, then stopped. */
    void leave() {
        // Calls onPause then onStop directly and in that order, without finishing the activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
    }

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    boolean unlocked(int gameId) {
        return GameDataManager.getInstance().getUser().getUnlockedGameIds().contains(gameId);
    }

    /** Leaves the app; gives the alarm that it schedules, for a day later and a locked game. */
    ShadowAlarmManager.ScheduledAlarm leaveAndCheckAlarm() {
        // The time taken before leaving gives a lower bound: the trigger must be at least before +
        // 86,400,000 ms, which is 24 hours.
        long before = ShadowSystem.currentTimeMillis();
        leave();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertNotNull(alarm);
        // return_notification_interval is 1 day in the remote config defaults
        assertTrue(alarm.getTriggerAtMs() >= before + 86400000L);
        // The intent saved in the alarm's PendingIntent is the broadcast that the alarm will send.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), broadcast.getComponent().getClassName());
        // The game the alarm names must still be locked when the alarm is scheduled.
        assertFalse(unlocked(gameId(alarm)));
        return alarm;
    }

    static int gameId(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Gives -1 when the extra is missing.
        return shadowOf(alarm.operation).getSavedIntent().getIntExtra("unlocked_game_reward_notification_key_id", -1);
    }

    /** Leaves the app and lets the alarm go off; gives the game that it names. */
    int leaveAndFireAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = leaveAndCheckAlarm();
        // Sends the alarm's PendingIntent as if its time had come.
        alarms().fireAlarm(alarm);
        // a frame passes, so that a pending layout no longer holds back the broadcast
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return gameId(alarm);
    }

    @Test
    public void leavingTheAppSchedulesTheReminderForALockedGame() throws Exception {
        start();
        // No alarm exists before leaving, so the one found afterwards comes from leaving.
        assertNull(alarms().peekNextScheduledAlarm());
        leaveAndCheckAlarm();
    }

    @Test
    public void vipUserGetsNoReminder() throws Exception {
        start();
        // VIP is set on the loaded user after start. Leaving then schedules no alarm at all.
        GameDataManager.getInstance().getUser().setVip(true);
        leave();
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void alarmPostsTheNotificationNamingTheGameAndUnlocksIt() throws Exception {
        start();
        int gameId = leaveAndFireAlarm();

        // Exactly one notification is posted, on "words_channel", and that channel exists.
        assertEquals(1, shadowOf(notifications()).size());
        Notification notification = shadowOf(notifications()).getNotification(0);
        assertEquals("words_channel", notification.getChannelId());
        assertNotNull(notifications().getNotificationChannel("words_channel"));
        // The custom content view is inflated into a throwaway FrameLayout so its subtitle text
        // can be read.
        View shown = notification.contentView.apply(context, new FrameLayout(context));
        String name = context.getString(GameDataManager.getInstance().getGame(gameId).getName());
        assertEquals(name + " is now unlocked!",
                ((TextView) shown.findViewById(R.id.notification_subtitle)).getText().toString());
        assertTrue(unlocked(gameId));
    }

    @Test
    public void notificationsOffInSettingsPostNothingAndUnlockNothing() throws Exception {
        start();
        activity.findViewById(R.id.settingsBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        DialogSettings settings = (DialogSettings) ShadowDialog.getLatestDialog();
        // One click turns notifications off from the default of on, as the stored false confirms.
        settings.notificationsSwitch.performClick();
        settings.dismiss();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_notifications", true));

        int gameId = leaveAndFireAlarm();
        // With the setting off, the fired alarm posts nothing and the named game stays locked.
        assertEquals(0, shadowOf(notifications()).size());
        assertFalse(unlocked(gameId));
    }

    @Test
    public void tappingTheNotificationShowsTheRewardAndItsDismissOpensTheGame() throws Exception {
        start();
        int gameId = leaveAndFireAlarm();
        Notification notification = shadowOf(notifications()).getNotification(0);

        // the tap starts the activity that the notification's intent names, as the host does
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The tap intent targets MenuActivity.
        assertEquals(MenuActivity.class.getName(), tap.getComponent().getClassName());
        // A new MenuActivity is built from the tap intent. runUntil waits for its data and for the
        // reward dialog.
        activity = Robolectric.buildActivity(MenuActivity.class, tap).setup().get();
        StartApp.runUntil(() -> activity.dataLoaded && ShadowDialog.getLatestDialog() instanceof DialogReturnReward);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogReturnReward);
        assertTrue(dialog.isShowing());
        Game game = GameDataManager.getInstance().getGame(gameId);
        DialogReturnReward reward = (DialogReturnReward) dialog;
        assertEquals(context.getString(game.getName()), reward.gameName.getText().toString());
        StartApp.runUntil(() -> reward.gameImage.getDrawable() != null);
        assertNotNull(reward.gameImage.getDrawable());

        // "ok" dismisses the dialog and opens PacksFragment, whose "game_id_extra" argument is the
        // rewarded game.
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        StartApp.runUntil(() -> fragment(PacksFragment.class) != null);
        assertEquals(gameId, fragment(PacksFragment.class).getArguments().getInt("game_id_extra"));
    }
}
