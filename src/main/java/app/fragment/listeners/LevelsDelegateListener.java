/*
 * Implements LevelsDelegate's LevelListener and only keeps the LevelsFragment given to its
 * constructor; the class body declares nothing else.
 */
package app.fragment.listeners;

import com.jalsario.smart.word.search.adapter.delegates.LevelsDelegate.LevelListener;
import com.jalsario.smart.word.search.fragment.LevelsFragment;

public final class LevelsDelegateListener implements LevelListener {
    public final LevelsFragment fragment;

    public LevelsDelegateListener(LevelsFragment levelsFragment) {
        this.fragment = levelsFragment;
    }
}
