/*
 * Stores freshly counted progress on each game of the manager's list, doing no view or adapter
 * work.
 */
package app.fragment.listeners;

import com.jalsario.smart.word.search.fragment.ProgressFragmentNew;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;

import app.wordgame.GameDataManager;
import app.wordgame.GameDataManager.LevelCountTask.CountsCallback;
import app.util.LevelCounts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ProgressRefreshListener implements CountsCallback {
    public final ProgressFragmentNew fragment;

    public ProgressRefreshListener(final ProgressFragmentNew fragment) { this.fragment = fragment;
    }

    @Override public final void onCountsLoaded(final Map map) {
        // Counts that arrive after the fragment is removed are dropped.
        if (!fragment.isRemoving()) {
            // Looping over a copy keeps the set of items fixed even if the manager's list changes
            // meanwhile; the games inside are the shared objects, so the progress lands on them.
            final Iterator<ListItem> iterator = new ArrayList<ListItem>(GameDataManager.getInstance().getGameListItems()).iterator();
            while (iterator.hasNext()) {
                final ListItem listItem = iterator.next();
                // Items that are not games, have no game, or get no counts are left unchanged.
                if (listItem instanceof GameListItem && ((GameListItem)listItem).getGame() != null && LevelCounts.forGame((GameListItem)listItem, map) != null) {
                    ((GameListItem)listItem).getGame().setCurrentProgress(LevelCounts.forGame((GameListItem)listItem, map));
                }
            }
        }
    }
}
