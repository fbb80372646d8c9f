/*
 * Callback for consuming one sku through k0. Method a logs the consumption, credits gemsAmount to
 * the shared GameDataManager and then notifies the flow, while d only notifies the flow.
 */
package app.game.listeners;

import android.util.Pair;

import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.promo.AnalyticsEvent;

import h.b.a.a.k0;

/**
 * Consume function call result listener
 */
public class ConsumeListener implements k0 {

    public final BaseActivity flow;

    public final String sku;

    public final int gemsAmount;

    public ConsumeListener(BaseActivity flow, String sku, int gemsAmount) {
        this.flow = flow;
        this.sku = sku;
        this.gemsAmount = gemsAmount;
    }

    @Override
    public void a(Object result) {
        AppHelper.logEvent(AnalyticsEvent.GemsConsumed, Pair.create("sku", this.sku));
        GameDataManager dataManager = GameDataManager.getInstance();
        // Gems are added before onConsumeFinished runs, so anything the flow reads at that point
        // already includes them.
        dataManager.addGems(this.gemsAmount);
        this.flow.onConsumeFinished();
    }

    @Override
    public void d(int responseCode, Exception e) {
        this.flow.onConsumeFinished();
    }
}
