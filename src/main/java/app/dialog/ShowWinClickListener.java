/*
 * Click handler that ChooseGiftInflater puts on the first gift view; it asks the win dialog to
 * select the first gift.
 */
package app.dialog;

import android.view.View;

import com.jalsario.words.dialog.DialogWin;

public final class ShowWinClickListener implements View.OnClickListener {
    public final DialogWin dialog;

    public ShowWinClickListener(DialogWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.selectFirstGift();
    }
}
