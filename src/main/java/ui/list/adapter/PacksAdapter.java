/*
 * Adapts a list of pack items for a RecyclerView and diffs updates with ItemDiffCallback. The list
 * passed in is submitted once the delegate is registered, so the packs show without a further
 * setItems call.
 */
package ui.list.adapter;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.jalsario.smart.word.search.adapter.delegates.PacksDelegate;
import com.jalsario.words.model.ListItem;

import java.util.List;

public class PacksAdapter extends AsyncListDifferDelegationAdapter<ListItem> {

    /**
     * PacksDelegate is the only delegate added; it gets gameId and the listener.
     */
    public PacksAdapter(int gameId, List<ListItem> packs, PacksDelegate.PackListener packClickListener) {
        super(new ItemDiffCallback<>());

        delegatesManager.addDelegate(new PacksDelegate(gameId, packClickListener));

        setItems(packs);
    }
}
