package app.dialog;

import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.dialog.DialogWin;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

/**
 * Grows the offers container in like OffersShowRunnable, with OffersStartListener and
 * DialogCloseStopListener attached, so onOffersShown follows.
 */
public final class OffersEnterRunnable implements Runnable {
    public final DialogWin dialog;

    @Override
    public final void run() {
        final DialogWin localDialog = dialog;
        b_2 builder = g_2.b(localDialog.offersContainer);
        g_2 animation = builder.a;
        animation.d = new AccelerateInterpolator();
        animation.b = 400L;
        animation.h = new OffersStartListener(localDialog);
        animation.i = new DialogCloseStopListener(localDialog);
        float[] scale = {0f, 1f};
        builder.b("scaleX", scale);
        builder.b("scaleY", scale);
        builder.c();
    }

    public OffersEnterRunnable(DialogWin dialog) {
        this.dialog = dialog;
    }
}
