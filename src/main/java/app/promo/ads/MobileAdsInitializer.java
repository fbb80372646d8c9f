package app.promo.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.AdsLog;

import d.e.b.d.g.a.cm2;
import d.e.b.d.g.a.em2;
import d.e.b.d.g.a.fm2;
import d.e.b.d.g.a.hm2;
import d.e.b.d.g.a.m0;
import d.e.b.d.g.a.mj2;
import d.e.b.d.g.a.sa;
import d.e.b.d.g.a.uk;
import d.e.b.d.g.a.ya;
import d.e.b.d.g.a.z;
import d.e.b.d.g.a.zk2;

import app.wordgame.WordApp;

import java.util.Objects;

/**
 * Lazy singleton. The flags below allow initialization to start at most once per process.
 */
public class MobileAdsInitializer {

    public static MobileAdsInitializer instance;

    public boolean initialized;

    /**
     * Set here; cleared by SdkInitListener, which also sets initialized.
     */
    public boolean initializing;

    public static MobileAdsInitializer getInstance() {
        if (instance == null) {
            instance = new MobileAdsInitializer();
        }
        return instance;
    }

    public void initialize(OnInitializationCompleteListener listener) {
        // Calls made while initializing or after completion are ignored, and their listener is
        // never invoked.
        if (!initialized && !initializing) {
            initializing = true;
            WordApp app = WordApp.instance;

            SdkInitListener manager;
            manager = new SdkInitListener(this, listener);

            cm2 instance = cm2.e();
            // Every branch either queues the wrapper on cm2.e().a or calls it directly with
            // instance.a().
            synchronized (instance.b) {
                if (instance.d_5) {
                    cm2.e().a.add(manager);
                } else if (instance.e) {
                    manager.onInitializationComplete(instance.a());
                } else {
                    instance.d_5 = true;
                    cm2.e().a.add(manager);
                    // The wrapper is queued before this check. A null context throws
                    // IllegalArgumentException, which the catch below does not handle.
                    if (app == null) {
                        throw new IllegalArgumentException("Context cannot be null.");
                    }
                    try {
                        if (sa.b == null) {
                            sa.b = new sa();
                        }
                        sa.b.a(app, null);
                        instance.d(app);
                        instance.c.G0(instance.new a_2(null));
                        instance.c.K4(new ya());
                        instance.c.initialize();
                        zk2 client = instance.c;
                        fm2 initTask = new fm2(instance, app);
                        client.z6(null, new d.e.b.d.d.b_2<>(initTask));
                        Objects.requireNonNull(instance.g);
                        Objects.requireNonNull(instance.g);
                        m0.a(app);
                        z<Boolean> flag = m0.R2;
                        // Only when both checks fail is the wrapper also handed to an em2 task
                        // posted on uk.b.
                        if (!mj2.j.f.a(flag).booleanValue() && !instance.b().endsWith("0")) {
                            AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            instance.h = new hm2(instance);
                            uk.b.post(new em2(instance, manager));
                        }
                    } catch (RemoteException e) {
                        AdsLog.error("MobileAdsSettingManager initialization failed", e);
                    }
                }
            }
        }

    }
}
