package com.jalsario.smart.word.search.adapter.delegates;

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

import ui.list.click.ShopClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter delegate for ShopItem rows with art, item count, a price button and optional sticker
 * texts.
 */
public class ShopDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<ShopItem, ListItem, ShopDelegate.ShopViewHolder> {

    public ShopListener listener;

    public ShopDelegate(ShopListener listener) {
        this.listener = listener;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
        ShopViewHolder holder = new ShopViewHolder(root);
        // Only the buy button takes clicks, not the whole row. The listener is attached once per
        // created holder.
        holder.buyBtn.setOnClickListener(new ShopClickListener(this, holder));
        return holder;
    }

    @Override
    public boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        return item instanceof ShopItem;
    }

    @Override
    public void onBindViewHolder(ShopItem item, ShopViewHolder holder, List<Object> payloads) {
        holder.bind(item);
    }

    public interface ShopListener {
        /**
         * Receives the sku of the item whose button was pressed.
         */
        void onBuyRequested(String sku);
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.background)
        public ImageView background;

        @BindView(R.id.shopItemIcon)
        public ImageView icon;

        @BindView(R.id.itemCountBackground)
        public TextView itemCount;

        @BindView(R.id.btnShadow)
        public ImageView btnShadow;

        @BindView(R.id.shopItemName)
        public TextView itemName;

        @BindView(R.id.buyBtn)
        public TextView buyBtn;

        @BindView(R.id.popularText)
        public TextView popularText;

        @BindView(R.id.shopFreeLabel)
        public ImageView freeLabel;

        @BindView(R.id.freeText)
        public TextView freeText;

        public ShopItem item;

        public ShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ShopItem item) {
            this.item = item;

            Picasso.get()
                    .load(item.getItemBackground())
                    .into(background, null);

            Picasso.get()
                    .load(item.getIcon())
                    .into(icon, null);

            Picasso.get()
                    .load(item.getBtnBackground())
                    .into(btnShadow, null);

            itemCount.setBackgroundResource(item.getItemCountPlate());
            itemCount.setText(String.valueOf(item.getItemCount()));

            itemName.setText(item.getId());

            buyBtn.setBackgroundResource(item.getBtnImage());
            // The rewarded-video item is matched by this exact sku and shows a "get" label instead
            // of a price.
            if (item.getSku().equals("rewarded_video_item")) {
                buyBtn.setText(R.string.get);
                // A base padding p gives (p, 0, 3p, p/2). With p = 8px that is 8, 0, 24, 4. The
                // division is integer division, so p = 5 gives a bottom of 2.
                buyBtn.setPadding(
                        buyBtn.getResources().getDimensionPixelSize(R.dimen.shop_video_btn_price_padding),
                        0,
                        buyBtn.getResources().getDimensionPixelSize(R.dimen.shop_video_btn_price_padding) * 3,
                        buyBtn.getResources().getDimensionPixelSize(R.dimen.shop_video_btn_price_padding) / 2);
            } else {
                // Text and padding are set in both branches, because a recycled button may still
                // hold the other layout.
                buyBtn.setText(item.getPrice());
                // Same as the video layout, except the right padding is p rather than 3p.
                buyBtn.setPadding(
                        buyBtn.getResources().getDimensionPixelSize(R.dimen.shop_video_btn_price_padding),
                        0,
                        buyBtn.getResources().getDimensionPixelSize(R.dimen.shop_video_btn_price_padding),
                        buyBtn.getResources().getDimensionPixelSize(R.dimen.shop_video_btn_price_padding) / 2);
            }

            // A value of 0 means no sticker text. GONE hides the view so it takes no space.
            if (item.getStickerBundleText() != 0) {
                popularText.setVisibility(View.VISIBLE);
                popularText.setText(item.getStickerBundleText());
            } else {
                popularText.setVisibility(View.GONE);
            }

            // A value of 0 means no free sticker, and the free label and its text are hidden.
            if (item.getStickerFreeText() != 0) {
                freeLabel.setVisibility(View.VISIBLE);
                freeText.setVisibility(View.VISIBLE);
                freeText.setText(item.getStickerFreeText());
            } else {
                freeLabel.setVisibility(View.GONE);
                freeText.setVisibility(View.GONE);
            }
        }

    }

}
