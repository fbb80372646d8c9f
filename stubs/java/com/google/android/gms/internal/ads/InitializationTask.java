// Stand-in for Google Mobile Ads' initialization task handed to the client
// (RemoteSettingsClient.submitInitializationTask), which runs none.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class InitializationTask {
    public InitializationTask(MobileAdsSettingManager manager, Context context) {
    }
}
