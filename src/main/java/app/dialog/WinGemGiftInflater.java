/*
 * When the previous animation stops, this replaces the offers area with the gem gift offer, using
 * the rate-level layout when remote config enables it. It labels the extra gems count and posts
 * the reveal to run after layout.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.dialog.DialogWin;

import app.wordgame.RemoteConfigManager;

import com.github.florent37.viewanimator.AnimationListener;

import java.util.Locale;

public final class WinGemGiftInflater implements AnimationListener.Stop {
    public final DialogWin dialog;

    public WinGemGiftInflater(DialogWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStop() {
        int giftExtraGems = 10;
        dialog.offersContainer.removeAllViews();
        int layoutId = RemoteConfigManager.getInstance().isRateLevelEnabled() ? R.layout.win_gem_gift_rate_level : R.layout.win_gem_gift;
        View giftOffer = LayoutInflater.from(dialog.getContext()).inflate(layoutId, dialog.offersContainer, false);
        TextView extraGems = giftOffer.findViewById(R.id.extraGemsCount);
        // The label shows the fixed bonus as +10 in the default locale; no gems are credited here.
        extraGems.setText(String.format(Locale.getDefault(), "+%d", giftExtraGems));
        dialog.offersContainer.addView(giftOffer);
        dialog.offersContainer.post(new OffersRevealRunnable(dialog));
    }
}
