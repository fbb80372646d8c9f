/*
 * When the preceding animation stops, this replaces the offers area with the choose-gift layout,
 * picking the rate-level variant when remote config enables it. It wires a listener to each of the
 * three gift views and schedules their entrance.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.dialog.DialogWin;

import app.wordgame.RemoteConfigManager;

import com.github.florent37.viewanimator.AnimationListener;

public final class ChooseGiftInflater implements AnimationListener.Stop {
    public final DialogWin dialog;

    public ChooseGiftInflater(DialogWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStop() {
        dialog.offersContainer.removeAllViews();
        int layoutId = RemoteConfigManager.getInstance().isRateLevelEnabled()
                ? R.layout.choose_gift_rate_level : R.layout.choose_gift;
        // attachToRoot is false, so the container only supplies layout params; the view is added
        // below, after its listeners are set.
        View root = LayoutInflater.from(dialog.getContext()).inflate(layoutId,
                dialog.offersContainer, false);
        View gift1 = root.findViewById(R.id.gift1);
        View gift2 = root.findViewById(R.id.gift2);
        View gift3 = root.findViewById(R.id.gift3);
        gift1.setOnClickListener(new ShowWinClickListener(dialog));
        gift2.setOnClickListener(new ButtonClickListener(dialog));
        gift3.setOnClickListener(new DialogClickListener(dialog));
        dialog.offersContainer.addView(root);
        // Posting lets the container lay out the new view before it is animated.
        dialog.offersContainer.post(new OffersEnterRunnable(dialog));
    }
}
