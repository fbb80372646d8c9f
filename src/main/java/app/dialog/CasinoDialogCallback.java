/*
 * Implements the casino dialog's callback and keeps the win dialog it was built for.
 */
package app.dialog;

import com.jalsario.words.dialog.DialogCasino;
import com.jalsario.words.dialog.DialogWin;

public final class CasinoDialogCallback implements DialogCasino.CasinoCallback {
    public final DialogWin dialog;

    public CasinoDialogCallback(DialogWin dialog) {
        this.dialog = dialog;
    }
}
