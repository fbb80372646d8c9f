package com.jalsario.words.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;

import app.wordgame.WordApp;
import app.dialog.ThemedDialogBase;
import app.dialog.TapTrackingDismissListener;
import app.promo.SoundManager;
import d.j.a.u;

/**
 * Settings dialog that shows the music, sound and notification state as switch images.
 */
public class DialogSettings extends ThemedDialogBase {

    public static final int defaultValue = 0;
    @BindView(R.id.settingsBackground)
    public ImageView settingsBackground;
    @BindView(R.id.settings_music_switch)
    public ImageView musicSwitch;
    @BindView(R.id.settings_sound_switch)
    public ImageView soundSwitch;
    @BindView(R.id.settings_notifications_switch)
    public ImageView notificationsSwitch;

    public DialogSettings(Context context) {
        super(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);

        u.d().e(2131231372).c(settingsBackground, null);

        // Preload the switch images for both states
        u.d().e(2131231253).b();
        u.d().e(2131231254).b();

        u.d().e(2131231406).b();
        u.d().e(2131231405).b();

        u.d().e(2131231275).b();
        u.d().e(2131231263).b();

        // Music and sound state come from SoundManager, but notifications come from the
        // "show_notifications" preference, which counts as on when the key was never written.
        updateMusicSwitch(SoundManager.isMusicEnabled());
        updateSoundSwitch(SoundManager.isSoundEnabled());
        updateNotificationsSwitch(prefs.getBoolean("show_notifications", true));

        setOnDismissListener(TapTrackingDismissListener.INSTANCE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_settings;
    }

    /**
     * Only swaps the image; the click handlers persist the setting and start or stop music
     * themselves.
     */
    public final void updateMusicSwitch(boolean musicEnabled) {
        if (musicEnabled) {
            u.d().e(2131231254).c(musicSwitch, null);
        } else {
            u.d().e(2131231253).c(musicSwitch, null);
        }
    }

    public final void updateSoundSwitch(boolean soundEnabled) {
        if (soundEnabled) {
            u.d().e(2131231406).c(soundSwitch, null);
        } else {
            u.d().e(2131231405).c(soundSwitch, null);
        }
    }

    public final void updateNotificationsSwitch(boolean notificationsEnabled) {
        if (notificationsEnabled) {
            u.d().e(2131231275).c(notificationsSwitch, null);
        } else {
            u.d().e(2131231263).c(notificationsSwitch, null);
        }
    }

}
