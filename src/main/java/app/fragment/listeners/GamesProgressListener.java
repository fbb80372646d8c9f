/*
 * Applies freshly counted level progress to the games list in two passes, then announces it. The
 * first pass walks only the row views the RecyclerView has attached and, for odd or even styled
 * game rows, stores the new progress on the game and redraws the counter text and progress bar.
 * The second pass walks every adapter item and stores progress on games only, so rows off screen
 * get it without any view work. Finally a sticky ProgressLoadedEvent is posted.
 */
package app.fragment.listeners;

import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsario.smart.word.search.adapter.delegates.GamesRestyleEvenDelegate;
import com.jalsario.smart.word.search.adapter.delegates.GamesRestyleOddDelegate;
import com.jalsario.smart.word.search.fragment.GamesFragment;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;

import app.wordgame.GameDataManager.LevelCountTask.CountsCallback;
import app.util.LevelCounts;

import com.wordgames.core.model.ProgressLoadedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class GamesProgressListener implements CountsCallback {
    public final GamesFragment fragment;

    public GamesProgressListener(final GamesFragment fragment) { this.fragment = fragment;
    }

    /**
     * fragment.recyclerView and fragment.adapter must be non-null, as both are dereferenced
     * without checks.
     */
    @Override public final void onCountsLoaded(final Map map) {
        // getChildCount counts attached child views, not adapter items, so this loop reaches
        // visible rows only.
        final int childCount = fragment.recyclerView.getChildCount();
        int n = 0;
        Pair currentProgress;
        for (int j = 0; j < childCount; ++j) {
            final RecyclerView recyclerView = fragment.recyclerView;
            final RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(j));
            // Odd and even rows have separate holder types with the same fields, so each branch
            // repeats the same update.
            if (viewHolder instanceof GamesRestyleOddDelegate.GameViewHolder) {
                final GamesRestyleOddDelegate.GameViewHolder gameViewHolder = (GamesRestyleOddDelegate.GameViewHolder) viewHolder;
                if (gameViewHolder.gameItem != null) {
                    // A null result from LevelCounts.forGame leaves the row and its stored progress as
                    // they are.
                    final Pair progress = LevelCounts.forGame(gameViewHolder.gameItem, map);
                    if (progress != null) {
                        currentProgress = gameViewHolder.gameItem.getGame().getCurrentProgress();
                        // Work is done only when the pair changed; equals compares the boxed
                        // counts by value. Example: stored (3, 10) and new (4, 10) differ, so the
                        // row redraws as "4/10" with bar max 10 and progress 4.
                        if (currentProgress == null || !progress.first.equals(currentProgress.first) || !progress.second.equals(currentProgress.second)) {
                            gameViewHolder.gameItem.getGame().setCurrentProgress(progress);
                            gameViewHolder.levelsCounter.setText(String.format(Locale.getDefault(), "%d/%d", new Object[]{progress.first, progress.second}));
                            // The max is set before the progress, since a ProgressBar clamps
                            // progress to its current max and a new count above the old max would
                            // otherwise be cut.
                            gameViewHolder.gameProgressBar.setMax(((Integer)progress.second).intValue());
                            gameViewHolder.gameProgressBar.setProgress(((Integer)progress.first).intValue());
                        }
                    }
                }
            } else if (viewHolder instanceof  com.jalsario.smart.word.search.adapter.delegates.GamesRestyleEvenDelegate.GameViewHolder) {
                final GamesRestyleEvenDelegate.GameViewHolder gameViewHolder2 = (GamesRestyleEvenDelegate.GameViewHolder) viewHolder;
                if (gameViewHolder2.gameItem != null) {
                    final Pair progress2 = LevelCounts.forGame(gameViewHolder2.gameItem, map);
                    if (progress2 != null) {
                        currentProgress = gameViewHolder2.gameItem.getGame().getCurrentProgress();
                        if (currentProgress == null || !progress2.first.equals(currentProgress.first) || !progress2.second.equals(currentProgress.second)) {
                            gameViewHolder2.gameItem.getGame().setCurrentProgress(progress2);
                            gameViewHolder2.levelsCounter.setText(String.format(Locale.getDefault(), "%d/%d", new Object[]{progress2.first, progress2.second}));
                            gameViewHolder2.gameProgressBar.setMax(((Integer)progress2.second).intValue());
                            gameViewHolder2.gameProgressBar.setProgress(((Integer)progress2.first).intValue());
                        }
                    }
                }
            }
        }
        // Items in the adapter that are not GameListItem, or have no game, are skipped.
        final List<ListItem> items = fragment.adapter.getItems();
        while (n < items.size()) {
            final ListItem listItem = items.get(n);
            if (listItem instanceof GameListItem) {
                final GameListItem gameListItem = (GameListItem)listItem;
                if (gameListItem.getGame() != null) {
                    currentProgress = LevelCounts.forGame(gameListItem, map);
                    if (currentProgress != null) {
                        final Pair currentProgress2 = gameListItem.getGame().getCurrentProgress();
                        if (currentProgress2 == null || !currentProgress.first.equals(currentProgress2.first) || !currentProgress.second.equals(currentProgress2.second)) {
                            gameListItem.getGame().setCurrentProgress(currentProgress);
                        }
                    }
                }
            }
            ++n;
        }
        // Sticky posting keeps the event for subscribers that register after it is sent.
        EventBus.getDefault().postSticky(new ProgressLoadedEvent());
    }
}
