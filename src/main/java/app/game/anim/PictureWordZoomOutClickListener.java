/*
 * On click, this listener first reloads the word's picture into the game's image view with rounded
 * corners if wordText is set. It then animates that image back from its zoomed state while the dim
 * overlay fades out. Both animations hang on one ViewAnimator and run for 300 ms with
 * accelerate-decelerate easing. When the animator stops, PictureWordZoomOutListener restores the
 * screen. The started animation is stored in the activity's secondTask.
 */
package app.game.anim;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.game.PictureWordStacksGameActivity;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

public final class PictureWordZoomOutClickListener implements View.OnClickListener {

    public final PictureWordStacksGameActivity activity;
    /**
     * Passed to Picasso as the image path; when it is empty or null no reload happens.
     */
    public final String wordText;

    public PictureWordZoomOutClickListener(PictureWordStacksGameActivity activity, String wordText) {
        this.activity = activity;
        this.wordText = wordText;
    }

    /**
     * Reverses the zoom. Scale goes from 2.8 back to 1, translation returns to 0, and the dim
     * fades out.
     */
    @Override
    public final void onClick(View view) {
        // An empty or null wordText skips reloading the image, but the zoom-out still runs.
        if (!TextUtils.isEmpty(wordText)) {
            // Rounded corners of 20 dp, no border and not oval, so the picture keeps its
            // rounded-rectangle look after the reload.
            RoundedTransformationBuilder transformedImageOptions = new RoundedTransformationBuilder();
            // Zero converted with unit 1 (dip) is zero at any density.
            transformedImageOptions.borderWidthDp(0F);
            transformedImageOptions.cornerRadiusDp(20.0F);
            transformedImageOptions.oval(false);
            Transformation transformedImage = transformedImageOptions.build();

            RequestCreator request = Picasso.get().load(wordText);
            request.centerCrop(Gravity.CENTER);
            // The image request is sized from these dimension resources.
            request.resizeDimen(R.dimen.picture_word_stacks_width, R.dimen.picture_word_stacks_height);
            request.transform(transformedImage);
            // The callback is null, so neither success nor failure of the load is reported here;
            // the animation below starts without waiting for it.
            request.into(activity.image, null);
        }
        AnimationBuilder builder = ViewAnimator.animate(activity.image);
        // The image runs for 300 ms and the dim below also uses 300 ms, so both reach their end
        // values together.
        builder.viewAnimator.duration = 300L;
        AccelerateDecelerateInterpolator interpolator1 = new AccelerateDecelerateInterpolator();
        builder.viewAnimator.interpolator = interpolator1;
        // Given only an end value, each translation animates from wherever the view sits now back
        // to 0.
        builder.property("translationX", 0.0f);
        builder.property("translationY", 0.0f);
        // Scale is given a start as well as an end, so the image jumps to 2.8 first even if it was
        // at another scale, then shrinks to 1.
        builder.property("scaleX", 2.8f, 1.0f);
        builder.property("scaleY", 2.8f, 1.0f);
        // A second builder for the dim view is added to the same animator, so a single start runs
        // the image and the dim.
        AnimationBuilder builder2 = builder.viewAnimator.addAnimationBuilder(new View[]{activity.dim});
        builder2.viewAnimator.duration = 300L;
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        builder2.viewAnimator.interpolator = interpolator;
        // Alpha also has an explicit start, so the dim is set fully opaque first and then fades to
        // invisible.
        builder2.property("alpha", 1.0f, 0.0f);


        ViewAnimator animator = builder2.viewAnimator;
        // This listener restores clickability, the zoom icon and the tutorial hand when zoom-out
        // ends.
        animator.stopListener = new PictureWordZoomOutListener(activity);

        // Kept in secondTask so the activity can refer to this animation later.
        activity.secondTask = builder2.start();
    }
}
