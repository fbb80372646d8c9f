// Stand-in for binaryprefs' Preferences: SharedPreferences whose editor is a d.g.a.b_2.
package d.g.a;

import android.content.SharedPreferences;

public interface d_2 extends SharedPreferences {
    @Override
    b_2 edit();
}
