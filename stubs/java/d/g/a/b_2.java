// Stand-in for binaryprefs' PreferencesEditor: a SharedPreferences editor whose int, long, float
// and boolean puts go by short names.
package d.g.a;

import android.content.SharedPreferences;

public interface b_2 extends SharedPreferences.Editor {
    b_2 d(String key, int value);

    b_2 e(String key, long value);

    b_2 c(String key, float value);

    b_2 b(String key, boolean value);
}
