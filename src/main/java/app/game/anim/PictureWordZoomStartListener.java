/*
 * Prepares the screen as the zoom-in animation starts: hides the zoom icon and shows the dim
 * overlay, which the paired fade then brings from transparent to opaque.
 */
package app.game.anim;

import android.view.View;

import com.jalsario.words.game.PictureWordStacksGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class PictureWordZoomStartListener implements AnimationListener.Start {

    public final PictureWordStacksGameActivity activity;

    public PictureWordZoomStartListener(PictureWordStacksGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.zoomIcon.setVisibility(View.INVISIBLE);
        activity.dim.setVisibility(View.VISIBLE);

        // The hand is hidden only while its root is visible and both views exist;
        // PictureWordZoomOutListener shows it again under the same check.
        if (activity.tutorialHand != null && activity.tutorialHandRoot != null
                && activity.tutorialHandRoot.getVisibility() == View.VISIBLE) {
            activity.tutorialHand.setVisibility(View.INVISIBLE);
        }
    }
}
