package com.jalsario.words.adapter.delegates;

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

import com.recycler.delegate.ItemDelegate;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.GameListItem;
import com.jalsario.words.model.ListItem;
import com.squareup.picasso.Picasso;

/**
 * Renders the list item with id -1 as a fixed promo tile that opens a store page.
 */
public final class GamesCrossPromoDelegate extends ItemDelegate {

  @Override
  public final void bindViewHolder(Object item, RecyclerView.ViewHolder holder) {
    GameListItem gameItem = (GameListItem) item;
    ((GameCrossPromoViewHolder) holder).bind(gameItem);
  }

  @Override
  public final boolean isForViewType(Object item) {
    // Matches only id -1. Every item passed in must be a ListItem, or the cast throws.
    return ((ListItem) item).getId() == -1;
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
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
      // Only id -1 sets the image and the click listener; for any other id the holder is left as
      // it was.
      if (item.getId() == -1) {
        Picasso.get().load(R.drawable.premium_coloring_bg).into(background, null);
        itemView.setOnClickListener(this::openStore);
      }
    }

    private void openStore(View v) {
      // Tries the market: URI first. If no app handles it, the https store page is tried instead.
      // If neither can be opened, the tap does nothing.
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
