/*
 * Forwards a tap on a shop row to the delegate's listener as a purchase request for the bound
 * item's SKU. The tap is dropped when the holder has no adapter position, no listener is set or no
 * item is bound.
 */
package ui.list.click;

import android.view.View;

import com.jalsario.smart.word.search.adapter.delegates.ShopDelegate;
import com.jalsario.words.model.ShopItem;

public final class ShopClickListener implements View.OnClickListener {
    public final ShopDelegate delegate;
    public final ShopDelegate.ShopViewHolder viewHolder;

    public ShopClickListener(ShopDelegate delegate, ShopDelegate.ShopViewHolder viewHolder) {
        this.delegate = delegate;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (viewHolder.getAdapterPosition() >= 0) {
            ShopDelegate.ShopListener listener = delegate.listener;
            if (listener != null) {
                ShopItem item = viewHolder.item;
                if (item != null) {
                    // The listener is used through its own interface, with no cast, so any
                    // ShopListener implementation works.
                    listener.onBuyRequested(item.getSku());
                }
            }
        }
    }
}
