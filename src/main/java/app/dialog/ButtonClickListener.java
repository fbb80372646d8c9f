/*
 * Forwards a click on any view it is set on to the dialog's performAction, ignoring which view was
 * clicked.
 */
package app.dialog;

import android.view.View;

import com.jalsario.words.dialog.DialogWin;

public final class ButtonClickListener implements View.OnClickListener {
    public final DialogWin dialog;

    @Override
    public final void onClick(View view) {
        dialog.performAction();
    }

    public ButtonClickListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
