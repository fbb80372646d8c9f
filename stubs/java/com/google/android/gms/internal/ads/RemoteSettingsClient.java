// Stand-in for Google Mobile Ads' remote settings client: initialize() completes on the main thread and
// tells the listener set with setInitializationCallback().
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public class RemoteSettingsClient {
    private MobileAdsSettingManager.InitializationCallback listener;

    public void setInitializationCallback(MobileAdsSettingManager.InitializationCallback listener) throws RemoteException {
        this.listener = listener;
    }

    public void setAdapterProvider(MediationAdapterProvider adapterProvider) throws RemoteException {
    }

    public void initialize() throws RemoteException {
        final MobileAdsSettingManager.InitializationCallback completed = listener;
        if (completed != null) {
            AdsMainThread.handler.post(completed::onInitializationComplete);
        }
    }

    public void submitInitializationTask(String adUnitId, IObjectWrapper task) throws RemoteException {
    }
}
