/*
 * Adapts the progress list for a RecyclerView. Updates go through setItems and are diffed with
 * ItemDiffCallback, starting with the list given to the constructor.
 */
package ui.list.adapter;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.jalsario.smart.word.search.adapter.delegates.ProgressDelegate;
import com.jalsario.words.model.ListItem;

import java.util.List;

public class ProgressAdapter extends AsyncListDifferDelegationAdapter<ListItem> {

    /**
     * ProgressDelegate is the only delegate added; it holds the listener.
     */
    public ProgressAdapter(List<ListItem> gameList, ProgressDelegate.ProgressListener gamesListener) {
        super(new ItemDiffCallback<>());

        delegatesManager.addDelegate(new ProgressDelegate(gamesListener));

        setItems(gameList);
    }
}
