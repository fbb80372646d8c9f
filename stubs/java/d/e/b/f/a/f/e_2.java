// Stand-in for Play Core's review request: completes its task with a review info.
package d.e.b.f.a.f;

import com.google.android.play.core.review.ReviewInfo;

import d.e.b.f.a.h.m;

public class e_2 implements Runnable {
    private final m<Object> source;

    public e_2(g_2 service, m<Object> source, m<Object> failSource) {
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(new ReviewInfo(null));
    }
}
