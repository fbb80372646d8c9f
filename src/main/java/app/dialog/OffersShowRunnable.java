package app.dialog;

import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.dialog.DialogWin;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

/**
 * Scales the offers container from 0 to 1 on both axes with an accelerating curve, with
 * OffersShowListener and DialogCloseStopListener attached.
 */
public final class OffersShowRunnable implements Runnable {
    public final DialogWin dialog;

    @Override
    public final void run() {
        final DialogWin localDialog = dialog;
        b_2 builder = g_2.b(localDialog.offersContainer);
        g_2 animation = builder.a;
        animation.d = new AccelerateInterpolator();
        animation.b = 400L;
        animation.h = new OffersShowListener(localDialog);
        animation.i = new DialogCloseStopListener(localDialog);
        // One array serves both axes, so X and Y always scale together.
        float[] scale = {0f, 1f};
        builder.b("scaleX", scale);
        builder.b("scaleY", scale);
        builder.c();
    }

    public OffersShowRunnable(DialogWin dialog) {
        this.dialog = dialog;
    }
}
