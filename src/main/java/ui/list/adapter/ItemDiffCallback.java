package ui.list.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.jalsario.words.model.ListItem;

/**
 * Compares items with ListItem.isEquals; being generic over ListItem lets each adapter write new
 * ItemDiffCallback<>().
 */
public class ItemDiffCallback<T extends ListItem> extends DiffUtil.ItemCallback<T> {

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return oldItem.isEquals(newItem);
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return oldItem.isEquals(newItem);
    }
}
