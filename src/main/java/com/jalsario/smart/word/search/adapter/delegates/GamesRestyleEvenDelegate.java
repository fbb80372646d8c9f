/*
 * Adapter delegate that renders list items with ids 0, 1 and 4 as game rows built from the even
 * layout. onCreateViewHolder() inflates a row, hangs an open listener on the whole row and an
 * unlock listener on the locked-game overlay, and gives both listeners this delegate and the
 * holder. onBindViewHolder() stores the item on the holder and shows or hides the lock using the
 * unlocked-id list read in the constructor. It then fills the images, title and progress, and sets
 * up a shimmer when the layout has a shimmer container.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;

import app.wordgame.GameDataManager;
import app.wordgame.RemoteConfigManager;
import app.wordgame.WordApp;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import ui.list.adapter.GamesAdapter;
import ui.list.click.GamesEvenOpenListener;
import ui.list.click.GamesEvenUnlockListener;

import java.util.List;
import java.util.Locale;

public class GamesRestyleEvenDelegate extends
        AbsListItemAdapterDelegate<GameListItem, ListItem, GamesRestyleEvenDelegate.GameViewHolder> {

    /**
     * Supplied by the adapter and not used in this class; it is public so code that holds the
     * delegate, such as its listeners, can reach it.
     */
    public GamesAdapter.GamesListener listener;
    public List<Integer> unlockedGameIds;

    public GamesRestyleEvenDelegate(GamesAdapter.GamesListener listener) {
        this.listener = listener;
        // The list reference is taken once, here. A null list makes every game show as locked in
        // onBindViewHolder().
        unlockedGameIds = GameDataManager.getInstance().getUser().getUnlockedGameIds();
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row gets the right layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_restyle_even, parent, false);
        GameViewHolder viewHolder = new GameViewHolder(view);

        // Listeners are attached once for each created holder, not on every bind. They hold the
        // holder, so they see whichever item it carries when clicked.
        viewHolder.root.setOnClickListener(
                new GamesEvenOpenListener(this, viewHolder));

        // On unlocked rows the overlay is GONE, and a GONE view gets no touches, so this listener
        // only fires on locked games.
        viewHolder.foreground.setOnClickListener(
                new GamesEvenUnlockListener(this, viewHolder));

        return viewHolder;
    }

    /**
     * Ids outside 0, 1 and 4 are left to other delegates.
     */
    @Override
    public boolean isForViewType(ListItem listItem, List<ListItem> list, int position) {
        // The base class casts any item that matches here to GameListItem before binding it.
        return listItem.getId() == 1 || listItem.getId() == 0 || listItem.getId() == 4;
    }

    @Override
    public void onBindViewHolder(GameListItem gameListItem, GameViewHolder gameHolder,
                            List<Object> list) {
        // Set first so the holder always points at the item it is showing, since one holder is
        // reused across many positions.
        gameHolder.gameItem = gameListItem;

        // Both branches set both views because a recycled holder keeps the visibility left by its
        // previous item.
        if (unlockedGameIds != null && unlockedGameIds.contains(gameListItem.getGame().getId())) {
            gameHolder.lock.setVisibility(View.GONE);
            gameHolder.foreground.setVisibility(View.GONE);
        } else {
            gameHolder.lock.setVisibility(View.VISIBLE);
            gameHolder.foreground.setVisibility(View.VISIBLE);
        }

        gameHolder.background.setImageResource(gameListItem.getGame().getBackground());
        gameHolder.backgroundText.setImageResource(gameListItem.getGame().getPlate());
        gameHolder.gameIcon.setImageResource(gameListItem.getGame().getPreview());
        // The game supplies a resource id, so the drawable is loaded through the row's context;
        // setProgressDrawable needs a Drawable object.
        gameHolder.gameProgressBar.setProgressDrawable(gameHolder.itemView.getContext()
                .getDrawable(gameListItem.getGame().getMainProgressDrawable()));

        gameHolder.gameName.setText(gameListItem.getGame().getName());

        // first is shown as the count and second as the total: a pair (3, 10) shows "3/10" and
        // fills the bar to 3 of 10.
        Pair<Integer, Integer> props = gameListItem.getGame().getCurrentProgress();
        if (props != null) {
            gameHolder.levelsCounter.setText(String.format(Locale.getDefault(),"%d/%d",
                    props.first, props.second));
            gameHolder.gameProgressBar.setMax(props.second);
            gameHolder.gameProgressBar.setProgress(props.first);
        } else {
            // With no pair, the row is reset to an empty counter and an empty bar, so it does not
            // keep the progress of a recycled row.
            gameHolder.levelsCounter.setText("");
            gameHolder.gameProgressBar.setMax(100);
            gameHolder.gameProgressBar.setProgress(0);
        }

        if (gameHolder.shimmerFrameLayout != null) {

            boolean shouldUseShimmer =
                    RemoteConfigManager.getInstance().config.getBoolean("new_use_text_shimmer_effect");

            Shimmer.Builder<Shimmer.AlphaHighlightBuilder> shimmerBuilder =
                    new Shimmer.AlphaHighlightBuilder();

            // Drawn again on every bind, and the remote flag is re-read each time. With the flag
            // on, the repeat delay gets 1500 to 2499, otherwise 1000000. The duration always gets
            // 800 to 1499.
            shimmerBuilder.setRepeatDelay(
                    shouldUseShimmer ? WordApp.instance.random.nextInt(1000) + 1500 : 1000000L
            )
                    .setDuration(WordApp.instance.random.nextInt(700) + 800)
                    .setBaseAlpha(1f)
                    .setHighlightAlpha(0.4f);
            // Replaces any shimmer left by an earlier bind of this holder.
            gameHolder.shimmerFrameLayout.setShimmer(shimmerBuilder.build());
        }
    }

    /**
     * Holder for one game row; the generated binding fills its view fields when ButterKnife.bind()
     * runs.
     */
    public static class GameViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        public ViewGroup root;
        @BindView(R.id.background)
        public ImageView background;
        @BindView(R.id.gameProgress)
        public ProgressBar gameProgressBar;
        @BindView(R.id.progressIcon)
        public ImageView gameIcon;
        @BindView(R.id.gameTitle)
        public TextView gameName;
        @BindView(R.id.levelsCounter)
        public TextView levelsCounter;
        @BindView(R.id.shimmer_view_container)
        public ShimmerFrameLayout shimmerFrameLayout;
        @BindView(R.id.lock)
        public ImageView lock;
        @BindView(R.id.backgroundText)
        public ImageView backgroundText;
        @BindView(R.id.blockedGameForeground)
        public ImageView foreground;

        /**
         * Not a view: it is set on every bind so that code holding the holder can read the current
         * item.
         */
        public GameListItem gameItem;

        public GameViewHolder(View itemView) {
            super(itemView);
            // Must run before the next line, because foreground is still null until the binding
            // fills it.
            ButterKnife.bind(this, itemView);
            // drawable resource for the locked-game overlay
            foreground.setImageResource(R.drawable.game_locked_foreground_even);
        }
    }
}
