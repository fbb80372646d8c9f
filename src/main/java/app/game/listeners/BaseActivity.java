/*
 * Base for the app's screens. onCreate inflates and binds the layout unless contentInflated is
 * set, then sets up cross-promotion and a billing purchase flow. A bought gem sku is consumed
 * through ConsumeListener, and any other purchase sets VIP and calls refreshAfterUnlock. The frame
 * loop is posted in onResume and removed in onPause and onStop. The purchase flow made in onCreate
 * is torn down in onDestroy, so billingHelper is meant for use only between those two calls.
 */
package app.game.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.wordgame.GameDataManager;
import app.wordgame.WordApp;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jalsario.crosspromo.CrossPromoManager;

import h.b.a.a.c0;
import h.b.a.a.k0;
import h.b.a.a.l;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen that runs a frame loop of about 16 ms while resumed and dismisses every dialog it
 * recorded when destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read only in onCreate, so a subclass must set it before calling super.onCreate for it to
     * take effect.
     */
    public boolean contentInflated;

    /**
     * Grows with every showDialog call, dismissed dialogs included, until onDestroy empties it.
     */
    public List<Dialog> openDialogs = new ArrayList<>();

    /**
     * Gems granted per consumable sku, in the order the shop lists them.
     */
    public static final String[] GEM_SKUS = {"1dollar", "3dollar", "5dollar", "10dollar", "25dollar"};
    /**
     * Parallel to GEM_SKUS: index i of one matches index i of the other, so both must keep the
     * same length and order; for example "5dollar" at index 2 grants 1250 gems.
     */
    public static final int[] GEM_AMOUNTS = {250, 750, 1250, 3000, 8500};

    /**
     * The screen's billing checkout; its purchase flow is stored under request code 51966.
     */
    public l billingHelper;

    /**
     * A Handler built with no Looper uses the constructing thread's Looper, which for an activity
     * is the main thread, so frameCallback and onFrame run there.
     */
    public Handler uiHandler = new Handler();
    /**
     * Reposts itself every 16 ms, about 60 times a second, until the activity is finishing;
     * onPause and onStop remove it.
     */
    public Runnable frameCallback = new Runnable() {
        @Override
        public void run() {
            // Once the activity is finishing the runnable stops reposting itself, which ends the
            // loop even if onPause has not run yet.
            if (!isFinishing()) {
                BaseActivity.this.onFrame();
                // Posted only after onFrame returns, so each period is 16 ms plus the time onFrame
                // took.
                uiHandler.postDelayed(this, 16);
            }
        }
    };

    public abstract int getLayoutId();

    public void onFrame() {
        // called about every 16 ms while the screen is resumed
        redrawInvalidateView();
    }

    public void redrawInvalidateView() {
        // screens with a view to invalidate override this
    }

    public void refreshAfterUnlock() {
        // screens that show unlocks or gems override this
    }

    /**
     * Price text of the sku for the shop buttons; empty while the billing service has listed no
     * products.
     */
    public String getSkuPrice(String sku) {
        return "";
    }

    /**
     * Called by ConsumeListener when a bought gem pack was consumed, or failed to be.
     */
    public void onConsumeFinished() {
        // Runs on consume success and failure alike, so overrides of refreshAfterUnlock must cope
        // with a gem count that did not change.
        refreshAfterUnlock();
    }

    public void showDialog(Dialog dialog) {
        // Recorded before showing so onDestroy can dismiss it; the list is emptied only there.
        openDialogs.add(dialog);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to CrossPromoManager after the framework has handled it,
        // whatever the request code.
        CrossPromoManager.get().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When contentInflated is true, the layout is neither set nor bound here, so whoever sets
        // the flag must do both.
        if (!contentInflated) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }

        // Called on each screen's create with the application instance, so it runs again for every
        // new activity.
        CrossPromoManager.get().init(WordApp.instance);

        // A new checkout is built for each activity instance from the app's licenseChecker.
        billingHelper = new l(WordApp.instance.licenseChecker);
        // A bought gem pack is consumed for its gems; the premium version makes the user VIP.
        billingHelper.createPurchaseFlow(new k0<Object>() {
            @Override
            public void a(Object purchase) {
                // The purchased sku is matched against GEM_SKUS with equals; a null sku matches
                // nothing and falls through to the VIP branch.
                String sku = ((c0) purchase).a;
                for (int i = 0; i < GEM_SKUS.length; i++) {
                    if (GEM_SKUS[i].equals(sku)) {
                        // Consumed with the amount at the same index, and the return skips the VIP
                        // branch; for example "10dollar" is index 3 and grants 3000 gems.
                        billingHelper.billing.consume(sku, new ConsumeListener(BaseActivity.this, sku, GEM_AMOUNTS[i]));
                        return;
                    }
                }
                // Every sku not in GEM_SKUS reaches here, so any non-gem purchase grants VIP.
                GameDataManager.getInstance().setVip(true);
                refreshAfterUnlock();
            }

            @Override
            public void d(int responseCode, Exception e) {
                // a cancelled or failed purchase changes nothing
            }
        });

    }

    @Override
    public void onDestroy() {
        // Ended before dialogs are dismissed; it needs the billingHelper set in onCreate and
        // throws NullPointerException if onCreate never set it.
        billingHelper.destroyPurchaseFlow();
        // Dialogs still showing are dismissed before super.onDestroy so none outlives its window;
        // the list is then emptied.
        if (openDialogs != null && !openDialogs.isEmpty()) {
            for (Dialog dialog : openDialogs) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            openDialogs.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Removed before super.onPause so no further frame runs once the screen leaves the
        // foreground; a post still pending is dropped.
        uiHandler.removeCallbacks(frameCallback);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the loop. onPause already removed the previous post, so only one loop runs at a
        // time.
        uiHandler.post(frameCallback);
    }

    @Override
    public void onStop() {
        // Removing a callback that is not queued has no effect, so a second removal after onPause
        // changes nothing.
        uiHandler.removeCallbacks(frameCallback);
        super.onStop();
    }

}
