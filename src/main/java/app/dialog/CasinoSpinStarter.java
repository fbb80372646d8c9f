package app.dialog;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.jalsario.words.dialog.DialogCasino;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

public final class CasinoSpinStarter implements Runnable {
    public final DialogCasino dialog;

    public CasinoSpinStarter(DialogCasino dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogCasino dialog = this.dialog;
        // Acts only in state 0, so repeated runs start at most one spin.
        if (dialog.state == 0) {
            dialog.state = 1;
            b_2 builder = g_2.b(dialog.spinner);
            builder.a.b = 500L;
            LinearInterpolator interpolator = new LinearInterpolator();
            g_2 animator = builder.a;
            // Linear timing with RESTART and INFINITE keeps full turns at constant speed until
            // stopped.
            animator.d = interpolator;
            animator.f = ValueAnimator.RESTART;
            animator.e = ValueAnimator.INFINITE;
            builder.b("rotation", 0.0F, 360.0F);
            // Kept on the dialog so CasinoDismissHandler can reach it on dismiss.
            dialog.animator = builder.c();
            // Spin button appears 2000 ms later.
            dialog.root.postDelayed(new CasinoButtonRevealer(dialog), 2000L);
        }
    }
}
