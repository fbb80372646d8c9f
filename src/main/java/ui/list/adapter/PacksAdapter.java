package ui.list.adapter;

import com.jalsario.smart.word.search.adapter.delegates.PacksDelegate;
import com.jalsario.words.model.ListItem;

import java.util.List;

public class PacksAdapter extends d.f.a.d_2<ListItem> {

    /**
     * PacksDelegate is the only delegate passed to c.a; it gets gameId and the listener.
     */
    public PacksAdapter(int gameId, List<ListItem> packs, PacksDelegate.PackListener packClickListener) {
        super(new ItemDiffCallback<>());

        c.a(new PacksDelegate(gameId, packClickListener));

        k(packs);
    }
}
