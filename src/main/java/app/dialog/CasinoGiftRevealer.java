package app.dialog;

import android.view.View;

import com.jalsario.words.dialog.DialogCasino;
import com.jalsario.words.model.CasinoGift;

import d.d.a.a.b_2;
import d.d.a.a.d_2;
import d.d.a.a.g_2;

public final class CasinoGiftRevealer implements d_2 {
    public final DialogCasino dialog;
    public final CasinoGift gift;

    public CasinoGiftRevealer(DialogCasino dialog, CasinoGift gift) {
        this.dialog = dialog;
        this.gift = gift;
    }

    @Override
    public final void onStop() {
        DialogCasino dialog = this.dialog;
        CasinoGift gift = this.gift;
        // GONE frees the spinner's space for the gift views.
        dialog.spinner.setVisibility(View.GONE);
        // Board, pointer and gift views grow from zero scale; CasinoGiftClaimer runs afterwards.
        b_2 builder = g_2.b
                (dialog.spinnerBoard, dialog.spinnerPointer, dialog.giftImage, dialog.giftCount,
                        dialog.giftDescription);
        builder.a.b = 300L;
        float[] scale = {0.0F, 1.0F};
        builder.b("scaleX", scale);
        builder.b("scaleY", scale);
        builder.a.i = new CasinoGiftClaimer(dialog, gift);
        builder.c();
    }
}
