package app.dialog;

import android.view.View;

import com.jalsario.words.dialog.DialogWin;

import d.d.a.a.c_2;

public final class OffersVisibleListener implements c_2 {
    public final DialogWin dialog;

    @Override
    public final void onStart() {
        dialog.offersContainer.setVisibility(View.VISIBLE);
    }

    public OffersVisibleListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
