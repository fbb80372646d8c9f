/*
 * Runs after the spinner has shrunk away. It removes the spinner from layout, then grows the
 * board, the pointer and the gift's image, count and description from zero to full size over 300
 * ms. When that ends it hands off to CasinoGiftClaimer.
 */
package app.dialog;

import android.view.View;

import com.jalsario.words.dialog.DialogCasino;
import com.jalsario.words.model.CasinoGift;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

public final class CasinoGiftRevealer implements AnimationListener.Stop {
    public final DialogCasino dialog;
    public final CasinoGift gift;

    public CasinoGiftRevealer(DialogCasino dialog, CasinoGift gift) {
        this.dialog = dialog;
        this.gift = gift;
    }

    @Override
    public final void onStop() {
        // GONE rather than INVISIBLE, so the spinner no longer takes up space while the gift views
        // scale in.
        dialog.spinner.setVisibility(View.GONE);
        AnimationBuilder builder = ViewAnimator.animate
                (dialog.spinnerBoard, dialog.spinnerPointer, dialog.giftImage, dialog.giftCount,
                        dialog.giftDescription);
        builder.viewAnimator.duration = 300L;
        float[] scale = {0.0F, 1.0F};
        builder.property("scaleX", scale);
        builder.property("scaleY", scale);
        builder.viewAnimator.stopListener = new CasinoGiftClaimer(dialog, gift);
        builder.start();
    }
}
