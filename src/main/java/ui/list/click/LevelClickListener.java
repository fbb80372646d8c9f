/*
 * Opens a level when its row is tapped. It first checks that the holder still has a position, the
 * delegate has a listener and a level item is bound. It then plays a tap sound, launches the level
 * from the activity of the listener's fragment, and counts one more started game in the saved user
 * data.
 */
package ui.list.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalsario.smart.word.search.adapter.delegates.LevelsDelegate;
import com.jalsario.words.database.model.User;
import com.jalsario.words.model.LevelItem;

import app.wordgame.GameDataManager;
import app.wordgame.LevelLauncher;
import app.promo.SoundManager;
import app.fragment.listeners.LevelsDelegateListener;

public final class LevelClickListener implements View.OnClickListener {
    public final LevelsDelegate delegate;
    public final LevelsDelegate.LevelViewHolder viewHolder;

    public LevelClickListener(LevelsDelegate delegate, LevelsDelegate.LevelViewHolder viewHolder) {
        this.delegate = delegate;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A negative adapter position means the holder is no longer bound to a current row, so the
        // tap is ignored.
        if (viewHolder.getAdapterPosition() >= 0) {
            LevelsDelegate.LevelListener listener = delegate.listener;
            if (listener != null) {
                LevelItem item = viewHolder.levelItem;
                if (item != null) {
                    // The listener must be a LevelsDelegateListener. Its fragment supplies the
                    // first argument to openLevel.
                    Fragment fragment = ((LevelsDelegateListener) listener).fragment;
                    // The sound plays before the launch, and only for taps that passed every check
                    // above.
                    SoundManager.playSound(SoundManager.SoundEffect.TAP);
                    // Four values from the item locate the level: game id, pack number, level
                    // number and its number in the list. getActivity() is null if the fragment is
                    // detached.
                    LevelLauncher.openLevel(fragment.getActivity(), item.getGameId(), item.getPackNumber(), item.getLevelNumber(), item.getListLevelNumber());
                    // The user is fetched from the shared GameDataManager at tap time rather than
                    // held by the listener.
                    GameDataManager dataManager = GameDataManager.getInstance();
                    User user = dataManager.getUser();
                    // The count rises only after openLevel returns, once for every accepted tap, and
                    // saveUser is called right after.
                    user.setGamesStarted(user.getGamesStarted() + 1);
                    dataManager.saveUser();
                }
            }
        }
    }
}
