/*
 * Restores the picture screen after the zoom-out animation stops: shows the zoom icon again, hides
 * the dim overlay and lets the image take clicks once more.
 */
package app.game.anim;

import android.view.View;

import com.jalsario.words.game.PictureWordStacksGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class PictureWordZoomOutListener implements AnimationListener.Stop {

    public final PictureWordStacksGameActivity activity;

    public PictureWordZoomOutListener(PictureWordStacksGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop() {
        activity.zoomIcon.setVisibility(View.VISIBLE);
        activity.dim.setVisibility(View.INVISIBLE);
        activity.image.setClickable(true);

        // The tutorial hand reappears only if both views exist and its root is still visible.
        if (activity.tutorialHand != null && activity.tutorialHandRoot != null
                && activity.tutorialHandRoot.getVisibility() == View.VISIBLE) {
            activity.tutorialHand.setVisibility(View.VISIBLE);
        }
    }
}
