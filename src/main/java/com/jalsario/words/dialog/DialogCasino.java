/*
 * Shows a prize wheel beside the player's gem balance. When a gem prize is won, it pulses the
 * prize readout and passes the gem amount to the win dialog held by the callback. Construction
 * shows the current balance and builds a fixed list of gem prizes, and onStart schedules two
 * delayed runnables on the root view. spin() turns the wheel with a decelerating animation and
 * hands the finish to a stop listener; the view binding calls it from the button only while state
 * is 1.
 */
package com.jalsario.words.dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.database.model.User;
import com.jalsario.words.model.CasinoGift;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import app.wordgame.GameDataManager;
import app.dialog.CasinoDialogCallback;
import app.dialog.CasinoSpinEndCallback;
import app.dialog.CasinoSpinStarter;
import app.dialog.CasinoSpinFinisher;
import app.dialog.CasinoDismissHandler;
import app.dialog.ThemedDialogBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DialogCasino extends ThemedDialogBase {

    @BindView(R.id.casinoRoot)
    public ViewGroup root;

    @BindView(R.id.casinoSpinner)
    public ImageView spinner;

    @BindView(R.id.casinoSpinnerBoard)
    public ImageView spinnerBoard;

    @BindView(R.id.spinPointer)
    public ImageView spinnerPointer;

    @BindView(R.id.casinoGiftImage)
    public ImageView giftImage;

    @BindView(R.id.casinoGiftCount)
    public TextView giftCount;

    @BindView(R.id.casinoGiftDescription)
    public TextView giftDescription;

    @BindView(R.id.casinoBtn)
    public TextView casinoBtn;

    /**
     * Empty marker type; updateGift casts any non-null instance to CasinoDialogCallback to reach
     * the win dialog.
     */
    public interface CasinoCallback { }

    public Activity activity;
    public CasinoCallback callback;

    public ViewAnimator animator;

    public List<CasinoGift> gifts;
    /**
     * Button state: 0 at creation. The button spins only when this is 1, and it moves to 3 first
     * so a second tap does not spin again.
     */
    public int state = 0;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_casino;
    }

    public DialogCasino(Activity activity, CasinoCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;

        // Runs with isIncrement false, so it only writes the balance into giftCount, which must
        // already be bound. It does not read gifts, which are filled below.
        updateGift(GameDataManager.getInstance().getUser(), false, null);

        gifts = new ArrayList<>();
        gifts.add(new CasinoGift(CasinoGift.CasinoGiftType.GEMS, 40));
        gifts.add(new CasinoGift(CasinoGift.CasinoGiftType.GEMS, 30));
        gifts.add(new CasinoGift(CasinoGift.CasinoGiftType.GEMS, 20));
        gifts.add(new CasinoGift(CasinoGift.CasinoGiftType.GEMS, 15));
        gifts.add(new CasinoGift(CasinoGift.CasinoGiftType.GEMS, 10));
        gifts.add(new CasinoGift(CasinoGift.CasinoGiftType.GEMS, 60));

        setOnDismissListener(new CasinoDismissHandler(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both runnables go onto the root view's queue, one 1 s and one 15 s after each onStart.
        root.postDelayed(new CasinoSpinStarter(this), 1000);
        root.postDelayed(new CasinoSpinFinisher(this), 15000);
    }

    public final void spin() {
        // Stops the wheel's running turn, if any, before the spin starts.
        if (animator != null) {
            animator.cancel();
        }
        AnimationBuilder animatorBuilder = ViewAnimator.animate(spinner);
        animatorBuilder.viewAnimator.duration = 2000L;
        animatorBuilder.viewAnimator.interpolator = new DecelerateInterpolator();

        // Turns the wheel forward by one full turn plus 0 to 359 degrees. For example, a rotation
        // of 90 with a draw of 45 ends at 495.
        float nextRotation = spinner.getRotation() + new Random().nextInt(360) + 360.0F;

        animatorBuilder.property("rotation", spinner.getRotation(), nextRotation);
        // Runs when the 2 s animation stops.
        animatorBuilder.viewAnimator.stopListener = new CasinoSpinEndCallback(this);
        animator = animatorBuilder.start();
    }

    public final void updateGift(User user, boolean isIncrement, CasinoGift previousGift) {
        if (isIncrement) {
            // Only GEMS prizes act, and other prize types do nothing. previousGift must be
            // non-null whenever isIncrement is true.
            if (previousGift.getType() == CasinoGift.CasinoGiftType.GEMS) {
                AnimationBuilder animatorBuilder = ViewAnimator.animate(giftDescription, giftCount, giftImage);
                animatorBuilder.viewAnimator.duration = 100L;
                // Pulses all three views from normal size to 1.5 times and back within 100 ms.
                float[] scales = new float[]{1, 1.5f, 1};
                animatorBuilder.property("scaleX", scales);
                animatorBuilder.property("scaleY", scales);
                animatorBuilder.start();
                if (callback != null) {
                    int gemsCount = previousGift.getItemsCount();
                    DialogWin winDialog = ((CasinoDialogCallback) callback).dialog;
                    // Clears the pending offer and shows the level's gems plus the gift.
                    winDialog.addBonusGems(gemsCount);
                }
            }
        } else {
            giftCount.setText(String.valueOf(user.getGems()));
        }
    }
}
