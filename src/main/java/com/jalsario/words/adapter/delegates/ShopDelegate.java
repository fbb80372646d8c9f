/*
 * Adapter delegate for the shop list that handles only ShopItem rows. onCreateViewHolder inflates
 * a row, binds its views, and attaches one click handler to the buy button. onBindViewHolder fills
 * images, count, name, button label and padding, and optional sticker labels from the item. It
 * also stores the item on the holder. When the button is clicked, the handler reads that stored
 * item and passes its sku to the ItemClickListener. The holder's item field is therefore the state
 * shared between binding and clicks.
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

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.ListItem;
import com.jalsario.words.model.ShopItem;

import java.util.List;
import com.squareup.picasso.Picasso;

public final class ShopDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<ListItem, ListItem, RecyclerView.ViewHolder> {

    /**
     * May be null; clicks are then ignored by onBuyClick.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(String sku);
    }

    /**
     * The holder keeps the last bound ShopItem, so the click handler needs no adapter lookup to
     * find which item was tapped.
     */
    static class ShopViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until the first onBindViewHolder; replaced on every rebind of a recycled holder.
         */
        ShopItem item;
        @BindView(R.id.background)
        ImageView background;
        @BindView(R.id.shopItemIcon)
        ImageView icon;
        @BindView(R.id.itemCountBackground)
        TextView itemCount;
        @BindView(R.id.btnShadow)
        ImageView btnShadow;
        @BindView(R.id.shopItemName)
        TextView itemName;
        @BindView(R.id.buyBtn)
        TextView buyBtn;
        @BindView(R.id.popularText)
        TextView popularText;
        @BindView(R.id.shopFreeLabel)
        ImageView freeLabel;
        @BindView(R.id.freeText)
        TextView freeText;

        ShopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ShopDelegate(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    // Whether this delegate handles the given list item.
    @Override
    public final boolean isForViewType(final ListItem item, final List<ListItem> items, final int position) {
        return item instanceof ShopItem;
    }

    // Creates the view holder for a shop row.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
        ShopViewHolder holder = new ShopViewHolder(view);
        // The listener is attached once per holder, not on each bind. Because it reads holder.item
        // at click time, a recycled holder reports the item it currently shows.
        holder.buyBtn.setOnClickListener(v -> onBuyClick(holder, v));
        return holder;
    }

    private void onBuyClick(ShopViewHolder holder, View view) {
        // Adapter position is -1 while the holder is detached or being removed. Such clicks, and
        // clicks before any bind (item still null), send nothing.
        if (holder.getAdapterPosition() >= 0 && listener != null && holder.item != null) {
            listener.onItemClick(holder.item.getSku());
        }
    }

    // Binds a shop item to its view holder.
    @Override
    public final void onBindViewHolder(final ListItem item, final RecyclerView.ViewHolder viewHolder, final List<Object> payloads) {
        // These casts hold only because isForViewType admits ShopItem rows alone and
        // onCreateViewHolder always returns a ShopViewHolder.
        ShopItem shopItem = (ShopItem) item;
        ShopViewHolder holder = (ShopViewHolder) viewHolder;

        holder.item = shopItem;

        // Picasso loads asynchronously with no callback. Starting a new request for the same
        // ImageView replaces any pending one from a previous bind of this recycled holder.
        Picasso.get().load(shopItem.getItemBackground()).into(holder.background, null);
        Picasso.get().load(shopItem.getIcon()).into(holder.icon, null);

        Picasso.get().load(shopItem.getBtnBackground()).into(holder.btnShadow, null);
        holder.itemCount.setBackgroundResource(shopItem.getItemCountPlate());
        holder.itemCount.setText(String.valueOf(shopItem.getItemCount()));

        holder.itemName.setText(shopItem.getId());
        holder.buyBtn.setBackgroundResource(shopItem.getBtnImage());
        // getSku must not be null here. The video entry shows a fixed "get" label instead of a
        // price, since DialogShop gives it a null price.
        if (shopItem.getSku().equals("rewarded_video_item")) {
            holder.buyBtn.setText(R.string.get);
            // Padding is left P, top 0, right 3P, bottom P/2, with P the price padding dimension.
            // For example, P = 10 px gives 10, 0, 30, 5 for the video button and 10, 0, 10, 5 for
            // price buttons.
            holder.buyBtn.setPadding(holder.buyBtn.getResources().getDimensionPixelSize(R.dimen.shop_video_btn_price_padding),
                    0,
                    holder.buyBtn.getResources().getDimensionPixelSize(R.dimen.shop_video_btn_price_padding) * 3,
                    holder.buyBtn.getResources().getDimensionPixelSize(R.dimen.shop_video_btn_price_padding) / 2);
        } else {
            holder.buyBtn.setText(shopItem.getPrice());
            holder.buyBtn.setPadding(holder.buyBtn.getResources().getDimensionPixelSize(R.dimen.shop_video_btn_price_padding),
                    0,
                    holder.buyBtn.getResources().getDimensionPixelSize(R.dimen.shop_video_btn_price_padding),
                    holder.buyBtn.getResources().getDimensionPixelSize(R.dimen.shop_video_btn_price_padding) / 2);
        }

        // A text resource id of 0 means no sticker. Visibility is set in both branches because
        // recycled holders would otherwise keep a label from an earlier item.
        if (shopItem.getStickerBundleText() != 0) {
            holder.popularText.setVisibility(View.VISIBLE);
            holder.popularText.setText(shopItem.getStickerBundleText());
        } else {
            holder.popularText.setVisibility(View.GONE);
        }

        // The free label image and its text are shown or hidden together, again in both branches
        // because of recycling.
        if (shopItem.getStickerFreeText() != 0) {
            holder.freeLabel.setVisibility(View.VISIBLE);
            holder.freeText.setVisibility(View.VISIBLE);
            holder.freeText.setText(shopItem.getStickerFreeText());
        } else {
            holder.freeLabel.setVisibility(View.GONE);
            holder.freeText.setVisibility(View.GONE);
        }

    }

}
