/*
 * View holder with one protected constructor, which passes null as the item view.
 */
package com.jalsario.smart.word.search.adapter.delegates;

import androidx.recyclerview.widget.RecyclerView;

public class GamesDelegate$GameViewHolder extends RecyclerView.ViewHolder {

    protected GamesDelegate$GameViewHolder() {
        super(null);
    }
}
