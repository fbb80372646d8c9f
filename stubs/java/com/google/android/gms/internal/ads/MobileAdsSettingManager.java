// Stand-in for Google Mobile Ads' MobileAds settings manager: queues the initialization listeners and
// calls them once the client (RemoteSettingsClient) reports that initialization is complete.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public final Object lock = new Object();
    public RemoteSettingsClient client;
    // initializing
    public boolean initializing;
    // initialized
    public boolean initialized;
    // the request configuration
    public final Object requestConfiguration = new Object();
    public UnavailableInitializationStatus unavailableStatus;

    public static MobileAdsSettingManager getInstance() {
        synchronized (MobileAdsSettingManager.class) {
            if (instance == null) {
                instance = new MobileAdsSettingManager();
            }
            return instance;
        }
    }

    public InitializationStatus getInitializationStatus() {
        return new InitializationStatus();
    }

    // the SDK version
    public String getVersionString() {
        return "0";
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new RemoteSettingsClient();
        }
    }

    /**
     * Told by the client when initialization completes: marks it done and calls the queued listeners.
     */
    public class InitializationCallback {
        public InitializationCallback(Object unused) {
        }

        public void onInitializationComplete() {
            List<OnInitializationCompleteListener> listeners;
            synchronized (lock) {
                initializing = false;
                initialized = true;
                listeners = new ArrayList<>(MobileAdsSettingManager.this.listeners);
                MobileAdsSettingManager.this.listeners.clear();
            }
            InitializationStatus status = MobileAdsSettingManager.this.getInitializationStatus();
            for (OnInitializationCompleteListener listener : listeners) {
                listener.onInitializationComplete(status);
            }
        }
    }
}
