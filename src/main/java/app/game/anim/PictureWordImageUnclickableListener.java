/*
 * Runs when the picture zoom-in animation stops and makes the activity's image unclickable;
 * PictureWordZoomOutListener makes it clickable again after zooming back out.
 */
package app.game.anim;

import com.jalsario.words.game.PictureWordStacksGameActivity;

import com.github.florent37.viewanimator.AnimationListener;

public final class PictureWordImageUnclickableListener implements AnimationListener.Stop {

    public final PictureWordStacksGameActivity activity;

    public PictureWordImageUnclickableListener(PictureWordStacksGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop() {
        activity.image.setClickable(false);
    }
}
