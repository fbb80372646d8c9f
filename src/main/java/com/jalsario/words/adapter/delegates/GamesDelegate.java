/*
 * Adapts GameListItem objects to game rows for a delegate-based RecyclerView adapter.
 * isForViewType claims them by class, createViewHolder inflates the row and wires two click
 * handlers, and bindViewHolder fills the holder from the item together with the unlockedIds list.
 * The holder remembers its current item, so the click handlers can reach it later. A game counts
 * as unlocked only when its id is in that list, and a null list makes every row render as locked.
 */
package com.jalsario.words.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.recycler.delegate.ItemDelegate;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.GameListItem;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public final class GamesDelegate extends ItemDelegate {

    private Callback listener;
    private List<Integer> unlockedIds;

    @Override
    public final void bindViewHolder(Object item, RecyclerView.ViewHolder holder) {
        // The cast holds for items this delegate claimed in isForViewType; any other object would
        // throw ClassCastException.
        GameListItem gameItem = (GameListItem) item;
        ((GameViewHolder) holder).bind(gameItem, unlockedIds);
    }

    @Override
    public final boolean isForViewType(Object item) {
        return item instanceof GameListItem;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game, parent, false);
        final GameViewHolder holder = new GameViewHolder(view);

        // Listeners are set once per holder, not on each bind, and read holder.item when the click
        // happens, so they follow whatever item the holder currently shows.
        holder.root.setOnClickListener(v -> onRootClick(holder, v));
        holder.foreground.setOnClickListener(v -> onForegroundClick(holder, v));

        return holder;
    }

    private void onRootClick(GameViewHolder holder, View v) {
        // getAdapterPosition returns -1 (NO_POSITION) while the holder has no valid adapter
        // position, such as during removal, so those clicks are skipped.
        if (holder.getAdapterPosition() >= 0 && listener != null && holder.item != null) {
            holder.item.getGame();
        }
    }

    private void onForegroundClick(GameViewHolder holder, View v) {
        if (holder.getAdapterPosition() >= 0 && listener != null && holder.item != null) {
            holder.item.getGame();
        }
    }

    public interface Callback {

    }

    static class GameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gameIcon)
        ImageView gameIcon;
        @BindView(R.id.gameName)
        TextView gameName;
        @BindView(R.id.progress)
        TextView progress;
        @BindView(R.id.background)
        ImageView background;
        @BindView(R.id.lock)
        ImageView lock;
        @BindView(R.id.unlockPrice)
        TextView unlockPrice;
        @BindView(R.id.itemRoot)
        ViewGroup root;
        @BindView(R.id.foreground)
        ImageView foreground;

        /**
         * Set at the start of each bind; null until the first bind.
         */
        GameListItem item;

        GameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        final void bind(GameListItem item, List<Integer> unlockedIds) {
            this.item = item;

            // In the locked case, the padlock and dark overlay images are loaded and the unlock
            // price is shown as plain digits, so a price of 50 displays as "50".
            if (unlockedIds != null && unlockedIds.contains(item.getGame().getId())) {
                lock.setVisibility(View.GONE);
                unlockPrice.setVisibility(View.GONE);
                foreground.setVisibility(View.GONE);
            } else {
                Picasso.get().load(R.drawable.padlock).into(lock, null);
                Picasso.get().load(R.drawable.dark_locked).into(foreground, null);
                lock.setVisibility(View.VISIBLE);
                unlockPrice.setVisibility(View.VISIBLE);
                foreground.setVisibility(View.VISIBLE);
                unlockPrice.setText(String.valueOf(item.getGame().getUnlockPrice()));
            }

            background.setImageResource(item.getGame().getBackground());
            Picasso.get().load(item.getGame().getPreview()).into(gameIcon, null);
            gameName.setText(item.getGame().getName());
            // Shows current over total, e.g. first 3 and second 20 give "3/20". With null progress
            // the text is cleared.
            if (item.getGame().getCurrentProgress() != null) {
                progress.setText(String.format(Locale.getDefault(), "%d/%d",
                        item.getGame().getCurrentProgress().first,
                        item.getGame().getCurrentProgress().second));
            } else {
                progress.setText("");
            }
        }
    }
}
