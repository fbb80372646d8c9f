/*
 * Adapter delegate that renders list items with ids 2, 3, 5, 6 and 7 as game rows built from the
 * odd layout; together with the even delegate, each id from 0 to 7 is claimed by exactly one of
 * the two. onCreateViewHolder() inflates a row and attaches an open listener to the row and an
 * unlock listener to the locked-game overlay, each given this delegate and the holder.
 * onBindViewHolder() records the item on the holder, shows the lock unless the game id is in the
 * unlocked list read at construction, fills images, title and progress, and sets up a shimmer when
 * a container is present.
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
import ui.list.click.GamesOddOpenListener;
import ui.list.click.GamesOddUnlockListener;

import java.util.List;
import java.util.Locale;

public class GamesRestyleOddDelegate extends
        AbsListItemAdapterDelegate<GameListItem, ListItem, GamesRestyleOddDelegate.GameViewHolder> {

    /**
     * Not read in this class; it is public so the listeners, which get the delegate, or other
     * holders of it can reach it.
     */
    public GamesAdapter.GamesListener listener;
    public List<Integer> unlockedGameIds;

    public GamesRestyleOddDelegate(GamesAdapter.GamesListener listener) {
        this.listener = listener;
        // The list reference is taken once, at construction. A null list leaves every game locked
        // in onBindViewHolder().
        unlockedGameIds = GameDataManager.getInstance().getUser().getUnlockedGameIds();
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing the parent without attaching gives the row correct layout params; RecyclerView
        // itself adds the row to the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_restyle_odd, parent, false);
        GameViewHolder viewHolder = new GameViewHolder(view);

        // Attached once for each new holder rather than on every bind; because the listener keeps
        // the holder, it acts on whatever item the holder has when tapped.
        viewHolder.root.setOnClickListener(
                new GamesOddOpenListener(this, viewHolder));

        // The overlay is GONE for unlocked games, and a GONE view receives no touches, so this
        // only fires on locked rows.
        viewHolder.foreground.setOnClickListener(
                new GamesOddUnlockListener(this, viewHolder));

        return viewHolder;
    }

    /**
     * Any id other than the five listed is not claimed.
     */
    @Override
    public boolean isForViewType(ListItem listItem, List<ListItem> list, int position) {
        // A matching item is cast by the base class to GameListItem before onBindViewHolder()
        // receives it.
        return listItem.getId() == 3 || listItem.getId() == 6 ||
                listItem.getId() == 2 || listItem.getId() == 7 || listItem.getId() == 5;
    }

    @Override
    public void onBindViewHolder(GameListItem gameListItem, GameViewHolder gameHolder,
                            List<Object> list) {
        // Recorded before anything else so the holder always names the item it currently displays;
        // holders are reused for other positions.
        gameHolder.gameItem = gameListItem;

        // Each branch sets both the lock and the overlay because a reused holder carries the
        // visibility chosen for its previous game.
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
        // getMainProgressDrawable() gives a resource id, which is turned into a Drawable through
        // the row's context before setProgressDrawable().
        gameHolder.gameProgressBar.setProgressDrawable(gameHolder.itemView.getContext()
                .getDrawable(gameListItem.getGame().getMainProgressDrawable()));

        gameHolder.gameName.setText(gameListItem.getGame().getName());

        // The pair is shown as done over total: (7, 20) becomes "7/20" with the bar at 7 of a
        // maximum of 20.
        Pair<Integer, Integer> props = gameListItem.getGame().getCurrentProgress();
        if (props != null) {
            gameHolder.levelsCounter.setText(String.format(Locale.getDefault(),"%d/%d",
                    props.first, props.second));
            gameHolder.gameProgressBar.setMax(props.second);
            gameHolder.gameProgressBar.setProgress(props.first);
        } else {
            // Without progress data the text is cleared and the bar set to 0 of 100, so the row
            // does not keep the numbers of the game it showed before.
            gameHolder.levelsCounter.setText("");
            gameHolder.gameProgressBar.setMax(100);
            gameHolder.gameProgressBar.setProgress(0);
        }

        if (gameHolder.shimmerFrameLayout != null) {

            boolean shouldUseShimmer =
                    RemoteConfigManager.getInstance().config.getBoolean("new_use_text_shimmer_effect");

            Shimmer.Builder<Shimmer.AlphaHighlightBuilder> shimmerBuilder =
                    new Shimmer.AlphaHighlightBuilder();

            // Values are randomised per bind, with the remote flag read each time. With the flag
            // on, the repeat delay gets 1500 to 2499, else 1000000. The duration gets 800 to 1499
            // in both cases.
            shimmerBuilder.setRepeatDelay(
                    shouldUseShimmer ? WordApp.instance.random.nextInt(1000) + 1500 : 1000000L
            )
                    .setDuration(WordApp.instance.random.nextInt(700) + 800)
                    .setBaseAlpha(1f)
                    .setHighlightAlpha(0.4f);
            // This replaces any shimmer left on this holder from an earlier bind.
            gameHolder.shimmerFrameLayout.setShimmer(shimmerBuilder.build());
        }
    }

    /**
     * Holder for one odd game row; its view fields are filled by the generated binding during
     * ButterKnife.bind().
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
         * Not a view: it is updated on every bind so that code holding the holder can find the
         * current item.
         */
        public GameListItem gameItem;

        public GameViewHolder(View itemView) {
            super(itemView);
            // Has to come before the next line, since foreground stays null until the binding
            // fills it.
            ButterKnife.bind(this, itemView);
            // drawable resource for the locked-game overlay
            foreground.setImageResource(R.drawable.game_locked_foreground_odd);
        }
    }
}
