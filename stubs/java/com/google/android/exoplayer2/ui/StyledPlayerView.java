// Stand-in for ExoPlayer's player view: a plain frame that holds the stand-in player (SimpleExoPlayer),
// which renders nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class StyledPlayerView extends FrameLayout {
    private SimpleExoPlayer player;

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the player; ExoPlayer's view also shows its video and controls.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }
}
