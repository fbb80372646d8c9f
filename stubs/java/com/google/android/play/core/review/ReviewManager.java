// Stand-in for Play Core's ReviewManager: service the review service, resultHandler the handler of the
// flow's result.
package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.internal.ReviewService;

public class ReviewManager {
    public final ReviewService service;
    public final Handler resultHandler = new Handler(Looper.getMainLooper());

    public ReviewManager(ReviewService service) {
        this.service = service;
    }
}
