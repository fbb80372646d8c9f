/*
 * Finishes the review flow. On success it persists dontshowagain as true and calls the listener
 * with a new View made from the context. On failure it calls the listener with null, so the
 * listener can tell the outcomes apart by its argument.
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class DontShowAgainListener implements OnCompleteListener {
    public final SharedPreferences prefs;
    public final View.OnClickListener listener;
    public final Context context;

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            prefs.edit().putBoolean("dontshowagain", true).apply();
            listener.onClick(new View(context));
        } else {
            listener.onClick(null);
        }
    }

    public DontShowAgainListener(SharedPreferences sharedPreferences, View.OnClickListener onClickListener, Context context) {
        this.prefs = sharedPreferences;
        this.listener = onClickListener;
        this.context = context;
    }
}
