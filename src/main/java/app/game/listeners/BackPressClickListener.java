/*
 * Click handler that sends any view click to the activity's back-press handling, so the button
 * behaves like the system Back key.
 */
package app.game.listeners;

import android.view.View;

import com.jalsario.words.activity.BaseGameActivity;

public final class BackPressClickListener implements View.OnClickListener {

    public final BaseGameActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackPressClickListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
