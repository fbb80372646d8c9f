/*
 * Groups one bonus tier's title, subtitle, left and right views. The constructor stores each one
 * in a final field and also appends it to this list, so index access and field access reach the
 * very same objects, with no copies. A null argument is stored and added as null, since nothing is
 * checked. The list stays mutable after construction while the fields do not, so adding, removing
 * or reordering entries breaks the match between indexes and fields.
 */
package app.game.listeners;

import android.view.View;
import android.widget.TextView;

import com.jalsario.words.activity.BaseGameActivity;

import java.util.ArrayList;

/**
 * Four views kept both as named fields and as list entries, so callers can treat them one by one
 * or all together.
 */
public class BonusTier1Views extends ArrayList<View> {

    public final TextView titleText;
    public final TextView subtitleText;
    public final View leftView;
    public final View rightView;

    public BonusTier1Views(BaseGameActivity activity,
                     TextView titleText,
                     TextView subtitleText,
                     View leftView,
                     View rightView) {
        super();
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftView = leftView;
        this.rightView = rightView;
        // List order is fixed: index 0 is the title, 1 the subtitle, 2 the left view, 3 the right
        // view.
        this.add(this.titleText);
        this.add(this.subtitleText);
        this.add(this.leftView);
        this.add(this.rightView);
    }
}
