/*
 * Hosts the main menu. The layout is inflated off the main thread, then bound, and three tab
 * buttons switch a fragment container between a games list, a progress view and a shop. Until
 * inflation finishes, the initialized flag makes header and refresh calls return early. The header
 * shows gems and the user's level, and unlocking or buying re-reads it and refreshes open dialogs
 * and the games and shop fragments. Starting a game, or dismissing the reward dialog a
 * notification intent can trigger, opens PacksActivity for that game and finishes the menu, while
 * back shows an exit dialog.
 */
package com.jalsario.words.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsario.smart.word.search.R;
import app.wordgame.WordApp;
import app.wordgame.GameDataManager;
import com.jalsario.words.dialog.DialogExit;
import com.jalsario.words.dialog.DialogPremium;
import com.jalsario.words.dialog.DialogReturnReward;
import com.jalsario.words.dialog.DialogSettings;
import com.jalsario.words.dialog.DialogShop;
import com.jalsario.words.dialog.DialogUnlockGame;
import com.jalsario.smart.word.search.fragment.GamesFragment;
import com.jalsario.smart.word.search.fragment.ProgressFragment;
import com.jalsario.smart.word.search.fragment.ShopFragment;
import com.jalsario.words.model.Game;
import app.promo.AnalyticsEvent;
import app.wordgame.AppHelper;
import app.promo.SoundManager;

import app.game.listeners.BaseActivity;
import app.menu.MenuExitDialogListener;
import ui.list.adapter.GamesAdapter;

import java.util.List;

public class MenuActivity extends BaseActivity implements GamesFragment.OnGameSelectedListener {

    @BindView(R.id.menuRoot)
    ConstraintLayout menuRoot;
    @BindView(R.id.gemsCount)
    TextView gemsCount;
    @BindView(R.id.levelNumber)
    TextView levelNumber;
    @BindView(R.id.levelLabel)
    TextView levelLabel;
    private ImageView gamesButton;
    private ImageView progressButton;
    private ImageView shopButton;

    DialogPremium premiumDialog;
    /**
     * Reused by onBackPressed while it is still showing.
     */
    private DialogExit exitDialog;
    private DialogShop shopDialog;

    /**
     * Created on the first visit to the shop tab and reused afterwards; the games and progress
     * tabs get a new fragment on each switch.
     */
    private ShopFragment shopFragment;

    /**
     * False until onViewInflated binds the views; updateHeader, onGamesReady and
     * refreshAfterUnlock check it because they may run before the layout exists.
     */
    private boolean initialized;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the content view is inflated asynchronously below
        contentInflated = true;
        // The flag above is assigned before this call so the base onCreate already sees it.
        super.onCreate(savedInstanceState);

