package app.dialog;

import android.view.View;

import com.jalsario.words.dialog.DialogWin;

import d.d.a.a.c_2;

/**
 * Makes the offers container visible in onStart, before it scales up from zero.
 */
public final class OffersStartListener implements c_2 {
    public final DialogWin dialog;

    @Override
    public final void onStart() {
        dialog.offersContainer.setVisibility(View.VISIBLE);
    }

    public OffersStartListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
