package app.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import d.e.b.f.a.h.p;

public final class DontShowAgainListener implements d.e.b.f.a.h.a_2 {
    public final SharedPreferences prefs;
    public final View.OnClickListener listener;
    public final Context context;

    @Override
    public final void a(p task) {
        if (task.e()) {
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
