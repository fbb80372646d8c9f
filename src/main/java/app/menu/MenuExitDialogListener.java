/*
 * Keeps the Activity given to a DialogExit exit callback; the class declares no methods, only this
 * reference.
 */
package app.menu;

import android.app.Activity;
import com.jalsario.words.dialog.DialogExit;

public final class MenuExitDialogListener implements DialogExit.ExitCallback {
    public final Activity activity;

    public MenuExitDialogListener(Activity activity) {
        this.activity = activity;
    }
}
