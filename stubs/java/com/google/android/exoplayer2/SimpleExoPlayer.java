// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing. It reports its playback state
// (getPlaybackState(): 1 idle, 3 ready, 4 ended), whether it is playing and its position from the clock,
// and the end of the media once the position reaches the media's duration, read from the file itself:
// the MP4 movie header (mvhd box in moov), its duration over its timescale; a file without one counts as 0.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

public class SimpleExoPlayer {
    public final Media media = new Media();
    public final Volume deviceVolume;
    public float volume = 1f;

    private boolean prepared;
    private boolean playWhenReady;
    private long positionMs;
    private long clockStartMs;

    public SimpleExoPlayer(Builder builder) {
        AudioManager audioManager = (AudioManager) builder.context.getSystemService(Context.AUDIO_SERVICE);
        deviceVolume = new Volume(audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    // the full volume that sound on restores
    public float fullVolume() {
        return 1f;
    }

    public void verifyApplicationThread() {
    }

    public void setMediaItem(MediaItem mediaItem) {
        media.item = mediaItem;
        media.durationMs = 0;
        prepared = false;
        positionMs = 0;
        clockStartMs = SystemClock.elapsedRealtime();
    }

    public void prepare() {
        if (media.item == null) {
            return;
        }
        // Reads the duration at once and counts as ready straight away, whereas ExoPlayer prepares
        // asynchronously and passes through buffering (state 2) first. A file with no movie header
        // gets a duration of 0, so it is already ended right after prepare.
        media.durationMs = readDuration(media.item);
        prepared = true;
    }

    public void setPlayWhenReady(boolean play) {
        positionMs = getCurrentPosition();
        clockStartMs = SystemClock.elapsedRealtime();
        playWhenReady = play;
    }

    public int getPlaybackState() {
        if (!prepared) {
            return Player.STATE_IDLE;
        }
        return getCurrentPosition() >= media.durationMs ? Player.STATE_ENDED : Player.STATE_READY;
    }

    public boolean isPlaying() {
        return playWhenReady && getPlaybackState() == Player.STATE_READY;
    }

    public long getCurrentPosition() {
        long position = positionMs;
        if (prepared && playWhenReady) {
            position += SystemClock.elapsedRealtime() - clockStartMs;
        }
        return Math.min(position, media.durationMs);
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public void seekTo(int windowIndex, long position) {
        positionMs = Math.max(0, Math.min(position, media.durationMs));
        clockStartMs = SystemClock.elapsedRealtime();
    }

    public void release() {
        positionMs = getCurrentPosition();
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

        /**
         * Gives 0 for an unknown duration, where ExoPlayer's player reports C.TIME_UNSET.
         */
        public long getDuration() {
            return durationMs;
        }
    }

    // muted: the device is in a no-sound mode
    public static class Volume {
        public final boolean muted;

        Volume(boolean muted) {
            this.muted = muted;
        }
    }

    // built is set once it has built a player
    public static class Builder {
        public final Context context;
        public boolean built;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
