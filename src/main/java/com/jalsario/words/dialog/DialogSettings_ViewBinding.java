/*
 * Binds DialogSettings' views and holds the behaviour of its four buttons. Each switch handler
 * plays a tap, computes the inverted setting, persists it to default shared preferences with
 * apply, and then redraws the switch through the dialog's update method. The close button only
 * dismisses. The clickable views are kept in fields so that unbind can detach their listeners, and
 * unbind throws if it is called twice.
 */
package com.jalsario.words.dialog;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;

import app.wordgame.WordApp;
import app.promo.SoundManager;

public class DialogSettings_ViewBinding implements Unbinder {
  private DialogSettings target;

  private View musicSwitchView;

  private View soundSwitchView;

  private View notificationsSwitchView;

  private View closeView;

  public DialogSettings_ViewBinding(DialogSettings target) {
    // Uses the dialog window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public DialogSettings_ViewBinding(final DialogSettings target, View source) {
    this.target = target;

    View view;
    target.settingsBackground = Utils.findRequiredViewAsType(source, R.id.settingsBackground, "field 'settingsBackground'", ImageView.class);
    // The same view serves as both the musicSwitch field and the click target, so it is found once
    // and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.settings_music_switch, "field 'musicSwitch' and method 'onMusicClick'");
    target.musicSwitch = Utils.castView(view, R.id.settings_music_switch, "field 'musicSwitch'", ImageView.class);
    musicSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);

        // The new state is the inverse of what SoundManager reports. For example, if music is on
        // this gives false, which is stored, stops playback and shows the music_off image.
        boolean musicEnabled = !SoundManager.isMusicEnabled();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);
        prefs.edit().putBoolean("musicEnabled", musicEnabled).apply();

        if (musicEnabled == false) {
          SoundManager.stopMusic();
        } else {
          SoundManager.playMusic();
        }

        target.updateMusicSwitch(musicEnabled);

        if (musicEnabled) {
          SoundManager.playMusic();
        } else {
          SoundManager.stopMusic();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_sound_switch, "field 'soundSwitch' and method 'onSoundsClick'");
    target.soundSwitch = Utils.castView(view, R.id.settings_sound_switch, "field 'soundSwitch'", ImageView.class);
    soundSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);

        // Unlike the music handler, nothing is started or stopped here; the flag is persisted and
        // the switch is redrawn.
        boolean soundEnabled = !SoundManager.isSoundEnabled();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);
        prefs.edit().putBoolean("soundEnabled", soundEnabled).apply();

        target.updateSoundSwitch(soundEnabled);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_notifications_switch, "field 'notificationsSwitch' and method 'onNotificationsClick'");
    target.notificationsSwitch = Utils.castView(view, R.id.settings_notifications_switch, "field 'notificationsSwitch'", ImageView.class);
    notificationsSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);
        // Reads and flips the stored flag itself, using the same default of true as the dialog. So
        // the first tap on a fresh install writes false and shows notifications_off.
        boolean notificationsEnabled = !prefs.getBoolean("show_notifications", true);
        prefs.edit().putBoolean("show_notifications", notificationsEnabled).apply();
        target.updateNotificationsSwitch(notificationsEnabled);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Close dismisses without the tap sound that the other buttons play.
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    DialogSettings target = this.target;
    // Guards against a second unbind: target is nulled first, so a repeat call fails here rather
    // than on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsBackground = null;
    target.musicSwitch = null;
    target.soundSwitch = null;
    target.notificationsSwitch = null;

    musicSwitchView.setOnClickListener(null);
    musicSwitchView = null;
    soundSwitchView.setOnClickListener(null);
    soundSwitchView = null;
    notificationsSwitchView.setOnClickListener(null);
    notificationsSwitchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
