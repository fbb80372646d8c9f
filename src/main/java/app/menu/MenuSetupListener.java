/*
 * Finishes menu start-up once AsyncLayoutInflater has built the layout off the main thread. It
 * installs the view, binds fields, wires the three tabs and refreshes the header. It may then show
 * a return-reward dialog for a game named in the launching intent, opens the games section and
 * registers the activity on the default EventBus.
 */
package app.menu;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import app.wordgame.GameDataManager;
import app.wordgame.RemoteConfigManager;

import com.jalsario.smart.word.search.R;
import com.jalsario.smart.word.search.activity.MenuActivity;
import com.jalsario.words.dialog.DialogReturnReward;
import com.jalsario.words.model.Game;

public final class MenuSetupListener implements AsyncLayoutInflater.OnInflateFinishedListener {
    public final MenuActivity activity;

    public MenuSetupListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflateFinished(View view, int resource, ViewGroup parent) {
        activity.setContentView(view);
        // Binding must follow setContentView and come before any use of bound fields such as
        // parallaxBackground below.
        ButterKnife.bind(activity, view);

        activity.dataLoaded = true;
        activity.parallaxBackground.setAlpha(0f);

        activity.gamesTab = (ImageView) activity.findViewById(R.id.menuGamesBtn);
        activity.progressTab = (ImageView) activity.findViewById(R.id.menuProgressBtn);
        activity.shopTab = (ImageView) activity.findViewById(R.id.menuShopBtn);

        activity.gamesTab.setOnClickListener(new MenuGamesClickListener(activity));
        activity.progressTab.setOnClickListener(new MenuProgressClickListener(activity));
        activity.shopTab.setOnClickListener(new MenuShopClickListener(activity));
        activity.updateHeader();

        // The reward dialog appears only when this extra is exactly 0 and the group id resolves to
        // a game; a missing extra defaults to -1 and skips the dialog.
        int notificationId = activity.getIntent().getIntExtra("notification_key_id", -1);
        if (notificationId == 0) {
            int groupId = activity.getIntent().getIntExtra("unlocked_game_reward_notification_key_id", -1);
            Game unlockedGame = GameDataManager.getInstance().getGame(groupId);
            if (unlockedGame != null) {
                Dialog dialog = new DialogReturnReward(activity, unlockedGame);
                dialog.setOnDismissListener(new MenuGameDismissListener(activity, unlockedGame));
                // Tracked in the activity's openDialogs list; when the dialog is dismissed,
                // onGameStarted receives the unlocked game.
                activity.openDialogs.add(dialog);
                dialog.show();
            }
        }

        activity.showGames();
        EventBus.getDefault().register(activity);

        // When the remote flag use_letters_animation is false, the already transparent background
        // is detached. The cast requires the inflated root to be a ViewGroup.
        if (!RemoteConfigManager.getInstance().config.getBoolean("use_letters_animation")) {
            ((ViewGroup) view).removeView(activity.parallaxBackground);
        }
    }
}
