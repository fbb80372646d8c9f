/*
 * Runs when the final spin stops: it moves to state 2, relabels the button and picks the gift
 * under the pointer from the spinner's rotation. It credits gems for a gem gift, then shrinks the
 * spinner, board and pointer before CasinoGiftRevealer runs.
 */
package app.dialog;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.dialog.DialogCasino;
import com.jalsario.words.model.CasinoGift;

import app.wordgame.GameDataManager;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.List;
import java.util.Locale;

public final class CasinoSpinEndCallback implements AnimationListener.Stop {
    public final DialogCasino dialog;

    public CasinoSpinEndCallback(DialogCasino dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStop() {
        dialog.state = 2;
        dialog.casinoBtn.setText(R.string.done);
        // Each gift covers a 60 degree sector; shift by half a sector to find the one under the pointer
        int rotation = (int) ((dialog.spinner.getRotation() + 30.0F) % 360.0F);
        List<CasinoGift> gifts = dialog.gifts;
        int giftIndex;
        // Needed because rotation / 60 is 0 here and size minus 0 would index past the end; with
        // six gifts, 130 degrees gives 6 - 2 = index 4.
        if (rotation < 60) {
            giftIndex = 0;
        } else {
            giftIndex = gifts.size() - rotation / 60;
        }
        CasinoGift gift = gifts.get(giftIndex);
        // The first gift type grants gems
        if (gift.getType().ordinal() == 0) {
            // Gems are credited at once and the count reads, for example, +25 for 25 gems.
            GameDataManager.getInstance().addGems(gift.getItemsCount());
            dialog.giftCount.setText
                    (String.format(Locale.getDefault(), "+%d", gift.getItemsCount()));
        }
        AnimationBuilder builder = ViewAnimator.animate
                (dialog.spinner, dialog.spinnerBoard, dialog.spinnerPointer);
        builder.viewAnimator.duration = 300L;
        float[] scale = {1.0F, 0.0F};
        builder.property("scaleX", scale);
        builder.property("scaleY", scale);
        builder.viewAnimator.stopListener = new CasinoGiftRevealer(dialog, gift);
        builder.start();
    }
}
