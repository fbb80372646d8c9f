/*
 * Plays short sound effects and looping background music from shared static state, each gated by a
 * preference switch that defaults to on. Effects go through one SoundPool created on the first
 * playSound call made while sound is enabled, which loads every SoundEffect and keeps its sample
 * id in soundIds. Music uses a single MediaPlayer that playMusic creates or resumes and stopMusic
 * releases.
 */
package app.promo;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import app.wordgame.WordApp;

import com.jalsario.smart.word.search.R;

import java.util.EnumMap;

public class SoundManager {
    public static SoundPool soundPool;
    public static MediaPlayer musicPlayer;
    public static EnumMap<SoundEffect, Integer> soundIds = new EnumMap<SoundEffect, Integer>(
            SoundEffect.class);

    public static void playSound(SoundEffect soundEffect) {
        System.err.println("Play Sound " + soundEffect);
        if (!isSoundEnabled()) {
            return;
        }
        if (soundPool == null) {
            // At most two effects sound at once; the pool and the id map are built once and then
            // reused, so this branch runs only on the first enabled call.
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            for (SoundEffect effect : SoundEffect.values()) {
                int id = soundPool.load(WordApp.instance, effect.soundResId, 1);
                soundIds.put(effect, id);
            }
        }
        // Plays at 0.6 volume on both channels, priority 1, no loop, normal rate.
        soundPool.play(soundIds.get(soundEffect), 0.6f, 0.6f, 1, 0, 1f);

    }

    public static boolean isSoundEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(WordApp.instance)
                .getBoolean("soundEnabled", true);
    }

    public static boolean isMusicEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(WordApp.instance)
                .getBoolean("musicEnabled", true);
    }

    public static void stopMusic() {
        if (musicPlayer == null) {
            return;
        }
        if (musicPlayer.isPlaying()) {
            musicPlayer.stop();
        }
        // Release frees the player, so the field is nulled and the next playMusic builds a new
        // one.
        musicPlayer.release();
        musicPlayer = null;
    }

    public static void playMusic() {
        if (!isMusicEnabled()) {
            return;
        }
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            return;
        }

        if (musicPlayer == null) {
            // create returns null when the resource cannot be prepared; then no music plays and a
            // later call tries again.
            musicPlayer = MediaPlayer.create(WordApp.instance, R.raw.background_sw);
            if (musicPlayer == null) {
                return;
            }
            musicPlayer.setLooping(true);
        }

        musicPlayer.start();

    }

    public enum SoundEffect {
        WORDS_BUPM(R.raw.winlevel),
        LEVEL_UP(R.raw.levelup),
        VICTORY(R.raw.win_dialog),
        FAILED(R.raw.gameover),
        BONUS_WORDS_BAR(R.raw.bonuswordbar),
        BONUS_WORD(R.raw.bonusword),
        CORRECT_WORD(R.raw.rightword),
        WRONG_WORD(R.raw.wrongword),
        WORD_SELECT(R.raw.changeletter),
        TAP(R.raw.tap);


        public int soundResId;

        SoundEffect(int soundResId) {
            this.soundResId = soundResId;
        }
    }
}
