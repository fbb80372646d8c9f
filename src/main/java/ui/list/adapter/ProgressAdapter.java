package ui.list.adapter;

import com.jalsario.smart.word.search.adapter.delegates.ProgressDelegate;
import com.jalsario.words.model.ListItem;

import java.util.List;

public class ProgressAdapter extends d.f.a.d_2<ListItem> {

    /**
     * ProgressDelegate is the only delegate passed to c.a; it holds the listener.
     */
    public ProgressAdapter(List<ListItem> gameList, ProgressDelegate.ProgressListener gamesListener) {
        super(new ItemDiffCallback<>());

        c.a(new ProgressDelegate(gamesListener));

        k(gameList);
    }
}
