/*
 * Gives a grid's full row to the position that follows each level entry's row, and one span to
 * every other position.
 */
package app.fragment.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jalsario.smart.word.search.fragment.LevelsFragment;

import app.game.data.LevelEntry;

import java.util.List;

public class LevelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final List items;
    public final int spanCount;

    public LevelSpanSizeLookup(LevelsFragment levelsFragment, List items, int spanCount) {
        this.items = items;
        this.spanCount = spanCount;
    }

    /**
     * Example with spanCount 4: an entry with value 6 gives 5 / 4 * 4 + 4 = 8, so position 8 spans
     * all 4 columns. spanCount must be above zero.
     */
    @Override
    public int getSpanSize(int position) {
        for (Object item : this.items) {
            LevelEntry levelEntry = (LevelEntry) item;
            // the position that starts the row after an entry's row takes the full width
            if (position == (levelEntry.value - 1) / this.spanCount * this.spanCount + this.spanCount) {
                return this.spanCount;
            }
        }
        return 1;
    }
}
