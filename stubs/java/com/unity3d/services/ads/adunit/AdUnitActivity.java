// Stand-in for Unity Ads' AdUnitActivity: the screen a Unity ad runs in; nothing here starts it.
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitActivity extends Activity {
}
