/*
 * Makes the win dialog's play button visible as the animation this listener is attached to starts.
 */
package app.dialog;

import android.view.View;

import com.jalsario.words.dialog.DialogWin;

import com.github.florent37.viewanimator.AnimationListener;

public final class PlayButtonShowListener implements AnimationListener.Start {
    public final DialogWin dialog;

    public PlayButtonShowListener(DialogWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStart() {
        dialog.play.setVisibility(View.VISIBLE);
    }
}
