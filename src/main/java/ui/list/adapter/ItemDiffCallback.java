package ui.list.adapter;

import b.v.b.n;

import com.jalsario.words.model.ListItem;

/**
 * Adds nothing to n.d_2; being generic over ListItem lets each adapter write new
 * ItemDiffCallback<>().
 */
public class ItemDiffCallback<T extends ListItem> extends n.d_2<T> {
}
