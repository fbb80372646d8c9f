/*
 * Binds Pack items into rows showing a background, name, total levels, a gem tally, a progress bar
 * and a lock overlay, and reports taps on unlocked packs to OnPackClickListener. The constructor
 * reads, once, the unlocked pack ids that the user from GameDataManager holds for the given
 * gameId. Bind turns that list into the overlay's visibility, and the click handler then reads
 * that visibility to decide whether a tap counts, so lock state passes from bind to clicks through
 * the view.
 */
package com.jalsario.words.adapter.delegates;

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

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.jalsario.words.model.ListItem;
import com.jalsario.smart.word.search.R;
import app.wordgame.GameDataManager;
import com.jalsario.words.model.Pack;

import java.util.List;
import java.util.Locale;

public final class PacksDelegate extends AbsListItemAdapterDelegate<ListItem, ListItem, RecyclerView.ViewHolder> {

    private OnPackClickListener listener;
    /**
     * The entry getUnlockedPacks() returns for the gameId; if it is null every pack binds as
     * locked and no tap is reported.
     */
    private List<Integer> unlockedPackIds;

    public PacksDelegate(int gameId, OnPackClickListener listener) {
        this.listener = listener;
        GameDataManager.getInstance();
        this.unlockedPackIds = GameDataManager.getInstance().getUser().getUnlockedPacks().get(gameId);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pack, parent, false);
        final PackViewHolder holder = new PackViewHolder(view);

        holder.root.setOnClickListener(v -> onRootClick(holder, v));

        return holder;
    }

    @Override
    public final void onBindViewHolder(ListItem item, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Pack pack = (Pack) item;
        PackViewHolder packViewHolder = (PackViewHolder) holder;

        packViewHolder.pack = pack;
        packViewHolder.background.setImageResource(pack.getBackground());
        packViewHolder.packName.setText(pack.getName());
        // The resource pattern receives the total level count as its only argument, formatted with
        // the default locale.
        packViewHolder.totalLevels.setText(String.format(
                Locale.getDefault(),
                packViewHolder.itemView.getContext().getString(R.string.pack_total_levels_pattern),
                pack.getTotalLevels()));
        // A pack with 12 of 30 gems shows "12/30".
        packViewHolder.currentStars.setText(String.format(Locale.getDefault(),"%d/%d",
                pack.getCurrentGems(),
                pack.getTotalGems()));

        packViewHolder.currentProgress.setProgressDrawable(ContextCompat.getDrawable(packViewHolder.itemView.getContext(), pack.getProgressDrawable()));
        // No setMax is called, so the value is read against the maximum the layout gives the bar.
        packViewHolder.currentProgress.setProgress(pack.getLevelsProgress());

        // Unlocked packs hide the overlay with INVISIBLE, keeping its layout space; both branches
        // set visibility because holders are recycled between locked and unlocked packs.
        if (unlockedPackIds != null && unlockedPackIds.contains(pack.getId())) {
            packViewHolder.lockedForeground.setVisibility(View.INVISIBLE);
            packViewHolder.gameLock.setVisibility(View.INVISIBLE);
        } else {
            packViewHolder.lockedForeground.setVisibility(View.VISIBLE);
            packViewHolder.gameLock.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        return item instanceof Pack;
    }

    // Locked packs ignore clicks
    private void onRootClick(PackViewHolder holder, View v) {
        // The overlay's visibility stands in for the lock state, so a pack counts as unlocked only
        // after a bind has hidden the overlay.
        if (holder.getAdapterPosition() >= 0 && listener != null && holder.pack != null && holder.lockedForeground.getVisibility() != View.VISIBLE) {
            listener.onPackClick(holder.pack);
        }
    }

    /**
     * pack is null until the first bind; the other fields are filled by ButterKnife.bind in the
     * constructor.
     */
    static class PackViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        ViewGroup root;

        @BindView(R.id.packBackground)
        ImageView background;

        @BindView(R.id.packName)
        TextView packName;

        @BindView(R.id.packTotalLevels)
        TextView totalLevels;

        @BindView(R.id.packcurrentStars)
        TextView currentStars;

        @BindView(R.id.packProgress)
        ProgressBar currentProgress;

        @BindView(R.id.lockedForeground)
        View lockedForeground;

        @BindView(R.id.packLock)
        View gameLock;

        Pack pack;

        PackViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called only for packs whose lock overlay is not visible at tap time.
     */
    public interface OnPackClickListener {
        void onPackClick(Pack item);
    }
}
