/*
 * Handles a buy request from the shop dialog's list, after a tap sound. The rewarded-video id is
 * gated by a shown count and a last-shown time read from the default shared preferences: if
 * allowed, the dialog refreshes its reward button, else a short toast reports the limit. Any other
 * id starts a billing connection whose PurchaseFlowListener carries that id to the dialog's host
 * activity.
 */
package app.dialog.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.jalsario.smart.word.search.R;
import com.jalsario.smart.word.search.adapter.delegates.ShopDelegate.ShopListener;
import com.jalsario.smart.word.search.dialog.DialogShop;

import app.dialog.RewardVideoDialogBase;
import app.game.listeners.BaseActivity;
import app.game.listeners.PurchaseFlowListener;
import app.promo.SoundManager;
import app.wordgame.WordApp;

public final class DialogShopItemClickListener implements ShopListener {
    public final DialogShop dialog;

    public DialogShopItemClickListener(final DialogShop dialog) { this.dialog = dialog;
    }

    /**
     * s must be non-null, since equals is called on it.
     */
    @Override public final void onBuyRequested(final String s) {
        final RewardVideoDialogBase rewardVideoDialogBase = this.dialog;
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        if (s.equals("rewarded_video_item")) {
            final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);
            final int int1 = defaultSharedPreferences.getInt("video_ads_shown", 0);
            final long long1 = defaultSharedPreferences.getLong("video_ads_last_shown", 0L);
            // the video is blocked only within two hours of the last one while the shown count is zero
            int n;
            // Example: a last show three hours ago gives 10,800,000 ms, above 7,200,000, so n is 1
            // even with a count of zero.
            if (System.currentTimeMillis() - long1 <= 7200000L && int1 == 0) {
                n = 0;
            } else {
                n = 1;
            }
            if (n != 0) {
                rewardVideoDialogBase.refreshRewardButton();
                return;
            }
            Toast.makeText(WordApp.instance, R.string.video_ads_limit_message, 0).show();
        } else {
            final BaseActivity presenter = rewardVideoDialogBase.host;
            presenter.billingHelper.startConnection(new PurchaseFlowListener(presenter, s));
        }
    }
}
