// Stand-in for Play Core's review request: completes its task with a review info.
package d.e.b.f.a.f;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.TaskCompletionSource;

public class e_2 implements Runnable {
    private final TaskCompletionSource<Object> source;

    public e_2(g_2 service, TaskCompletionSource<Object> source, TaskCompletionSource<Object> failSource) {
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(new ReviewInfo(null));
    }
}
