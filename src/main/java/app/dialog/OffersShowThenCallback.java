package app.dialog;

import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.dialog.DialogWin;

import d.d.a.a.b_2;
import d.d.a.a.d_2;
import d.d.a.a.g_2;

/**
 * Same grow-in as OffersShowRunnable, but the caller supplies the d_2 attached to it, so each
 * caller decides what follows the offers appearing.
 */
public final class OffersShowThenCallback implements Runnable {
    public final DialogWin dialog;
    public final d_2 stopListener;

    @Override
    public final void run() {
        final DialogWin localDialog = dialog;
        final d_2 localStopListener = stopListener;
        b_2 builder = g_2.b(localDialog.offersContainer);
        g_2 animation = builder.a;
        animation.d = new AccelerateInterpolator();
        animation.b = 400L;
        animation.h = new OffersVisibleListener(localDialog);
        animation.i = localStopListener;
        float[] scale = {0f, 1f};
        builder.b("scaleX", scale);
        builder.b("scaleY", scale);
        builder.c();
    }

    public OffersShowThenCallback(DialogWin dialog, d_2 stopListener) {
        this.dialog = dialog;
        this.stopListener = stopListener;
    }
}
