/*
 * Adapter delegate that draws each GameListItem in a mixed ListItem list as a row with the game's
 * name and percentage of completion. onCreateViewHolder inflates the row and attaches a
 * ProgressClickListener to the whole row. bind reads the game's current progress pair, turns it
 * into a whole-number percentage, and writes that value to both the text and the progress bar.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;

import ui.list.click.ProgressClickListener;

import java.util.List;
import java.util.Locale;

public class ProgressDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<GameListItem, ListItem, ProgressDelegate.ProgressViewHolder> {

    public ProgressListener listener;

    public ProgressDelegate(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public ProgressViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
        ProgressViewHolder holder = new ProgressViewHolder(root);
        root.setOnClickListener(new ProgressClickListener(this, holder));
        return holder;
    }

    @Override
    public boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        return item instanceof GameListItem;
    }

    @Override
    public void onBindViewHolder(GameListItem item, ProgressViewHolder holder, List<Object> payloads) {
        holder.bind(item);
    }

    public interface ProgressListener {
    }

    /**
     * The holder is static, so unlike PackViewHolder it keeps no reference to its delegate.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progressGameName)
        public TextView gameName;

        @BindView(R.id.progressText)
        public TextView gameProgressText;

        @BindView(R.id.progress)
        public ProgressBar gameProgress;

        public Game game;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(GameListItem item) {
            game = item.getGame();
            Pair<Integer, Integer> progress = game.getCurrentProgress();
            // first is taken as the completed amount and second as the total. For example, 7 of 20
            // gives 100 / 20 * 7 = 35.0.
            float progressF = 100.0f / progress.second * progress.first;
            // The value is floored, so partial percentages round down; for example, 1 of 3 gives
            // 33.33, which shows as 33.
            int progressI = (int) Math.floor(progressF);
            gameName.setText(item.getGame().getName());
            // The percent sign is passed as an argument so the format string does not have to
            // escape it, which produces text such as "35 %".
            gameProgressText.setText(String.format(Locale.getDefault(), "%d %s", progressI, "%"));
            // Each game supplies its own progress drawable, which is resolved through the bar's
            // context.
            gameProgress.setProgressDrawable(gameProgress.getContext().getDrawable(item.getGame().getProgressDrawable()));
            gameProgress.setProgress(progressI);
        }

    }

}
