/*
 * Shows each GameListItem as a row with the game's name, a whole-number percentage and a progress
 * bar, and reports row taps as game ids to OnProgressClickListener. The percentage is computed in
 * bind from the (done, total) pair returned by getCurrentProgress(), and the same value drives
 * both the text and the bar. The bound Game is kept in the holder so the tap handler can read its
 * id.
 */
package com.jalsario.words.adapter.delegates;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;

import java.util.List;

import java.util.Locale;

public final class ProgressDelegate extends AbsListItemAdapterDelegate<ListItem, ListItem, RecyclerView.ViewHolder> {

    private OnProgressClickListener listener;

    public ProgressDelegate(OnProgressClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_progress, parent, false);
        final ProgressViewHolder holder = new ProgressViewHolder(view);

        // The whole row is the tap target, wired once per holder with the holder captured rather
        // than a position.
        holder.itemView.setOnClickListener(v -> onRootClick(holder, v));

        return holder;
    }

    @Override
    public final void onBindViewHolder(ListItem item, RecyclerView.ViewHolder holder, List<Object> payloads) {
        GameListItem listItem = (GameListItem) item;
        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;

        progressViewHolder.game = listItem.getGame();

        // Used without a null check, so every game shown here must return a non-null progress
        // pair.
        Pair<Integer, Integer> currentProgress = listItem.getGame().getCurrentProgress();
        // Computed in float then floored: 7 of 20 gives 100/20*7 = 35, and 1 of 3 gives 33.33
        // floored to 33; a total of 0 yields NaN, cast to 0, when done is 0, and Infinity, cast to
        // Integer.MAX_VALUE, when done is positive.
        int progress = (int) Math.floor(100f / currentProgress.second * currentProgress.first);
        progressViewHolder.gameName.setText(listItem.getGame().getName());
        // Produces text such as "35 %", with a space before the sign.
        progressViewHolder.gameProgressText.setText(String.format(Locale.getDefault(), "%d %s", progress, "%"));
        progressViewHolder.gameProgress.setProgressDrawable(ContextCompat.getDrawable(progressViewHolder.gameProgress.getContext(),
                listItem.getGame().getProgressDrawable()));
        // The bar receives a percentage, so it is read against the maximum the layout sets, which
        // must be 100 for the bar to match the text.
        progressViewHolder.gameProgress.setProgress(progress);
    }

    @Override
    public final boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        // Claims every GameListItem, whatever its id.
        return item instanceof GameListItem;
    }

    private void onRootClick(ProgressViewHolder holder, View v) {
        // Clicks are dropped unless getAdapterPosition() is non-negative, a listener is set and a game has been
        // bound.
        if (holder.getAdapterPosition() >= 0 && listener != null && holder.game != null) {
            // Only the game id is passed on, not the Game object.
            listener.onProgressClick(holder.game.getId());
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressGameName)
        TextView gameName;

        @BindView(R.id.progressText)
        TextView gameProgressText;

        @BindView(R.id.progress)
        ProgressBar gameProgress;

        /**
         * Null until the first bind, which is what the tap handler checks.
         */
        Game game;

        ProgressViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnProgressClickListener {
        void onProgressClick(int id);
    }
}
