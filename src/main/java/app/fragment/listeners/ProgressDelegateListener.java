/*
 * Implements ProgressDelegate's ProgressListener, holding the ProgressFragment it was built for;
 * ProgressLoadListener hands one to each ProgressAdapter it creates.
 */
package app.fragment.listeners;

import com.jalsario.smart.word.search.adapter.delegates.ProgressDelegate.ProgressListener;
import com.jalsario.smart.word.search.fragment.ProgressFragment;

public class ProgressDelegateListener implements ProgressListener {
    public final ProgressFragment fragment;

    public ProgressDelegateListener(ProgressFragment progressFragment) {
        this.fragment = progressFragment;
    }
}
