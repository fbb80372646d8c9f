// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing. It reports its playback state (V: 1 idle,
// 3 ready, 4 ended), whether it is playing and its position from the clock, and the end of the media
// once the position reaches the media's duration (read from the file; unknown counts as 0).
package d.e.b.b;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

public class k1 {
    public final Media c = new Media();
    public final Volume o;
    // the volume
    public float A = 1f;

    private boolean prepared;
    private boolean playWhenReady;
    private long positionMs;
    private long clockStartMs;

    public k1(b_2 builder) {
        AudioManager audioManager = (AudioManager) builder.a.getSystemService(Context.AUDIO_SERVICE);
        o = new Volume(audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
    }

    // setVolume
    public void t(float volume) {
        A = volume;
    }

    // the full volume that sound on restores
    public float h() {
        return 1f;
    }

    // verifyApplicationThread
    public void v() {
    }

    // setMediaItem
    public void n(q0 mediaItem) {
        c.item = mediaItem;
        c.durationMs = 0;
        prepared = false;
        positionMs = 0;
        clockStartMs = SystemClock.elapsedRealtime();
    }

    // prepare
    public void W() {
        if (c.item == null) {
            return;
        }
        c.durationMs = readDuration(c.item);
        prepared = true;
    }

    // setPlayWhenReady
    public void Y(boolean play) {
        positionMs = b0();
        clockStartMs = SystemClock.elapsedRealtime();
        playWhenReady = play;
    }

    // getPlaybackState
    public int V() {
        if (!prepared) {
            return 1;
        }
        return b0() >= c.durationMs ? 4 : 3;
    }

    public boolean isPlaying() {
        return playWhenReady && V() == 3;
    }

    // getCurrentPosition
    public long b0() {
        long position = positionMs;
        if (prepared && playWhenReady) {
            position += SystemClock.elapsedRealtime() - clockStartMs;
        }
        return Math.min(position, c.durationMs);
    }

    // getCurrentWindowIndex
    public int x0() {
        return 0;
    }

    // seekTo
    public void d0(int windowIndex, long position) {
        positionMs = Math.max(0, Math.min(position, c.durationMs));
        clockStartMs = SystemClock.elapsedRealtime();
    }

    // release
    public void k() {
        positionMs = b0();
        playWhenReady = false;
        prepared = false;
    }

    private static long readDuration(q0 item) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(item.a.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // the media being played
    public static class Media {
        q0 item;
        long durationMs;

        public long getDuration() {
            return durationMs;
        }
    }

    // h: the device is in a no-sound mode
    public static class Volume {
        public final boolean h;

        Volume(boolean muted) {
            this.h = muted;
        }
    }

    // SimpleExoPlayer.Builder: o is set once it has built a player
    public static class b_2 {
        public final Context a;
        public boolean o;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
