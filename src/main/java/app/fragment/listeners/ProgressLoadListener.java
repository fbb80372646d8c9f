/*
 * Builds the progress screen's list once level counts have loaded: it stores each game's counted
 * progress, then sets up a ProgressAdapter with a linear layout on the fragment's RecyclerView.
 */
package app.fragment.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalsario.smart.word.search.fragment.ProgressFragment;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;

import app.wordgame.GameDataManager;
import app.wordgame.GameDataManager.LevelCountTask.CountsCallback;
import app.util.LevelCounts;
import ui.list.adapter.ProgressAdapter;

import java.util.ArrayList;
import java.util.Map;

public final class ProgressLoadListener implements CountsCallback {
    public final ProgressFragment fragment;

    public ProgressLoadListener(final ProgressFragment fragment) { this.fragment = fragment;
    }

    @Override public final void onCountsLoaded(final Map map) {
        // Counts that arrive after the fragment is removed are dropped, so no adapter is attached
        // to a removed fragment.
        if (!fragment.isRemoving()) {
            // The adapter gets its own ArrayList of the manager's items; the items and their games
            // are still the shared objects, so stored progress is seen through the manager too.
            final ArrayList<ListItem> list = new ArrayList<ListItem>(GameDataManager.getInstance().getGameListItems());
            for (final ListItem listItem : list) {
                // Games with no counted progress keep whatever progress they already had.
                if (listItem instanceof GameListItem && ((GameListItem)listItem).getGame() != null && LevelCounts.forGame((GameListItem)listItem, map) != null) {
                    ((GameListItem)listItem).getGame().setCurrentProgress(LevelCounts.forGame((GameListItem)listItem, map));
                }
            }
            // The adapter is replaced on every call, each with a new ProgressDelegateListener for
            // this fragment.
            fragment.adapter = new ProgressAdapter(list, new ProgressDelegateListener(fragment));
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            fragment.recyclerView.setAdapter(fragment.adapter);
        }
    }
}
