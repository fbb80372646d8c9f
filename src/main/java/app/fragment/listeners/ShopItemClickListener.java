/*
 * Handles a buy request from the shop fragment's list after a tap sound. The rewarded-video id is
 * allowed or refused from a shown count and last-shown time in the default shared preferences;
 * allowed requests make the fragment update its video loading, refused ones show a short toast
 * about the limit. Other ids start a billing connection on the fragment's purchaseListener with a
 * PurchaseFlowListener for that id.
 */
package app.fragment.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.jalsario.smart.word.search.R;
import com.jalsario.smart.word.search.adapter.delegates.ShopDelegate.ShopListener;
import com.jalsario.smart.word.search.fragment.ShopFragment;

import app.game.listeners.BaseActivity;
import app.game.listeners.PurchaseFlowListener;
import app.promo.SoundManager;
import app.wordgame.WordApp;

public final class ShopItemClickListener implements ShopListener {
    public final ShopFragment fragment;

    public ShopItemClickListener(final ShopFragment fragment) { this.fragment = fragment;
    }

    @Override public final void onBuyRequested(final String s) {
        final ShopFragment shopFragment = this.fragment;
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        if (s.equals("rewarded_video_item")) {
            final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);
            final int int1 = defaultSharedPreferences.getInt("video_ads_shown", 0);
            final long long1 = defaultSharedPreferences.getLong("video_ads_last_shown", 0L);
            // the video is blocked only within two hours of the last one while the shown count is zero
            int n;
            // Example: a last show 30 minutes ago gives 1,800,000 ms, within 7,200,000, so with a
            // count of zero n is 0 and the toast appears.
            if (System.currentTimeMillis() - long1 <= 7200000L && int1 == 0) {
                n = 0;
            } else {
                n = 1;
            }
            if (n != 0) {
                shopFragment.updateVideoLoading();
            } else {
                Toast.makeText(WordApp.instance, R.string.video_ads_limit_message, 0).show();
            }
        } else {
            final BaseActivity purchaseListener = shopFragment.purchaseListener;
            purchaseListener.billingHelper.startConnection(new PurchaseFlowListener(purchaseListener, s));
        }
    }
}
