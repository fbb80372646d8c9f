package app.dialog;

import com.jalsario.words.dialog.DialogWin;

import d.d.a.a.d_2;

/**
 * onStop tells the dialog its offers are shown by calling onOffersShown.
 */
public final class DialogCloseStopListener implements d_2 {
    public final DialogWin dialog;

    @Override
    public final void onStop() {
        final DialogWin localDialog = dialog;
        localDialog.onOffersShown();
    }

    public DialogCloseStopListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
