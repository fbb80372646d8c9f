package app.dialog;

import android.view.animation.AccelerateInterpolator;

import com.jalsario.words.dialog.DialogWin;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

/**
 * Same grow-in as OffersEnterRunnable, but the d_2 is set through builder.a after the scale values
 * instead of before.
 */
public final class OffersRevealRunnable implements Runnable {
    public final DialogWin dialog;

    @Override
    public final void run() {
        final DialogWin localDialog = dialog;
        b_2 builder = g_2.b(localDialog.offersContainer);
        g_2 animation = builder.a;
        animation.d = new AccelerateInterpolator();
        animation.b = 400L;
        animation.h = new OffersShowStartListener(localDialog);
        float[] scale = {0f, 1f};
        builder.b("scaleX", scale);
        builder.b("scaleY", scale);
        builder.a.i = new DialogCloseStopListener(localDialog);
        builder.c();
    }

    public OffersRevealRunnable(DialogWin dialog) {
        this.dialog = dialog;
    }
}