        // Inflates with the application instance as context and no parent; onViewInflated is
        // called on the main thread once inflation is done.
        AsyncLayoutInflater inflater = new AsyncLayoutInflater(WordApp.instance);
        inflater.inflate(R.layout.activity_menu, null, this::onViewInflated);
        // AppLaunched is logged only while GameDataManager reports its data as not loaded.
        if (!GameDataManager.getInstance().isLoaded()) {
            AppHelper.logEvent(AnalyticsEvent.AppLaunched);
        }
    }

    private void onViewInflated(View view, int resid, ViewGroup parent) {
        getWindow().getDecorView().setBackgroundResource(R.drawable.menu_background);
        // The content view is set and bound before any findViewById or bound field is used below.
        setContentView(view);
        ButterKnife.bind(this, view);

        // Set before showGames and updateHeader so updateHeader does not return early.
        initialized = true;

        gamesButton = findViewById(R.id.menuGamesBtn);
        progressButton = findViewById(R.id.menuProgressBtn);
        shopButton = findViewById(R.id.menuShopBtn);

        gamesButton.setOnClickListener(this::onGamesClick);
        progressButton.setOnClickListener(this::onProgressClick);
        shopButton.setOnClickListener(this::showShop);

        // No tab is selected yet, so this selects games; with no fragments present, showFragment
        // uses a fade.
        showGames();

        updateHeader();

        // A notification key of 0 asks for the reward dialog. The game id comes from a second
        // extra, and if no game is found for it, nothing is shown.
        int notificationKeyId = getIntent().getIntExtra("notification_key_id", -1);
        if (notificationKeyId == 0) {
            Game unlockedGame = GameDataManager.getInstance().getGame(getIntent().getIntExtra("unlocked_game_reward_notification_key_id", -1));
            if (unlockedGame != null) {
                DialogReturnReward dialog = new DialogReturnReward(this, unlockedGame);
                // Dismissing the reward dialog, however it is closed, moves straight to that
                // game's packs.
                dialog.setOnDismissListener(d -> onGameDialogDismissed(unlockedGame, d));
                showDialog(dialog);
            }
        }
    }

    private void onGamesClick(View v) {
        showGames();
    }

    private void onProgressClick(View v) {
        showProgress();
    }

    /**
     * Reveals the menu root once called; ignored before inflation.
     */
    public final void onGamesReady() {
        if (!initialized) {
            return;
        }
        menuRoot.setVisibility(View.VISIBLE);
    }

    final void updateHeader() {
        if (!initialized) {
            return;
        }

        gemsCount.setText(String.valueOf(GameDataManager.getInstance().getUser().getGems()));
        levelNumber.setText(String.valueOf(GameDataManager.getInstance().getUserLevel().getLevelNumber()));
        levelNumber.setVisibility(View.VISIBLE);
        levelLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void refreshAfterUnlock() {
        if (!initialized) {
            return;
        }

        updateHeader();
        // The premium dialog is closed only when the user is now VIP, and the games list is
        // reloaded first.
        if (premiumDialog != null && premiumDialog.isShowing()) {
            if (GameDataManager.getInstance().getUser().isVip()) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof GamesFragment) {
                        ((GamesFragment) fragment).loadGamesList();
                    }
                }
                premiumDialog.dismiss();
            }
        }
        // An open shop dialog triggers a games list reload as well as its own refresh.
        if (shopDialog != null && shopDialog.isShowing()) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof GamesFragment) {
                    ((GamesFragment) fragment).loadGamesList();
                }
            }
            shopDialog.refresh();
        }
        // Runs on every refresh, even with no dialog open, so an added shop tab shows the current
        // premium state.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopFragment) {
                ((ShopFragment) fragment).updatePremiumState();
            }
        }
    }

    private void onGameDialogDismissed(Game game, DialogInterface d) {
        startActivity(new Intent(this, PacksActivity.class).putExtra("game_id_extra", game.getId()));
        finish();
    }

    /**
     * Callers select the destination tab before calling, so the selected button names where the
     * user is going. With no fragments yet it fades; games slides right, shop slides left, and
     * progress follows the loop below. Example: going from shop to progress when the ShopFragment
     * is the only fragment present gives a right slide.
     */
    private void showFragment(final Fragment newFragment) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        int qty = fragments.size();
        int enterAnim = android.R.anim.fade_in;
        int exitAnim = android.R.anim.fade_out;
        if (qty > 0) {
            if (gamesButton.isSelected()) {
                enterAnim = R.anim.slide_right_in;
                exitAnim = R.anim.slide_right_out;
            } else if (progressButton.isSelected()) {
                // In the progress case, every iteration overwrites enterAnim and exitAnim, so only the last
                // fragment in the list decides. An added ShopFragment slides right;
                // anything else slides left.
                for (Fragment it : fragments) {
                    if (it instanceof ShopFragment && it.isAdded()) {
                        enterAnim = R.anim.slide_right_in;
                        exitAnim = R.anim.slide_right_out;
                    } else {
                        enterAnim = R.anim.slide_left_in;
                        exitAnim = R.anim.slide_left_out;
                    }
                }
            } else if (shopButton.isSelected()) {
                enterAnim = R.anim.slide_left_in;
                exitAnim = R.anim.slide_left_out;
            }
        }
        // replace leaves one fragment in the container. commit runs later, so getFragments may not
        // list the new fragment straight after this call.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(enterAnim, exitAnim).replace(R.id.fragmentContainer, newFragment).commit();
    }

    @OnClick(R.id.settingsBtn)
    void onSettingsClick() {
        AppHelper.logEvent(AnalyticsEvent.SettingsOpened);
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        showDialog(new DialogSettings(this));
    }

    /**
     * TAP is always tracked. ShopOpened and the dialog are skipped when an added ShopFragment
     * is found.
     */
    @OnClick({R.id.shopBtn, R.id.menuGem, R.id.gemsCount})
    void onShopClick() {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopFragment && fragment.isAdded()) {
                return;
            }
        }
        AppHelper.logEvent(AnalyticsEvent.ShopOpened);
        shopDialog = new DialogShop(this);
        showDialog(shopDialog);
    }

    @OnClick({R.id.levelNumber, R.id.levelLabel})
    void onLevelClick() {
       // Tapping the level number or label behaves like the progress tab.
       showProgress();
    }

    private void showGames() {
        // Skipped once the activity is finishing, so no fragment transaction starts during
        // teardown.
        if (isFinishing()) return;

        // Re-tapping the selected tab does nothing: no sound and no new fragment.
        if (!gamesButton.isSelected()) {
            SoundManager.playSound(SoundManager.SoundEffect.TAP);

            // Selection is updated before showFragment, which reads it to choose the animation.
            progressButton.setSelected(false);
            shopButton.setSelected(false);
            gamesButton.setSelected(true);
            showFragment(new GamesFragment());
        }
    }

    private void showProgress() {
        if (isFinishing()) return;

        if (!progressButton.isSelected()) {
            SoundManager.playSound(SoundManager.SoundEffect.TAP);

            progressButton.setSelected(true);
            shopButton.setSelected(false);
            gamesButton.setSelected(false);
            showFragment(new ProgressFragment());
        }
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built unless the current one is already showing; showDialog is called in
        // both cases.
        if (exitDialog == null || !exitDialog.isShowing()) {
            exitDialog = new DialogExit(this, new MenuExitDialogListener(this));
        }
        showDialog(exitDialog);
    }

    @Override
    public final void onGameStarted(Game game) {
        startActivity(new Intent(this, PacksActivity.class).putExtra("game_id_extra", game.getId()));
        finish();
    }

    @Override
    public final void onGameSelected(Game game, int gameIndex) {
        // onUnlocked pushes the user's new unlocked ids into the adapter's delegates and redraws
        // every item, then re-reads the header and logs the unlock.
        showDialog(new DialogUnlockGame(this, game, new DialogUnlockGame.UnlockHost() {
            public void onUnlocked() {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof GamesFragment) {
                        GamesFragment gamesFragment = (GamesFragment) fragment;
                        if (gamesFragment.adapter != null) {
                            GamesAdapter gamesAdapter = gamesFragment.adapter;
                            // Each present delegate gets the ids and its own full-range change
                            // notice.
                            if (gamesAdapter.oddDelegate != null) {
                                gamesAdapter.oddDelegate.unlockedGameIds = GameDataManager.getInstance().getUser().getUnlockedGameIds();
                                gamesAdapter.notifyItemRangeChanged(0, gamesAdapter.getItemCount());
                            }
                            if (gamesAdapter.evenDelegate != null) {
                                gamesAdapter.evenDelegate.unlockedGameIds = GameDataManager.getInstance().getUser().getUnlockedGameIds();
                                gamesAdapter.notifyItemRangeChanged(0, gamesAdapter.getItemCount());
                            }
                        }
                    }
                }
                updateHeader();
                AppHelper.logEvent(AnalyticsEvent.GameUnlockedByDiamonds);
            }

            public void onPremiumRequested() {
                // Kept in a field so refreshAfterUnlock can dismiss it once the profile becomes VIP.
                premiumDialog = new DialogPremium(MenuActivity.this);
                showDialog(premiumDialog);
            }
        }));
    }

    private void showShop(View view) {
        // Skipped while finishing or when the shop tab is already selected, the same guard
        // showGames and showProgress use.
        if (!isFinishing() && !shopButton.isSelected()) {
            SoundManager.playSound(SoundManager.SoundEffect.TAP);
            progressButton.setSelected(false);
            shopButton.setSelected(true);
            gamesButton.setSelected(false);
            if (shopFragment == null) {
                shopFragment = new ShopFragment();
            }
            showFragment(shopFragment);
        }
    }
}
