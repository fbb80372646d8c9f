/*
 * Supplies a list-adapter delegate that claims every list item whose id is negative and inflates a
 * promo tile for it. On bind, and only for id -1, it loads a fixed drawable and sets a click that
 * opens a store listing. The adapter asks isForViewType first, then onCreateViewHolder and
 * onBindViewHolder, and the holder's views are bound in its constructor.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Renders the placeholder list items (negative ids) as promo tiles; id -1 opens a store page.
 */
public final class GamesCrossPromoDelegate extends
    AbsListItemAdapterDelegate<GameListItem, ListItem, GamesCrossPromoDelegate.GameCrossPromoViewHolder> {

  @Override
  public final void onBindViewHolder(GameListItem item, GameCrossPromoViewHolder holder, List<Object> payloads) {
    holder.bind(item);
  }

  @Override
  public final boolean isForViewType(ListItem item, List<ListItem> items, int position) {
    // Matches the placeholder rows that the games list inserts (ids -1, -2 and -3).
    return item.getId() < 0;
  }

  @Override
  public final GameCrossPromoViewHolder onCreateViewHolder(ViewGroup parent) {
    // attachToRoot is false because RecyclerView adds the row itself; the parent is passed only to
    // supply the layout params.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cross_promo_game, parent, false);
    return new GameCrossPromoViewHolder(view);
  }

  static class GameCrossPromoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.background)
    ImageView background;

    GameCrossPromoViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    final void bind(GameListItem item) {
      if (item.getId() == -1) {
        // A null callback means the success or failure of the image load is not reported.
        Picasso.get().load(R.drawable.premium_coloring_bg).into(background, null);
        itemView.setOnClickListener(this::openStore);
      }
    }

    /**
     * Tries the store app's market URI first. If no activity handles it, it falls back to the same
     * listing as a web URL. If that also fails, the tap does nothing.
     */
    private void openStore(View v) {
      try {
        itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.jalsario.premium.coloring.book&referrer=utm_source%3DSmartWords")));
      } catch (ActivityNotFoundException e) {
        try {
          itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("https://play.google.com/store/apps/details?id=com.jalsario.premium.coloring.book&referrer=utm_source%3DSmartWords")));
        } catch (ActivityNotFoundException ignored) {
        }
      }
    }
  }
}
