/*
 * Adapter delegate that draws the Pack entries of a mixed ListItem list as pack cards. At
 * construction it stores the user's unlocked pack id list for its category from GameDataManager
 * and reads the "new_packs_style" remote config flag. onCreateViewHolder inflates the row and
 * attaches a PackClickListener to the row root. onBindViewHolder passes the stored list and
 * category into PackViewHolder.bind. That method picks the background source, fills the name,
 * level count, gem count and progress, and shows a lock overlay on any pack whose id is not in the
 * unlocked list.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.ListItem;
import com.jalsario.words.model.Pack;

import app.level.theme.LevelThemes;
import ui.list.click.PackClickListener;
import app.wordgame.GameDataManager;
import app.wordgame.RemoteConfigManager;

import java.util.List;
import java.util.Locale;

public class PacksDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<Pack, ListItem, PacksDelegate.PackViewHolder> {

    public PackListener listener;
    public List<Integer> unlockedPacks;
    public int category;
    public final boolean newPacksStyle;

    public PacksDelegate(int category, PackListener listener) {
        this.category = category;
        this.listener = listener;
        // The lookup by category can return null when the user has no entry for it; bind treats a
        // null list as meaning every pack is locked.
        unlockedPacks = GameDataManager.getInstance().getUser().getUnlockedPacks().get(category);
        // The flag is final and read only once, so a config change after construction does not
        // affect cards drawn by this delegate.
        newPacksStyle = RemoteConfigManager.getInstance().config.getBoolean("new_packs_style");
    }

    @Override
    public PackViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pack, parent, false);
        PackViewHolder holder = new PackViewHolder(root);
        // The listener is attached once, when the holder is created, and not in bind, so one
        // listener instance serves every pack that this recycled holder later shows.
        holder.root.setOnClickListener(new PackClickListener(this, holder));
        return holder;
    }

    @Override
    public boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        return item instanceof Pack;
    }

    @Override
    public void onBindViewHolder(Pack item, PackViewHolder holder, List<Object> payloads) {
        holder.bind(item, unlockedPacks, category);
    }

    public interface PackListener {

    }

    /**
     * The holder is a non-static inner class so that bind can read the enclosing delegate's
     * newPacksStyle flag.
     */
    public class PackViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        public ViewGroup root;

        @BindView(R.id.packBackground)
        public ImageView background;

        @BindView(R.id.packName)
        public TextView packName;

        @BindView(R.id.packTotalLevels)
        public TextView totalLevels;

        @BindView(R.id.packcurrentStars)
        public TextView currentStars;

        @BindView(R.id.packProgress)
        public ProgressBar currentProgress;

        @BindView(R.id.lockedForeground)
        public View lockedForeground;

        @BindView(R.id.packLock)
        public View gameLock;

        /**
         * The pack most recently bound to this holder; bind sets it before any view is updated.
         */
        public Pack pack;

        public PackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Pack pack, List<Integer> unlockedPacks, int category) {
            this.pack = pack;
            // In the new style the background comes from the LevelThemes entry for this category
            // and pack id; otherwise it comes from the pack's own background resource.
            if (newPacksStyle) {
                LevelThemes.Theme theme = LevelThemes.getTheme(category, pack.getId());
                background.setImageResource(theme.backgroundResId);
            } else {
                background.setImageResource(pack.getBackground());
            }

            packName.setText(pack.getName());
            // The level count is formatted into a localized pattern string, using the device's
            // default locale.
            totalLevels.setText(String.format(Locale.getDefault(), itemView.getContext().getString(R.string.pack_total_levels_pattern), pack.getTotalLevels()));
            // The gem count is shown as current over total; for example, 12 of 30 gems gives
            // "12/30".
            currentStars.setText(String.format(Locale.getDefault(), "%d/%d", pack.getCurrentGems(), pack.getTotalGems()));
            currentProgress.setProgressDrawable(itemView.getContext().getDrawable(pack.getProgressDrawable()));
            currentProgress.setProgress(pack.getLevelsProgress());
            // A pack counts as unlocked only if the list exists and contains its id. Both branches
            // set visibility explicitly, because a recycled holder may still show the state of the
            // pack it held before. INVISIBLE hides the overlay but keeps its layout space.
            if (unlockedPacks != null && unlockedPacks.contains(pack.getId())) {
                lockedForeground.setVisibility(View.INVISIBLE);
                gameLock.setVisibility(View.INVISIBLE);
            } else {
                lockedForeground.setVisibility(View.VISIBLE);
                gameLock.setVisibility(View.VISIBLE);
            }
        }

    }

}
