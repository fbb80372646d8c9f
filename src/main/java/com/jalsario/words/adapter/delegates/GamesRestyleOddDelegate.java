/*
 * Builds and binds RecyclerView rows that each show one game with its art, preview icon, level
 * counter, progress bar and, for locked games, a lock, price and covering foreground. Taps on the
 * row or on the foreground go to a GameActions.GameActionListener. The unlocked game ids are read
 * once from GameManager in the constructor, so rows reflect that snapshot unless the public field
 * is replaced. onCreateViewHolder wires the click handlers once per holder, and onBindViewHolder
 * stores the bound GameListItem in the holder, so a tap reports the item last bound to that
 * recycled holder.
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

import com.delegates.base.AdapterDelegate;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.GameManager;
import com.jalsario.words.adapter.GameActions;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public final class GamesRestyleOddDelegate extends AdapterDelegate {

    private GameActions.GameActionListener listener;
    /**
     * When null, every game binds as locked, because the unlocked branch also requires a non-null
     * list.
     */
    public List<Integer> unlockedGameIds;

    public GamesRestyleOddDelegate(GameActions.GameActionListener listener) {
        this.listener = listener;
        GameManager.getInstance();
        unlockedGameIds = GameManager.getGameData().getUnlockedGameIds();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_restyle_odd, parent, false);
        final GameViewHolder holder = new GameViewHolder(view);

        // The lambdas capture the holder rather than a position or item, so they stay valid as the
        // holder is rebound to other items.
        holder.root.setOnClickListener(v -> onGameClick(holder, v));
        holder.foreground.setOnClickListener(v -> onForegroundClick(holder, v));

        return holder;
    }

    @Override
    public final void onBindViewHolder(Object item, RecyclerView.ViewHolder holder) {
        // Relies on the adapter routing here only items that pass isForViewType; a ListItem with
        // id 2 or 3 that is not a GameListItem would throw ClassCastException.
        GameListItem listItem = (GameListItem) item;
        GameViewHolder gameViewHolder = (GameViewHolder) holder;

        // Read later by onGameClick and onForegroundClick to know which game the tapped row shows.
        gameViewHolder.gameItem = listItem;


        // The game id is boxed and matched with equals, so a game counts as unlocked only if its
        // id appears in the list.
        if (unlockedGameIds != null && unlockedGameIds.contains(listItem.getGame().getId())) {
            gameViewHolder.lock.setVisibility(View.GONE);
            gameViewHolder.unlockPrice.setVisibility(View.GONE);
            gameViewHolder.foreground.setVisibility(View.GONE);

        } else {
            // All three views are set back to VISIBLE on every locked bind because a recycled
            // holder may still carry GONE from an unlocked game.
            gameViewHolder.lock.setVisibility(View.VISIBLE);
            gameViewHolder.unlockPrice.setVisibility(View.VISIBLE);
            gameViewHolder.foreground.setVisibility(View.VISIBLE);
            // The price is written only for locked games; unlocked rows keep whatever text was
            // there, hidden.
            gameViewHolder.unlockPrice.setText(String.valueOf(listItem.getGame().getUnlockPrice()));
        }

        gameViewHolder.background.setImageResource(listItem.getGame().getBackground());
        gameViewHolder.backgroundText.setImageResource(listItem.getGame().getPlate());
        gameViewHolder.gameProgressBar.setProgressDrawable(ContextCompat.getDrawable(gameViewHolder.itemView.getContext(), listItem.getGame().getMainProgressDrawable()));
        // Picasso loads the preview asynchronously into the icon with no completion callback.
        Picasso.get()
                .load(listItem.getGame().getPreview())
                .into(gameViewHolder.gameIcon, null);
        gameViewHolder.gameName.setText(listItem.getGame().getName());

        Pair<Integer, Integer> progress = listItem.getGame().getCurrentProgress();

        // When progress is null, the counter text and bar keep the values from the previous item
        // bound to this holder.
        if (progress != null) {
            // For a progress pair of (4, 20) the counter reads "4/20" and the bar gets max 20 and
            // progress 4; max is set before progress so the value is measured against the new
            // maximum.
            gameViewHolder.levelsCounter.setText(String.format(Locale.getDefault(), "%d/%d", progress.first, progress.second));
            gameViewHolder.gameProgressBar.setMax(progress.second);
            gameViewHolder.gameProgressBar.setProgress(progress.first);
        }
    }

    @Override
    public final boolean isForViewType(Object item) {
        ListItem listItem = (ListItem) item;
        // Item ids 2 and 3 are the only ones this delegate claims.
        return listItem.getId() == 3 || listItem.getId() == 2;
    }

    private void onGameClick(GameViewHolder holder, View v) {
        // Clicks are dropped unless getAdapterPosition() is non-negative, a listener is set and the holder has been
        // bound at least once.
        if (holder.getAdapterPosition() >= 0 && listener != null && holder.gameItem != null) {
            listener.onGameClick(holder.gameItem.getGame());
        }
    }

    // The foreground is only visible while the game is locked
    private void onForegroundClick(GameViewHolder holder, View v) {
        // getAdapterPosition() is negative while the holder is not tied to an adapter position,
        // for example during removal, so such taps are ignored.
        if (holder.getAdapterPosition() >= 0 && listener != null && holder.gameItem != null) {
            listener.onLockedGameClick(holder.gameItem.getGame());
        }
    }


    /**
     * Its view fields are filled by ButterKnife.bind in the constructor; gameItem stays null until
     * the first onBindViewHolder.
     */
    static class GameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        ViewGroup root;

        @BindView(R.id.background)
        ImageView background;

        @BindView(R.id.backgroundText)
        ImageView backgroundText;

        @BindView(R.id.gameProgress)
        ProgressBar gameProgressBar;

        @BindView(R.id.progressIcon)
        ImageView gameIcon;

        @BindView(R.id.gameTitle)
        TextView gameName;

        @BindView(R.id.levelsCounter)
        TextView levelsCounter;

        @BindView(R.id.lock)
        ImageView lock;

        @BindView(R.id.unlockPrice)
        TextView unlockPrice;

        @BindView(R.id.blockedGameForeground)
        ImageView foreground;

        GameListItem gameItem;


        GameViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
