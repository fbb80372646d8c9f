// Stand-in for Play Core's receiver of the review flow's result: no review screen is shown, so the flow
// completes as soon as it is launched.
package com.google.android.play.core.review.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.tasks.TaskCompletionSource;

public class ReviewResultReceiver extends ResultReceiver {
    private final TaskCompletionSource<Object> source;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource<Object> source) {
        super(handler);
        this.source = source;
        source.setResult(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
