// Stand-in for Firebase remote config's step after defaults are stored: completes with nothing.
package d.e.d.w;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class f_2 implements SuccessContinuation<d.e.d.w.n.f_2, Void> {
    public static final f_2 a = new f_2();

    @Override
    public Task<Void> then(d.e.d.w.n.f_2 container) {
        return Tasks.forResult(null);
    }
}
