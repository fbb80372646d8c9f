// Stand-in for Google Play Instant's InstantApps.showInstallPrompt: the app is already installed, so no
// prompt is shown and nothing starts.
package com.google.android.gms.instantapps;

import android.app.Activity;
import android.content.Intent;

public class InstantApps {
    public static void showInstallPrompt(Activity activity, Intent postInstallIntent, int requestCode, String referrer) {
    }
}
