/*
 * Completes asynchronous inflation of the game layout. The inflated view becomes the content view,
 * the view fields are bound to it, the gem count is flagged for display, and only then does level
 * setup start.
 */
package app.game.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import butterknife.ButterKnife;

import com.jalsario.words.activity.BaseGameActivity;

public final class ContentViewInflatedListener implements AsyncLayoutInflater.OnInflateFinishedListener {

    public final BaseGameActivity activity;

    @Override
    public final void onInflateFinished(View view, int resId, ViewGroup viewParent) {
        this.activity.setContentView(view);
        // Binding happens before initLevel so that the activity's view fields are already set when
        // level setup begins.
        ButterKnife.bind(this.activity, view);
        this.activity.showGemsCount = true;
        this.activity.initLevel();
    }

    public ContentViewInflatedListener(BaseGameActivity activity) {
        this.activity = activity;
    }
}
