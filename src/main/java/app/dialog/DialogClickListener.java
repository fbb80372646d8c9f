/*
 * Click listener that ignores the clicked view and calls performAction on the DialogWin it was
 * built with.
 */
package app.dialog;

import android.view.View;

import com.jalsario.words.dialog.DialogWin;

public final class DialogClickListener implements View.OnClickListener {
    public final DialogWin dialog;

    @Override
    public final void onClick(View view) {
        dialog.performAction();
    }

    public DialogClickListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
