/*
 * Implements PacksDelegate's PackListener and only keeps the PacksFragment given to its
 * constructor; the class body declares nothing else.
 */
package app.fragment.listeners;

import com.jalsario.smart.word.search.adapter.delegates.PacksDelegate.PackListener;
import com.jalsario.smart.word.search.fragment.PacksFragment;

public final class PacksDelegateListener implements PackListener {
    public final PacksFragment fragment;

    public PacksDelegateListener(PacksFragment packsFragment) {
        this.fragment = packsFragment;
    }
}
