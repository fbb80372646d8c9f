/*
 * Looks up the count pair for a list item's game in a map keyed by game id.
 */
package app.util;

import android.util.Pair;

import com.jalsario.words.model.GameListItem;

import java.util.Map;

public final class LevelCounts {

    /**
     * The (completed, total) level counts of the item's game from the map that LevelCountTask
     * builds, keyed by game id; null when the game has no entry.
     */
    public static Pair<Integer, Integer> forGame(GameListItem item, Map<Integer, Pair<Integer, Integer>> counts) {
        // A null item or map throws NullPointerException before any lookup happens.
        return counts.get(item.getGame().getId());
    }
}
