package app.dialog;

import com.jalsario.words.dialog.DialogCasino;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

public final class CasinoButtonRevealer implements Runnable {
    public final DialogCasino dialog;

    public CasinoButtonRevealer(DialogCasino dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogCasino dialog = this.dialog;
        b_2 builder = g_2.b(dialog.casinoBtn);
        g_2 animator = builder.a;
        animator.b = 500L;
        // Grows from zero scale; the listener shows it only at animation start.
        animator.h = new CasinoButtonShowListener(dialog);
        float[] scale = {0.0F, 1.0F};
        builder.b("scaleX", scale);
        builder.b("scaleY", scale);
        builder.c();
    }
}
