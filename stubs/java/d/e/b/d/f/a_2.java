// Stand-in for Google Play Instant's InstantApps.showInstallPrompt: the app is already installed, so no
// prompt is shown and nothing starts.
package d.e.b.d.f;

import android.app.Activity;
import android.content.Intent;

public class a_2 {
    public static void a(Activity activity, Intent postInstallIntent, int requestCode, String referrer) {
    }
}
