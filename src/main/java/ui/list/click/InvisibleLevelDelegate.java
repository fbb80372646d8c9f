/*
 * Lets the levels list hold InvisibleLevelItem entries that take a position but show nothing. Each
 * one is claimed by its type, given a bare View with no content, and left untouched on bind.
 */
package ui.list.click;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsario.words.model.InvisibleLevelItem;
import com.jalsario.words.model.ListItem;

import java.util.List;

public class InvisibleLevelDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<InvisibleLevelItem, ListItem, InvisibleLevelDelegate.InvisibleLevelViewHolder> {

    public static class InvisibleLevelViewHolder extends RecyclerView.ViewHolder {
        public InvisibleLevelViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public InvisibleLevelViewHolder onCreateViewHolder(ViewGroup parent) {
        // an empty placeholder view
        final View v = new View(parent.getContext());
        return new InvisibleLevelDelegate.InvisibleLevelViewHolder(v);
    }

    @Override
    public boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        // Matching uses the runtime type alone; the position and the rest of the list are not
        // consulted.
        return item instanceof InvisibleLevelItem;
    }

    @Override
    public void onBindViewHolder(InvisibleLevelItem invisibleLevelItem, InvisibleLevelViewHolder invisibleLevelViewHolder, List<Object> list) {
    }
}
