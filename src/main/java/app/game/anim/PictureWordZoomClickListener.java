/*
 * Zooms the puzzle picture on click. It can first load a new image with Picasso, then moves and
 * scales the image toward the middle of the root view while fading in the dim overlay, both over
 * 300 ms. The start listener hides the zoom icon and shows the dim. The stop listener makes the
 * image unclickable until PictureWordZoomOutListener restores it.
 */
package app.game.anim;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.game.PictureWordStacksGameActivity;
import com.squareup.picasso.Picasso;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class PictureWordZoomClickListener implements View.OnClickListener {

    public final PictureWordStacksGameActivity activity;
    public final String wordText;

    public PictureWordZoomClickListener(PictureWordStacksGameActivity activity, String wordText) {
        this.activity = activity;
        this.wordText = wordText;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty wordText keeps the image already shown; otherwise Picasso loads it as
        // the image source.
        if (!TextUtils.isEmpty(wordText)) {
            Picasso.get().load(wordText).into(activity.image, null);
        }
        AnimationBuilder builder;
        float scale = 2.8f;
        float translation;
        translation = activity.getResources().getDimension(R.dimen.image_margin);

        builder = ViewAnimator.animate(activity.image);
        builder.viewAnimator.duration = 300L;
        AccelerateDecelerateInterpolator interpolator1 = new AccelerateDecelerateInterpolator();
        builder.viewAnimator.interpolator = interpolator1;
        // The horizontal shift is half the root width minus half the image width minus the image
        // margin. For example, 1080, 300 and 24 px give 540 - 150 - 24 = 366 px; float division
        // keeps halves of odd widths.
        float translationX = activity.root.getWidth() / 2.0f
                - activity.image.getWidth() / 2.0f
                - translation;
        builder.property("translationX", translationX);
        // The vertical shift is a quarter of the root height, for example 480 px for 1920, while
        // scale grows from 1 to 2.8 times.
        builder.property("translationY", activity.root.getHeight() / 4.0f);
        builder.property("scaleX", 1.0f, scale);
        builder.property("scaleY", 1.0f, scale);
        // The dim builder is added to the same ViewAnimator, so the dim fade runs alongside the
        // zoom and the listeners set below cover both.
        AnimationBuilder builder2 = builder.viewAnimator.addAnimationBuilder(new View[]{activity.dim});
        builder2.viewAnimator.duration = 300L;
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        builder2.viewAnimator.interpolator = interpolator;
        builder2.property("alpha", 0.0f, 1.0f);


        ViewAnimator animator = builder2.viewAnimator;
        animator.startListener = new PictureWordZoomStartListener(activity);
        animator.stopListener = new PictureWordImageUnclickableListener(activity);


        // The started ViewAnimator is kept on the activity as firstTask.
        activity.firstTask = builder2.start();
    }
}
