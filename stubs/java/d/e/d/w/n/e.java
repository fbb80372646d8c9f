// Stand-in for Firebase remote config's in-memory store of one config container (ConfigCacheClient).
package d.e.d.w.n;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class e {
    private volatile f_2 container;

    /** Stores container; the task completes with it. */
    public Task<f_2> c(f_2 container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    public f_2 get() {
        return container;
    }
}
