/*
 * Renders games as restyled list rows and claims items whose id is 0 or 1. The constructor keeps
 * the click listener and reads the unlocked game ids from GameManager's user data once. Each bind
 * decides locked or unlocked from that list, fills the images and name, and sets the level counter
 * and progress bar. A click on the row reports the game through onGameClick, and a click on the
 * locked overlay reports it through onLockedGameClick; both use the item the holder last bound.
 */
package com.jalsario.words.adapter.delegates;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.recycler.delegate.ItemDelegate;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.GameManager;
import com.jalsario.words.adapter.GameActions;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public final class GamesRestyleEvenDelegate extends ItemDelegate {

    private GameActions.GameActionListener listener;
    /**
     * Read once in the constructor; since the field is public, outside code can replace it before
     * later binds use it.
     */
    public List<Integer> unlockedGameIds;

    public GamesRestyleEvenDelegate(GameActions.GameActionListener listener) {
        this.listener = listener;
        GameManager.getInstance();
        unlockedGameIds = GameManager.getUserData().getUnlockedGameIds();
    }

    @Override
    public final void bindViewHolder(Object item, RecyclerView.ViewHolder holder) {
        // Every item this delegate claims must be a GameListItem; an item with id 0 or 1 of any
        // other type throws ClassCastException here.
        GameListItem gameItem = (GameListItem) item;
        ((GameViewHolder) holder).bind(gameItem, unlockedGameIds);
    }

    @Override
    public final boolean isForViewType(Object item) {
        // The cast requires every item offered to this delegate to be a ListItem, even the ones it
        // then rejects.
        ListItem listItem = (ListItem) item;
        return listItem.getId() == 1 || listItem.getId() == 0;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_restyle_even, parent, false);
        final GameViewHolder holder = new GameViewHolder(view);

        holder.root.setOnClickListener(v -> onRootClick(holder, v));
        holder.foreground.setOnClickListener(v -> onForegroundClick(holder, v));

        return holder;
    }

    private void onRootClick(GameViewHolder holder, View v) {
        // Skips clicks while the holder has no adapter position (-1), when there is no listener,
        // or before the first bind.
        if (holder.getAdapterPosition() >= 0 && listener != null && holder.item != null) {
            listener.onGameClick(holder.item.getGame());
        }
    }

    /**
     * foreground is GONE for unlocked games, and GONE views receive no clicks, so this fires only
     * on rows bound as locked.
     */
    private void onForegroundClick(GameViewHolder holder, View v) {
        if (holder.getAdapterPosition() >= 0 && listener != null && holder.item != null) {
            listener.onLockedGameClick(holder.item.getGame());
        }
    }

    static class GameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressIcon)
        ImageView gameIcon;
        @BindView(R.id.gameTitle)
        TextView gameName;
        @BindView(R.id.gameProgress)
        ProgressBar gameProgressBar;
        @BindView(R.id.levelsCounter)
        TextView levelsCounter;
        @BindView(R.id.background)
        ImageView background;
        @BindView(R.id.backgroundText)
        ImageView backgroundText;
        @BindView(R.id.lock)
        ImageView lock;
        @BindView(R.id.unlockPrice)
        TextView unlockPrice;
        @BindView(R.id.root)
        ViewGroup root;
        @BindView(R.id.blockedGameForeground)
        ImageView foreground;

        GameListItem item;

        GameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        final void bind(GameListItem item, List<Integer> unlockedIds) {
            this.item = item;

            // A null list treats every game as locked.
            if (unlockedIds != null && unlockedIds.contains(item.getGame().getId())) {
                lock.setVisibility(View.GONE);
                unlockPrice.setVisibility(View.GONE);
                foreground.setVisibility(View.GONE);
            } else {
                lock.setVisibility(View.VISIBLE);
                unlockPrice.setVisibility(View.VISIBLE);
                foreground.setVisibility(View.VISIBLE);
                unlockPrice.setText(String.valueOf(item.getGame().getUnlockPrice()));
            }

            background.setImageResource(item.getGame().getBackground());
            backgroundText.setImageResource(item.getGame().getPlate());
            // The progress drawable is swapped for each game, using the drawable resource id the
            // game returns.
            gameProgressBar.setProgressDrawable(ContextCompat.getDrawable(itemView.getContext(),
                    item.getGame().getMainProgressDrawable()));

            Picasso.get().load(item.getGame().getPreview()).into(gameIcon, null);
            gameName.setText(item.getGame().getName());

            Pair<Integer, Integer> levelProgress = item.getGame().getCurrentProgress();
            if (levelProgress != null) {
                levelsCounter.setText(String.format(Locale.getDefault(), "%d/%d",
                        levelProgress.first,
                        levelProgress.second));

                // The max is set before the progress because ProgressBar clamps progress to the
                // current max. For 30 of 50 with an old max of 20, setting the progress first
                // would store 20.
                gameProgressBar.setMax(levelProgress.second);
                gameProgressBar.setProgress(levelProgress.first);
            }
        }
    }
}
