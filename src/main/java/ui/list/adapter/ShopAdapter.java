/*
 * Adapts shop entries for a RecyclerView. Two entries count as the same, unchanged item exactly
 * when ListItem.isEquals says so, and the constructor submits the first list.
 */
package ui.list.adapter;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.jalsario.smart.word.search.adapter.delegates.ShopDelegate;
import com.jalsario.words.model.ListItem;

import java.util.List;

public class ShopAdapter extends AsyncListDifferDelegationAdapter<ListItem> {

    /**
     * ShopDelegate is the only delegate added; it holds the listener.
     */
    public ShopAdapter(List<ListItem> gameList, ShopDelegate.ShopListener shopClickListener) {
        super(new ItemDiffCallback<>());

        delegatesManager.addDelegate(new ShopDelegate(shopClickListener));

        setItems(gameList);
    }
}
