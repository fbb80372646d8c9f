package app.dialog;

import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.dialog.DialogWin;

import d.d.a.a.b_2;
import d.d.a.a.d_2;
import d.d.a.a.g_2;

/**
 * Shrinks the offers container to zero on both axes like OffersHideListener, but attaches
 * ChooseGiftInflater for the next content.
 */
public final class OffersExitListener implements d_2 {
    public final DialogWin dialog;

    @Override
    public final void onStop() {
        final DialogWin localDialog = dialog;
        b_2 builder = g_2.b(localDialog.offersContainer);
        g_2 animation = builder.a;
        animation.d = new AccelerateInterpolator();
        animation.c = 1000L;
        animation.b = 400L;
        float[] scale = {1f, 0f};
        builder.b("scaleX", scale);
        builder.b("scaleY", scale);
        builder.a.i = new ChooseGiftInflater(localDialog);
        builder.c();
    }

    public OffersExitListener(DialogWin dialog) {
        this.dialog = dialog;
    }
}
