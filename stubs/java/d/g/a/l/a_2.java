// Stand-in for binaryprefs' migration list: the legacy SharedPreferences whose values move into
// the store when it is built.
package d.g.a.l;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final List<SharedPreferences> a = new ArrayList<>();
}
