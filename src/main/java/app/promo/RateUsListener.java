/*
 * Rate-us dialog callback that holds a click listener, a context and shared preferences in final
 * fields set by the constructor.
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jalsario.words.dialog.DialogRateUs;

public class RateUsListener implements DialogRateUs.RateCallback {

    public final View.OnClickListener listener;
    public final Context context;
    public final SharedPreferences prefs;

    public RateUsListener(View.OnClickListener listener, Context context, SharedPreferences prefs) {
        this.listener = listener;
        this.context = context;
        this.prefs = prefs;
    }
}
