/*
 * Builds the adapter for the level list. Items are diffed off the main thread with
 * ItemDiffCallback, and each item is drawn by whichever of the three delegates accepts it. Level
 * rows also get the game id, ad frequencies, hint list and click listener.
 */
package ui.list.adapter;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.jalsario.smart.word.search.adapter.delegates.LevelHintDelegate;
import com.jalsario.smart.word.search.adapter.delegates.LevelsDelegate;
import com.jalsario.words.model.ListItem;

import app.game.data.LevelEntry;
import ui.list.click.InvisibleLevelDelegate;

import java.util.List;

public class LevelsAdapter extends AsyncListDifferDelegationAdapter<ListItem> {

    public LevelsAdapter(List<ListItem> items, int gameId,
                         int[] adsFrequencies,
                         List<LevelEntry> levelHintsList,
                         LevelsDelegate.LevelListener levelClickListener) {
        super(new ItemDiffCallback<>());

        delegatesManager.addDelegate(new LevelsDelegate(adsFrequencies, gameId, levelHintsList, levelClickListener));
        delegatesManager.addDelegate(new LevelHintDelegate());
        // InvisibleLevelDelegate gives each InvisibleLevelItem an empty view, so such items hold a
        // place in the list but show nothing.
        delegatesManager.addDelegate(new InvisibleLevelDelegate());

        setItems(items);
    }
}
