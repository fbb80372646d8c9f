package ui.list.adapter;

import com.jalsario.smart.word.search.adapter.delegates.ShopDelegate;
import com.jalsario.words.model.ListItem;

import java.util.List;

public class ShopAdapter extends d.f.a.d_2<ListItem> {

    /**
     * ShopDelegate is the only delegate passed to c.a; it holds the listener.
     */
    public ShopAdapter(List<ListItem> gameList, ShopDelegate.ShopListener shopClickListener) {
        super(new ItemDiffCallback<>());

        c.a(new ShopDelegate(shopClickListener));

        k(gameList);
    }
}
