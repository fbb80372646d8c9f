// Stand-in for Firebase remote config's component: one remote config per namespace.
package d.e.d.w;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class l {
    private final Context context;
    private final Map<String, g_2> configs = new HashMap<>();

    public l(Context context) {
        this.context = context;
    }

    public synchronized g_2 b(String namespace) {
        g_2 config = configs.get(namespace);
        if (config == null) {
            config = new g_2(context);
            configs.put(namespace, config);
        }
        return config;
    }
}
