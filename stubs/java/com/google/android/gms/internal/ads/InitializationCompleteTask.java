// Stand-in for Google Mobile Ads' task that tells a listener at once that initialization is complete.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class InitializationCompleteTask implements Runnable {
    private final MobileAdsSettingManager manager;
    private final OnInitializationCompleteListener listener;

    public InitializationCompleteTask(MobileAdsSettingManager manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.getInitializationStatus());
    }
}
