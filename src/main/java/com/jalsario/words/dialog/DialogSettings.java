/*
 * Settings dialog with three image toggles for music, sound and notifications, drawn over a
 * background image. The constructor reads each current setting and draws each switch with the
 * matching on or off drawable. Music and sound come from SoundManager, and notifications come from
 * default shared preferences. The click handlers that flip the settings live in the view binding,
 * which calls back into the three update methods to redraw a switch.
 */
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
import com.squareup.picasso.Picasso;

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
        // These are the same preferences that the binding's notifications toggle writes to, so the
        // key read below must match the key used there.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);

        // The bound image fields must already be set when super(context) returns, because they are
        // used here as Picasso targets.
        Picasso.get().load(R.drawable.settings_background).into(settingsBackground, null);

        // Preload the switch images for both states
        Picasso.get().load(R.drawable.music_off).fetch();
        Picasso.get().load(R.drawable.music_on).fetch();

        Picasso.get().load(R.drawable.sound_on).fetch();
        Picasso.get().load(R.drawable.sound_off).fetch();

        Picasso.get().load(R.drawable.notifications_on).fetch();
        Picasso.get().load(R.drawable.notifications_off).fetch();

        updateMusicSwitch(SoundManager.isMusicEnabled());
        updateSoundSwitch(SoundManager.isSoundEnabled());
        // A missing key counts as enabled, so a fresh install shows notifications as on.
        updateNotificationsSwitch(prefs.getBoolean("show_notifications", true));

        setOnDismissListener(TapTrackingDismissListener.INSTANCE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_settings;
    }

    /**
     * Picks the on or off drawable and loads it into the switch. The fetch calls in the
     * constructor warm Picasso's cache for both images, so a toggle can swap from the cache.
     */
    public final void updateMusicSwitch(boolean musicEnabled) {
        if (musicEnabled) {
            Picasso.get().load(R.drawable.music_on).into(musicSwitch, null);
        } else {
            Picasso.get().load(R.drawable.music_off).into(musicSwitch, null);
        }
    }

    public final void updateSoundSwitch(boolean soundEnabled) {
        if (soundEnabled) {
            Picasso.get().load(R.drawable.sound_on).into(soundSwitch, null);
        } else {
            Picasso.get().load(R.drawable.sound_off).into(soundSwitch, null);
        }
    }

    public final void updateNotificationsSwitch(boolean notificationsEnabled) {
        if (notificationsEnabled) {
            Picasso.get().load(R.drawable.notifications_on).into(notificationsSwitch, null);
        } else {
            Picasso.get().load(R.drawable.notifications_off).into(notificationsSwitch, null);
        }
    }

}
