/*
 * Non-cancelable five-star rating dialog. The constructor loads the background and empty stars,
 * tags each star with its 1-based position and logs that the screen was shown. A star tap fills
 * the stars up to the tapped one and logs the rating. Through the callback it then either opens
 * the store page and records not to ask again (ratings above 3) or reports a low rating. The
 * dialog closes itself 200 ms after the tap.
 */
package com.jalsario.words.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jalsario.smart.word.search.R;

import app.wordgame.WordApp;
import app.wordgame.AppHelper;
import app.promo.AnalyticsEvent;
import app.promo.RateUsListener;
import app.promo.SoundManager;
import app.dialog.ThemedDialogBase;

import com.squareup.picasso.Picasso;

import java.util.List;

public class DialogRateUs extends ThemedDialogBase {

    @BindView(R.id.background)
    public ImageView background;

    @BindView(R.id.rateUsTitle)
    public TextView title;

    @BindViews({R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5})
    public List<ImageView> stars;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rate_us;
    }
    /**
     * Must be a RateUsListener when non-null, since onStarClick casts it.
     */
    public final RateCallback callback;

    public interface RateCallback { }

    public DialogRateUs(Context context, RateCallback callback) {
        super(context);
        setCancelable(false);
        this.callback = callback;

        Picasso.get().load(R.drawable.rate_us_background).into(background, null);
        // preload the selected and unselected star images
        Picasso.get().load(R.drawable.star_filled).fetch();
        Picasso.get().load(R.drawable.star_empty).fetch();

        // The binding's list order gives star1 tag 1 up to star5 tag 5, and onStarClick compares
        // these tags.
        for (int i = 0; i < stars.size(); i++) {
            ImageView star = stars.get(i);
            star.setTag(i + 1);
            Picasso.get().load(R.drawable.star_empty).into(star, null);
        }

        title.setText(String.format(WordApp.instance.getString(R.string.rate_us_title),
                WordApp.instance.getString(R.string.app_name)));

        AppHelper.logEvent(AnalyticsEvent.RateScreenShown);
    }

    @OnClick({R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5})
    public void onStarClick(View view) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);

        // This local count shadows the stars list field, so the loop below uses this.stars.
        int stars = (Integer)view.getTag();

        for (ImageView star : this.stars) {
            // For example, tapping the third star gives 3, so tags 1 to 3 get the filled image and
            // tags 4 and 5 the empty one.
            if ((Integer)star.getTag() <= stars) {
                Picasso.get().load(R.drawable.star_filled).into(star, null);
            } else {
                Picasso.get().load(R.drawable.star_empty).into(star, null);
            }

        }
        AppHelper.logEvent(AnalyticsEvent.RatingGiven, Pair.create("stars_string", String.valueOf(stars)));

        if (callback != null) {
            // Four or five stars take the store path; one to three call the listener with a null
            // view instead.
            if (stars > 3) {
                ((RateUsListener)callback).listener.onClick(new View(((RateUsListener)callback).context));
                SharedPreferences prefs = ((RateUsListener)callback).prefs;
                if (prefs != null && stars > 3) {
                    prefs.edit().putBoolean("dontshowagain", true).apply();
                }
                // Tries the store app first and falls back to the web page. If neither can open,
                // the failure is ignored and the dialog still closes.
                try {
                    ((RateUsListener)callback).context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ((RateUsListener)callback).context.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    try {
                        ((RateUsListener)callback).context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ((RateUsListener)callback).context.getPackageName())));
                    } catch (ActivityNotFoundException e1) {
                    }
                }
            } else {
                ((RateUsListener)callback).listener.onClick(null);
            }
        }

        // The short delay keeps the filled stars visible before the dialog closes.
        background.postDelayed(DialogRateUs.this::dismiss, 200);
    }
}
