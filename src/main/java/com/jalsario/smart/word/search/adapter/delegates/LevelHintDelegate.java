/*
 * Adapter delegate for hint entries in the list. It claims any HintLevelItem, inflates the hint
 * row, writes the entry's text and gives the row's shimmer container a fixed animation. The
 * delegate keeps no state between binds, and its constructor takes no arguments.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.HintLevelItem;
import com.jalsario.words.model.ListItem;

import app.game.data.LevelEntry;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

public class LevelHintDelegate extends AbsListItemAdapterDelegate<HintLevelItem, ListItem,
        LevelHintDelegate.HintViewHolder> {

    public LevelHintDelegate() {
    }

    @Override
    public HintViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level_hint, parent, false);
        return new HintViewHolder(v);
    }

    @Override
    public boolean isForViewType(ListItem item, List<ListItem> list, int position) {
        // Selection goes by type alone, whatever the item's id or position.
        return item instanceof HintLevelItem;
    }

    @Override
    public void onBindViewHolder(HintLevelItem hintItem, HintViewHolder hintViewHolder,
                            List<Object> list) {
        LevelEntry hint = hintItem.getHint();
        // Of the LevelEntry, only its text field is read here.
        hintViewHolder.hintText.setText(hint.text);
        Shimmer.Builder<Shimmer.AlphaHighlightBuilder> shimmerBuilder =
                new Shimmer.AlphaHighlightBuilder();

        // Fixed values on every bind: the repeat delay gets 1500 and the duration 3000, unlike the
        // randomised game rows.
        shimmerBuilder.setRepeatDelay(1500L)
                .setDuration(3000L)
                .setBaseAlpha(1f)
                .setHighlightAlpha(0.4f);
        // The binding requires this container, so no null check is needed here, unlike in the game
        // delegates.
        hintViewHolder.shimmerFrameLayout.setShimmer(shimmerBuilder.build());
    }

    public static class HintViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hint_text)
        public TextView hintText;

        @BindView(R.id.shimmer_view_container)
        public ShimmerFrameLayout shimmerFrameLayout;

        public HintViewHolder(View itemView) {
            super(itemView);
            // Fills hintText and shimmerFrameLayout through the generated binding before the
            // holder is used.
            ButterKnife.bind(this, itemView);
        }
    }

}
