package app.dialog;

import android.view.View;

import com.jalsario.words.dialog.DialogWin;

import d.d.a.a.c_2;

public final class OffersShowListener implements c_2 {
    public final DialogWin dialog;

    public OffersShowListener(DialogWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStart() {
        // Made visible as the animation starts, so the container never shows before it.
        dialog.offersContainer.setVisibility(View.VISIBLE);
    }
}
