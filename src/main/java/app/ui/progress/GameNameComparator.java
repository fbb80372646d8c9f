/*
 * Sorts game list items by the pixel width of their upper-cased names as drawn with the view's
 * paint. Each name is a resource id resolved through the view's resources on every comparison.
 */
package app.ui.progress;

import com.jalsario.words.model.GameListItem;
import com.jalsario.words.ui.ProgressView;

import java.util.Comparator;

public final class GameNameComparator implements Comparator {
    public final ProgressView view;

    // Orders games by the drawn width of their names, widest first
    @Override
    public final int compare(Object first, Object second) {
        GameListItem item = (GameListItem) first;
        GameListItem item2 = (GameListItem) second;
        String name = view.getResources().getString(item.getGame().getName()).toUpperCase();
        String name2 = view.getResources().getString(item2.getGame().getName()).toUpperCase();
        // The arguments are swapped to sort widest first: widths 120 and 80 give Float.compare(80,
        // 120) = -1, so the 120-wide name comes first.
        return Float.compare(view.paint.measureText(name2), view.paint.measureText(name));
    }

    public GameNameComparator(ProgressView progressView) {
        this.view = progressView;
    }
}
