// Stand-in for ExoPlayer's player view: a plain frame that holds the stand-in player (d.e.b.b.k1),
// which renders nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.e.b.b.k1;

public class StyledPlayerView extends FrameLayout {
    private k1 player;

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(k1 player) {
        this.player = player;
    }
}
