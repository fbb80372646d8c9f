package ui.list.adapter;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.jalsario.smart.word.search.adapter.delegates.GamesCrossPromoDelegate;
import com.jalsario.smart.word.search.adapter.delegates.GamesRestyleEvenDelegate;
import com.jalsario.smart.word.search.adapter.delegates.GamesRestyleOddDelegate;
import com.jalsario.words.model.ListItem;

import app.wordgame.GameDataManager;

import java.util.List;

/**
 * Both game delegates share one GamesListener, while the cross-promo delegate is built without any
 * listener.
 */
public class GamesAdapter extends AsyncListDifferDelegationAdapter<ListItem> {

    public GamesRestyleOddDelegate oddDelegate;
    public GamesRestyleEvenDelegate evenDelegate;

    public GamesAdapter(List<ListItem> gameList, GamesListener gamesListener) {
        super(new ItemDiffCallback<>());

        oddDelegate = new GamesRestyleOddDelegate(gamesListener);
        evenDelegate = new GamesRestyleEvenDelegate(gamesListener);

        delegatesManager.addDelegate(oddDelegate);
        delegatesManager.addDelegate(evenDelegate);
        delegatesManager.addDelegate(new GamesCrossPromoDelegate());

        setItems(gameList);
    }

    public interface GamesListener {

    }

    /**
     * The delegate fields are public and not final, so either may be null. Each non-null one gets
     * the current unlocked ids, and every item is redrawn after each.
     */
    public void refreshUnlockedGames() {
        if (oddDelegate != null) {
            oddDelegate.unlockedGameIds = GameDataManager.getInstance().getUser().getUnlockedGameIds();
            int itemCount = getItemCount();
            // redraw every item with the new unlocked state
            notifyItemRangeChanged(0, itemCount, null);
        }
        if (evenDelegate != null) {
            evenDelegate.unlockedGameIds = GameDataManager.getInstance().getUser().getUnlockedGameIds();
            int itemCount = getItemCount();
            notifyItemRangeChanged(0, itemCount, null);
        }
    }
}
