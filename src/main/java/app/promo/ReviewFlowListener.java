package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import d.e.b.f.a.h.m;
import d.e.b.f.a.h.p;

import java.util.concurrent.Executor;

public final class ReviewFlowListener implements d.e.b.f.a.h.a_2 {
    public final d.e.b.f.a.f.c_2 reviewManager;
    public final Context context;
    public final SharedPreferences prefs;
    public final View.OnClickListener fallbackListener;

    @Override
    public final void a(p task) {
        if (task.e()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.d();
            Activity activity = (Activity) context;
            // Launch the in-app review flow
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            m completionSource = new m<>();
            intent.putExtra("result_receiver", new d.e.b.f.a.f.b_2(reviewManager.b, completionSource));
            activity.startActivity(intent);
            p reviewFlowTask = completionSource.a;
            DontShowAgainListener onComplete = new DontShowAgainListener(prefs, fallbackListener, context);
            Executor executor = d.e.b.f.a.h.d_2.a;
            reviewFlowTask.b.a(new d.e.b.f.a.h.f_2<>(executor, onComplete));
            reviewFlowTask.c();
        } else {
            fallbackListener.onClick(null);
        }
    }

    public ReviewFlowListener(d.e.b.f.a.f.c_2 review, Context context, SharedPreferences prefs, View.OnClickListener listener) {
        this.reviewManager = review;
        this.context = context;
        this.prefs = prefs;
        this.fallbackListener = listener;
    }
}
