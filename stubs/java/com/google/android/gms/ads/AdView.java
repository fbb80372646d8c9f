// Stand-in for Google Mobile Ads' AdView (banner): a load succeeds and shows nothing, or reports the
// failure to its listener when a test makes loads fail (fk2.loadsFail).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import d.e.b.d.g.a.bm2;
import d.e.b.d.g.a.fk2;
import d.e.b.d.g.a.uk;

public class AdView extends FrameLayout {
    public final bm2 c = new bm2();
    public String adUnitId;
    public AdSize adSize;
    public AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        uk.b.post(() -> {
            if (fk2.loadsFail) {
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
                }
            } else {
                c.h = new fk2();
            }
        });
    }
}
