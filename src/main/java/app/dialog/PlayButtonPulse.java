package app.dialog;

import com.jalsario.words.dialog.DialogWin;

import d.d.a.a.b_2;
import d.d.a.a.g_2;

/**
 * Scales the play button in from zero, then chains a step that bumps it to 1.1 and back.
 */
public final class PlayButtonPulse implements Runnable {
    public final DialogWin dialog;

    @Override
    public final void run() {
        final DialogWin localDialog = dialog;
        b_2 builder = g_2.b(localDialog.play);
        g_2 animation = builder.a;
        animation.b = 500L;
        animation.h = new PlayButtonShowListener(localDialog);
        float[] scale = {0f, 1f};
        builder.b("scaleX", scale);
        builder.b("scaleY", scale);
        // chain a pulse of the same button after it has appeared
        g_2 previous = builder.a;
        g_2 next = new g_2();
        previous.k = next;
        next.j = previous;
        b_2 pulse = next.a(localDialog.play);
        pulse.a.b = 300L;
        pulse.b("scaleY", 1f, 1.1f, 1f);
        pulse.b("scaleX", 1f, 1.1f, 1f);
        // Only pulse.c() is called here; builder.c() is never called for the first step.
        pulse.c();
    }

    public PlayButtonPulse(DialogWin dialog) {
        this.dialog = dialog;
    }
}
