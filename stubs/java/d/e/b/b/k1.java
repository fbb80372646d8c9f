// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing. It reports its playback state (V: 1 idle,
// 3 ready, 4 ended), whether it is playing and its position from the clock, and the end of the media
// once the position reaches the media's duration, read from the file itself: the MP4 movie header (mvhd box
// in moov), its duration over its timescale; a file without one counts as 0.
package d.e.b.b;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;

import com.google.android.exoplayer2.MediaItem;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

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
    public void n(MediaItem mediaItem) {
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

    private static long readDuration(MediaItem item) {
        try {
            ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(new File(item.localConfiguration.uri.getPath()).toPath()));
            int end = data.limit();
            while (data.position() + 8 <= end) {
                int start = data.position();
                long size = data.getInt() & 0xffffffffL;
                String type = new String(new byte[] {data.get(), data.get(), data.get(), data.get()}, "US-ASCII");
                if (size == 1) {
                    size = data.getLong();
                }
                if (size < 8) {
                    return 0;
                }
                if (type.equals("moov")) {
                    // its boxes follow its header
                    end = (int) Math.min(end, start + size);
                } else if (type.equals("mvhd")) {
                    int version = data.get();
                    // flags, then the creation and modification times
                    data.position(data.position() + 3 + (version == 1 ? 16 : 8));
                    long timescale = data.getInt() & 0xffffffffL;
                    long duration = version == 1 ? data.getLong() : data.getInt() & 0xffffffffL;
                    return timescale == 0 ? 0 : duration * 1000 / timescale;
                } else {
                    data.position((int) (start + size));
                }
            }
        } catch (IOException | RuntimeException ignored) {
        }
        return 0;
    }

    // the media being played
    public static class Media {
        MediaItem item;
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
