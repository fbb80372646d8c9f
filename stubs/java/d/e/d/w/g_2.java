// Stand-in for Firebase remote config (FirebaseRemoteConfig): answers from the defaults that the
// app hands it. There is no server, so a fetch activates nothing new.
package d.e.d.w;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import d.e.d.w.n.e;

import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public class g_2 {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public final Context a;
    /** Runs the config's work, on the main thread. */
    public final Executor c;
    /** The defaults. */
    public final e f = new e();
    /** Set by e_2; kept for fetches, which never happen here. */
    h_2 settings;

    g_2(Context context) {
        a = context;
        Handler main = new Handler(Looper.getMainLooper());
        c = main::post;
    }

    /** Fetches and activates: completes at once, with false as nothing new was activated. */
    public Task<Boolean> a() {
        return Tasks.forResult(Boolean.FALSE);
    }

    private String value(String key) {
        d.e.d.w.n.f_2 defaults = f.get();
        return defaults == null ? null : defaults.configs.optString(key, null);
    }

    /** The boolean value of key; false when missing or not a boolean. */
    public boolean c(String key) {
        String value = value(key);
        return value != null && TRUE.matcher(value).matches();
    }

    /** The long value of key; 0 when missing or not a number. */
    public long d(String key) {
        String value = value(key);
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The string value of key; "" when missing. */
    public String e(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return c(key);
    }

    public long getLong(String key) {
        return d(key);
    }

    /** The double value of key; 0 when missing or not a number. */
    public double getNumber(String key) {
        String value = value(key);
        try {
            return value == null ? 0.0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
