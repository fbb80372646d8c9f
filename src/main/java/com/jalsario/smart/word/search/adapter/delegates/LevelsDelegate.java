/*
 * Adapter delegate that renders each LevelItem as a numbered cell styled by its state relative to
 * the current level. The constructor indexes the optional hint list by level value into a map.
 * onBindViewHolder() looks up that map, sets the number and its visibility, picks a background and
 * text color from styleResIds, enables the cell only up to currentLevel, and marks cells that have
 * a hint. Every view property is set on each bind, so recycled cells carry nothing over.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.LevelItem;
import com.jalsario.words.model.ListItem;

import app.game.data.LevelEntry;
import ui.list.click.LevelClickListener;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelsDelegate extends AbsListItemAdapterDelegate<LevelItem, ListItem, LevelsDelegate.LevelViewHolder> {

    /**
     * Indexed 0 to 5, so the array needs at least six entries. Entries 0 to 2 are backgrounds for
     * a plain, a starred and the current level; entries 3 to 5 are the matching text colors,
     * passed as color values to setTextColor.
     */
    public int[] styleResIds;
    public LevelListener listener;
    /**
     * Read on every bind, so a change shows only on cells bound after it.
     */
    public int currentLevel;
    public final boolean useLevelNumber;
    public Map<Integer, LevelEntry> hintsByLevel;

    public LevelsDelegate(int[] styleResIds, int currentLevel, List<LevelEntry> hints, LevelListener listener) {
        this.styleResIds = styleResIds;
        this.currentLevel = currentLevel;
        this.listener = listener;
        // Keyed by LevelEntry.value. If two entries share a value, the later one in the list wins,
        // and a null list leaves the map empty.
        this.hintsByLevel = new HashMap<>();
        if (hints != null) {
            for (LevelEntry hint : hints) {
                hintsByLevel.put(hint.value, hint);
            }
        }

        // Fixed to true, so every comparison in onBindViewHolder() uses getLevelNumber.
        this.useLevelNumber = true;
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level, parent, false);
        LevelViewHolder viewHolder = new LevelViewHolder(view);

        viewHolder.root.setOnClickListener(
                new LevelClickListener(this, viewHolder));

        return viewHolder;
    }

    @Override
    public boolean isForViewType(ListItem item, List<ListItem> list, int position) {
        return item instanceof LevelItem;
    }

    @Override
    public void onBindViewHolder(LevelItem levelItem, LevelViewHolder levelHolder,
                            List<Object> list) {
        // The lookup always uses getLevelNumber, so a cell gets a hint when the entry's value
        // equals its level number.
        LevelEntry hint = hintsByLevel.get(levelItem.getLevelNumber());

        levelHolder.levelItem = levelItem;
        levelHolder.levelNumber.setText(String.valueOf(
                useLevelNumber ? levelItem.getLevelNumber() : levelItem.getListLevelNumber()));

        // INVISIBLE rather than GONE hides the number on the current level while the cell keeps
        // its size.
        levelHolder.levelNumber.setVisibility(
                (useLevelNumber ? levelItem.getLevelNumber() : levelItem.getListLevelNumber()) ==
                        currentLevel ? View.INVISIBLE : View.VISIBLE);
        int level = useLevelNumber ? levelHolder.levelItem.getLevelNumber() : levelItem.getLevelNumber();
        // The current level wins over stars: a current level with stars still gets styleResIds[2]
        // and styleResIds[5].
        if (level == currentLevel) {
            levelHolder.imageContainer.setBackgroundResource(styleResIds[2]);
            levelHolder.levelNumber.setTextColor(styleResIds[5]);
        } else {
            // For example, with currentLevel 5, level 3 with 2 stars gets entries 1 and 4, and
            // level 7 with 0 stars gets entries 0 and 3.
            if (levelHolder.levelItem.getStars() > 0) {
                levelHolder.imageContainer.setBackgroundResource(styleResIds[1]);
                levelHolder.levelNumber.setTextColor(styleResIds[4]);
            } else {
                levelHolder.imageContainer.setBackgroundResource(styleResIds[0]);
                levelHolder.levelNumber.setTextColor(styleResIds[3]);
            }
        }

        // Only levels up to the current one are clickable: with currentLevel 5, levels 1 to 5 are
        // enabled and level 6 onward is disabled.
        levelHolder.root.setEnabled((useLevelNumber ? levelHolder.levelItem.getLevelNumber() : levelHolder.levelItem.getListLevelNumber()) <= currentLevel);

        if (hint != null) {
            // background drawable marking a level that has a hint
            levelHolder.itemView.setBackgroundResource(R.drawable.level_hint_background);
        } else {
            // Clearing is needed because a recycled cell may still carry the hint background from
            // its previous level.
            levelHolder.itemView.setBackground(null);
        }
    }

    /**
     * Holder for one level cell; the generated binding fills its view fields, and the delegate
     * attaches the click listener once.
     */
    public static class LevelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        public ViewGroup root;
        @BindView(R.id.levelNumber)
        public TextView levelNumber;
        /**
         * Not a view: it is set on every bind, and the style checks read it back from the holder.
         */
        public LevelItem levelItem;
        @BindView(R.id.image_container)
        public View imageContainer;

        public LevelViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares no methods; the delegate only stores an instance of it in listener.
     */
    public interface LevelListener {

    }
}
