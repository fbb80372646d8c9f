/*
 * Renders level tiles in a RecyclerView: each LevelItem gets its number, a background and a text
 * color chosen by comparing its level number with currentLevel and checking its star count, and
 * taps on reachable tiles go to OnLevelClickListener. The drawable and color table, current level
 * and listener are fixed at construction. The bound LevelItem is stored in the holder so the click
 * handler can report it.
 */
package com.jalsario.words.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.jalsario.words.model.ListItem;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.LevelItem;

import java.util.List;

public final class LevelsDelegate extends AbsListItemAdapterDelegate<ListItem, ListItem, RecyclerView.ViewHolder> {

    // Backgrounds at 0..2 (not completed, completed, current), text colors at 3..5 in the same order
    private int[] levelDrawables;
    /**
     * Levels equal to this are styled as current; levels above it are disabled.
     */
    private int currentLevel;

    private OnLevelClickListener listener;

    /**
     * levelDrawables must hold at least six entries, since bind reads indexes 0 to 5; entries 0 to
     * 2 go to setBackgroundResource as resource ids, while 3 to 5 go to setTextColor, which takes
     * color values rather than resource ids.
     */
    public LevelsDelegate(int[] levelDrawables, int currentLevel, OnLevelClickListener listener) {
        this.levelDrawables = levelDrawables;
        this.currentLevel = currentLevel;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_level, parent, false);
        final LevelViewHolder holder = new LevelViewHolder(view);

        holder.root.setOnClickListener(v -> onRootClick(holder, v));

        return holder;
    }

    @Override
    public final void onBindViewHolder(ListItem item, RecyclerView.ViewHolder holder, List<Object> payloads) {
        LevelItem levelItem = (LevelItem) item;
        LevelViewHolder levelViewHolder = (LevelViewHolder) holder;

        levelViewHolder.levelItem = levelItem;
        levelViewHolder.levelNumber.setText(String.valueOf(levelItem.getLevelNumber()));
        // INVISIBLE hides the current level's number while keeping its space in the tile.
        levelViewHolder.levelNumber.setVisibility(levelItem.getLevelNumber() == currentLevel ? View.INVISIBLE : View.VISIBLE);

        // The current-level check comes first, so it wins over stars; with currentLevel 5, level 5
        // with 3 stars gets index 2 and 5, level 4 with 2 stars gets 1 and 4, and level 3 with 0
        // stars gets 0 and 3.
        if (levelItem.getLevelNumber() == currentLevel) {
            levelViewHolder.root.setBackgroundResource(levelDrawables[2]);
            levelViewHolder.levelNumber.setTextColor(levelDrawables[5]);
        } else if (levelItem.getStars() > 0) {
            levelViewHolder.root.setBackgroundResource(levelDrawables[1]);
            levelViewHolder.levelNumber.setTextColor(levelDrawables[4]);
        } else {
            levelViewHolder.root.setBackgroundResource(levelDrawables[0]);
            levelViewHolder.levelNumber.setTextColor(levelDrawables[3]);
        }

        // A tile is enabled only when its level is at most currentLevel; with currentLevel 5,
        // level 6 is disabled and a disabled view does not fire its click listener.
        levelViewHolder.root.setEnabled(levelItem.getLevelNumber() > currentLevel ? false : true);
    }

    @Override
    public final boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        return item instanceof LevelItem;
    }

    /**
     * Disabled tiles never reach this handler, since their root does not deliver clicks.
     */
    private void onRootClick(LevelViewHolder holder, View v) {
        // Clicks are dropped unless getAdapterPosition() is non-negative, a listener is set and a level has been
        // bound.
        if (holder.getAdapterPosition() >= 0 && listener != null && holder.levelItem != null) {
            listener.onLevelClick(holder.levelItem);
        }
    }

    static class LevelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        CardView root;

        @BindView(R.id.levelNumber)
        TextView levelNumber;

        LevelItem levelItem;

        LevelViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the LevelItem last bound to the tapped tile.
     */
    public interface OnLevelClickListener {
        void onLevelClick(LevelItem item);
    }
}
