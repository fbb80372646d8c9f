/*
 * Re-enables the view stored at construction on click; the view passed to onClick is not the one
 * changed.
 */
package app.game.anim;

import android.view.View;

import com.jalsario.words.game.WordTripGameActivity;

public class EnableOnClickListener implements View.OnClickListener {
    public final View view;

    public EnableOnClickListener(WordTripGameActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.setEnabled(true);
    }
}
