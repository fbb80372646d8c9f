// Stand-in for Play Core's review request: completes its task with a review info.
package com.google.android.play.core.review.internal;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.TaskCompletionSource;

public class ReviewRequest implements Runnable {
    private final TaskCompletionSource<Object> source;

    public ReviewRequest(ReviewService service, TaskCompletionSource<Object> source, TaskCompletionSource<Object> failSource) {
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(new ReviewInfo(null));
    }
}
