/*
 * Handles the outcome of requesting review info. On success it starts the Play Core dialog wrapper
 * activity with the review's confirmation intent and a result receiver, then chains
 * DontShowAgainListener onto the task that receiver completes. On failure the fallback listener
 * gets null. The context must be an Activity, since it is cast to one to start the flow and read
 * its window flags.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.internal.ReviewResultReceiver;
import com.google.android.play.core.tasks.CompletionListenerEntry;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class ReviewFlowListener implements OnCompleteListener {
    public final ReviewManager reviewManager;
    public final Context context;
    public final SharedPreferences prefs;
    public final View.OnClickListener fallbackListener;

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Activity activity = (Activity) context;
            // Launch the in-app review flow
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.confirmationIntent());
            // The activity's current system UI visibility is passed as window_flags for the
            // wrapper window.
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            // The receiver is tied to completionSource, whose task carries the flow's result to
            // DontShowAgainListener below.
            intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.resultHandler, completionSource));
            activity.startActivity(intent);
            Task reviewFlowTask = completionSource.task;
            DontShowAgainListener onComplete = new DontShowAgainListener(prefs, fallbackListener, context);
            Executor executor = TaskExecutors.MAIN_THREAD;
            // The listener is queued directly on the task with the main-thread executor, then
            // runListeners dispatches the queued listeners.
            reviewFlowTask.listenerQueue.add(new CompletionListenerEntry<>(executor, onComplete));
            reviewFlowTask.runListeners();
        } else {
            fallbackListener.onClick(null);
        }
    }

    public ReviewFlowListener(ReviewManager review, Context context, SharedPreferences prefs, View.OnClickListener listener) {
        this.reviewManager = review;
        this.context = context;
        this.prefs = prefs;
        this.fallbackListener = listener;
    }
}
