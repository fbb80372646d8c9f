/*
 * Main menu screen that switches between the games, progress and shop tabs in one fragment
 * container, and drills down from a game into its packs and then its levels. Every navigation path
 * ends in showFragment. It picks transition animations from the tab flags, the bottom bar's
 * visibility and the current top fragment, then replaces the container's content. A GONE bottom
 * bar marks the packs and levels screens, and onBackPressed reads it to step back up. Dialogs are
 * kept in fields so refreshAfterUnlock can update or dismiss them after an unlock, and the
 * lifecycle callbacks pause and resume the animated background.
 */
package com.jalsario.smart.word.search.activity;

import android.animation.TimeAnimator;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalsario.smart.word.search.R;
import com.jalsario.smart.word.search.dialog.DialogPremium;
import com.jalsario.smart.word.search.dialog.DialogShop;
import com.jalsario.smart.word.search.fragment.GamesFragment;
import com.jalsario.smart.word.search.fragment.LevelsFragment;
import com.jalsario.smart.word.search.fragment.PacksFragment;
import com.jalsario.smart.word.search.fragment.ProgressFragment;
import com.jalsario.smart.word.search.fragment.ProgressFragmentNew;
import com.jalsario.smart.word.search.fragment.ShopFragment;
import com.jalsario.words.dialog.DialogExit;
import com.jalsario.words.dialog.DialogUnlockGame;
import com.jalsario.words.model.Game;
import com.jalsario.words.ui.LetterAnimationBackgroundView;

import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.wordgame.RemoteConfigManager;
import app.wordgame.WordApp;
import app.game.listeners.BaseActivity;
import com.wordgames.core.model.DataLoadedEvent;
import app.model.IntPair;
import com.wordgames.core.model.ProgressLoadedEvent;
import app.promo.AnalyticsEvent;
import app.promo.SoundManager;
import app.menu.MenuBackButtonHider;
import app.menu.MenuBottomBarHider;
import app.menu.MenuDialogDismissListener;
import app.menu.MenuExitDialogListener;
import app.menu.MenuHeaderHider;
import app.menu.MenuLevelNumberHider;
import app.menu.MenuSetupListener;
import app.menu.MenuTitleHider;
import app.menu.MenuTitleSetter;
import app.menu.MenuUnlockDialogListener;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class MenuActivity extends BaseActivity implements GamesFragment.OnGameSelectedListener, PacksFragment.PackClickListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Pack number meaning no particular pack; when showLevels gets it, pack_number_extra is left
     * out of the fragment arguments.
     */
    private static final int DEFAULT_VALUE = -1;

    /**
     * Their selected flags record the current tab. Each show method sets exactly one of them, and
     * showFragment and onBackPressed read them to choose animations and the back target.
     */
    public ImageView gamesTab, progressTab, shopTab;

    @BindView(2925)
    public TextView gemsCount;
    @BindView(3001)
    public TextView levelNumber;
    @BindView(3002)
    public View levelNumberContainer;
    @BindView(2977)
    public View invalidateView;
    @BindView(2946)
    public View headerView;
    @BindView(2667)
    public View backBtn;
    @BindView(2950)
    public TextView headerTitle;
    @BindView(2709)
    public View bottomBar;
    @BindView(3128)
    public LetterAnimationBackgroundView parallaxBackground;

    /**
     * Kept after showing so later calls can test isShowing: onBackPressed reuses a visible exit
     * dialog, and refreshAfterUnlock dismisses or refreshes the unlock, premium and shop dialogs.
     */
    public DialogExit exitDialog;
    public DialogUnlockGame unlockDialog;
    public DialogPremium premiumDialog;
    public DialogShop shopDialog;
    /**
     * Created on the first showShop call and reused for every later visit to the shop tab.
     */
    public ShopFragment shopFragment;

    /**
     * While false, updateHeader and refreshAfterUnlock return without touching any views.
     */
    public boolean dataLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    public void onPackClick(int gameId, int packNumber) {
        showLevels(gameId, packNumber);
    }

    @Override
    public void onGameSelected(Game game, int sourceId) {
        // A new unlock dialog is made for each selection, and sourceId is passed on to its
        // listener. The field lets refreshAfterUnlock close this dialog once the user becomes VIP.
        unlockDialog = new DialogUnlockGame(this, game, new MenuUnlockDialogListener(this, sourceId));
        showDialog(unlockDialog);
    }

    @Override
    public void onGameStarted(Game game) {
        showPacks(game.getId());
    }

    @Override
    public void redrawInvalidateView() {
        if (invalidateView != null) {
            invalidateView.invalidate();
        }
    }

    /**
     * Runs three independent passes. If the premium dialog is showing and the user is now VIP, it
     * closes the unlock dialog, reloads every GamesFragment, logs the unlock by source and
     * dismisses the premium dialog. If the shop dialog is showing, it reloads the games and
     * refreshes the dialog's gems and premium state. Every ShopFragment has its premium state
     * refreshed either way.
     */
    @Override
    public void refreshAfterUnlock() {
        if (dataLoaded) {
            updateHeader();
            if (premiumDialog != null && premiumDialog.isShowing()) {
                if (GameDataManager.getInstance().getUser().isVip()) {
                    if (unlockDialog != null && unlockDialog.isShowing()) {
                        unlockDialog.dismiss();
                        unlockDialog = null;
                    }

                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof GamesFragment) {
                            ((GamesFragment) fragment).loadGamesList();
                        }
                    }

                    // Source 0 is logged as the main screen and source 1 as progress. Any other
                    // sourceId logs nothing, but the dialog is still dismissed.
                    if (premiumDialog.sourceId == 0) {
                        AppHelper.logEvent(AnalyticsEvent.GamesUnlockedMain);
                    } else if (premiumDialog.sourceId == 1) {
                        AppHelper.logEvent(AnalyticsEvent.GamesUnlockedProgress);
                    }
                    premiumDialog.dismiss();
                }
            }

            if (shopDialog != null && shopDialog.isShowing()) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof GamesFragment) {
                        ((GamesFragment) fragment).loadGamesList();
                    }
                }

                shopDialog.updateGemsCount();
                shopDialog.updatePremiumState();
            }

            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof ShopFragment) {
                    ((ShopFragment) fragment).updatePremiumState();
                }
            }
        }
    }

    /**
     * Flips the header title. The title shrinks horizontally from full width to zero in 150 ms,
     * with MenuTitleSetter receiving resId as the stop listener of that step. A second animator,
     * linked through next and prev, then grows it back to full width in another 150 ms, about 300
     * ms in all.
     */
    public final void animateTitleChange(final int resId) {
        AnimationBuilder shrinkBuilder = ViewAnimator.animate(headerTitle);
        shrinkBuilder.property("scaleX", 1.0F, 0.0F);
        ViewAnimator shrinkAnimator = shrinkBuilder.viewAnimator;
        shrinkAnimator.duration = 150L;
        shrinkAnimator.stopListener = new MenuTitleSetter(this, resId);
        View[] views = {headerTitle};
        // chain a second animator that runs after the first one
        ViewAnimator growAnimator = new ViewAnimator();
        shrinkAnimator.next = growAnimator;
        growAnimator.prev = shrinkAnimator;
        AnimationBuilder growBuilder = growAnimator.addAnimationBuilder(views);
        growBuilder.property("scaleX", 0.0F, 1.0F);
        growBuilder.viewAnimator.duration = 150L;
        growBuilder.start();
    }

    /**
     * Treats the last entry of the fragment list as the one on screen. Returns null when no
     * fragment has been added yet.
     */
    public final Fragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return null;
        } else {
            return fragments.get(fragments.size() - 1);
        }
    }

    public void showGames() {
        // Returns early once the activity is finishing. The skip below needs a visible bottom bar,
        // so calling this while packs or levels are shown (bar GONE) re-shows the games tab; that
        // is how back leaves those screens.
        if (isFinishing()) {
            return;
        }
        // skip when this tab is already shown with the bottom bar visible
        if (gamesTab.isSelected() && bottomBar.getVisibility() != View.GONE) {
            return;
        }
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        progressTab.setSelected(false);
        shopTab.setSelected(false);
        gamesTab.setSelected(true);

        Fragment fragment = new GamesFragment();
        fragment.setArguments(new Bundle());

        showFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        // A GONE bottom bar means a packs or levels screen is showing. From levels, back goes to
        // the packs of the same game; from packs, it re-shows whichever tab is selected. With the
        // bar visible, back asks to exit instead.
        if (bottomBar != null && bottomBar.getVisibility() == View.GONE) {
            Fragment topFragment = getTopFragment();
            if (topFragment instanceof LevelsFragment) {
                showPacks(((LevelsFragment) topFragment).gameId);
            } else if (gamesTab.isSelected()) {
                showGames();
            } else if (progressTab.isSelected()) {
                showProgress();
            } else if (shopTab.isSelected()){
                showShop();
            }
        } else {
            // A new exit dialog is made, with a tap sound, only when none is visible, so repeated
            // back presses show the same dialog rather than stacking copies.
            if (exitDialog == null || !exitDialog.isShowing()) {
                SoundManager.playSound(SoundManager.SoundEffect.TAP);
                exitDialog = new DialogExit(this, new MenuExitDialogListener(this));
            }
            showDialog(exitDialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is already true during the base class setup. The layout
        // itself is inflated off the main thread and handed to MenuSetupListener.
        contentInflated = true;
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundResource(R.drawable.menu_background);
        new AsyncLayoutInflater(WordApp.instance).inflate(R.layout.activity_menu, null, new MenuSetupListener(this));

        // Logged only while the game data reports not loaded, so coming back to the menu after
        // loading logs no launch.
        if (!GameDataManager.getInstance().isLoaded()) {
            AppHelper.logEvent(AnalyticsEvent.AppLaunched);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the default EventBus before teardown so posted and sticky events stop
        // reaching this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (parallaxBackground != null) {
            // The play time is saved before pausing so onResume can restore the background
            // animation's position. The gravity listener is removed so the sensor stops reporting
            // while the screen is hidden.
            TimeAnimator animator = parallaxBackground.animator;
            if (animator != null && animator.isRunning()) {
                parallaxBackground.pausedPlayTime = parallaxBackground.animator.getCurrentPlayTime();
                parallaxBackground.animator.pause();
            }
            SensorManager sensorManager = parallaxBackground.sensorManager;
            if (sensorManager != null) {
                sensorManager.unregisterListener(parallaxBackground, parallaxBackground.gravitySensor);
            }
        }
    }

    @Subscribe(sticky = true)
    public void onDataLoadedEvent(DataLoadedEvent event) {
    }

    @Subscribe(sticky = true)
    public void onProgressLoadedEvent(ProgressLoadedEvent event) {
        // Because the subscription is sticky, the two-second background fade-in still runs when
        // the progress event was posted before this activity subscribed.
        parallaxBackground.animate().alpha(1).setDuration(2000).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHeader();
        if (parallaxBackground != null) {
            TimeAnimator animator = parallaxBackground.animator;
            // start() runs first and setCurrentPlayTime second, because starting an animator
            // begins it from the start. The reverse order would lose the time saved in onPause.
            if (animator != null && animator.isPaused()) {
                parallaxBackground.animator.start();
                parallaxBackground.animator.setCurrentPlayTime(parallaxBackground.pausedPlayTime);
            }
            SensorManager sensorManager = parallaxBackground.sensorManager;
            if (sensorManager != null) {
                // Re-registers the gravity listener that onPause removed, at the game-rate delay.
                sensorManager.registerListener(parallaxBackground, parallaxBackground.gravitySensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    @OnClick({3248, 3038, 2925})
    public void onShopClick() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            // Returns early when a ShopFragment is added to the manager.
            if (fragment instanceof ShopFragment && fragment.isAdded()) {
                return;
            }
        }
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        AppHelper.logEvent(AnalyticsEvent.ShopOpened);
        shopDialog = new DialogShop(this);
        shopDialog.setOnDismissListener(new MenuDialogDismissListener(this));
        showDialog(shopDialog);
    }

    @Subscribe
    public void onShowPackLevelsEvent(IntPair intPair) {
        // The pair's first value is the game id and its second the pack number, matching the
        // parameters of showLevels.
        showLevels(intPair.first, intPair.second);
    }

    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        // skip when this tab is already shown with the bottom bar visible
        if (progressTab.isSelected() && bottomBar.getVisibility() != View.GONE) {
            return;
        }
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        progressTab.setSelected(true);
        shopTab.setSelected(false);
        gamesTab.setSelected(false);

        Fragment fragment;
        // A remote-config flag chooses the newer progress screen over the older one.
        if (RemoteConfigManager.getInstance().config.getBoolean("new_stats_screen")) {
            fragment = new ProgressFragmentNew();
        } else {
            fragment = new ProgressFragment();
        }
        fragment.setArguments(new Bundle());
        showFragment(fragment);
    }

    public void showShop() {
        if (isFinishing()) {
            return;
        }

        // skip when this tab is already shown with the bottom bar visible
        if (!shopTab.isSelected() || bottomBar.getVisibility() == View.GONE) {
            SoundManager.playSound(SoundManager.SoundEffect.TAP);
            progressTab.setSelected(false);
            shopTab.setSelected(true);
            gamesTab.setSelected(false);

            if (shopFragment == null) {
                shopFragment = new ShopFragment();
                shopFragment.setArguments(new Bundle());
            }
            showFragment(shopFragment);
        }
    }

    /**
     * Picks enter and exit animations, then replaces the container's content with fragment. Packs
     * and levels slide with alpha, and returning from them restores the bottom bar. A tab switch
     * slides right or left depending on the tabs; otherwise the fade defaults stay.
     */
    public final void showFragment(Fragment fragment) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        int enterAnim = android.R.anim.fade_in;
        int exitAnim = android.R.anim.fade_out;

        if (fragment instanceof PacksFragment) {
            // Coming back from levels, only the title flips to Packs. Entering packs from a tab
            // instead moves the header, back button and title above their place by the offset,
            // reveals them and animates them down, while the level number fades out and the bottom
            // bar slides down by its own height.
            if (getTopFragment() instanceof LevelsFragment) {
                animateTitleChange(R.string.packs);
            } else {
                // Negative dimension offset. For example, a 40 px dimension places the header
                // pieces at -40 px before they animate to 0.
                int offset = -1 * getResources().getDimensionPixelOffset(R.dimen.animation_y_offset);
                headerView.setTranslationY(offset);
                backBtn.setTranslationY(offset);
                headerTitle.setTranslationY(offset);
                headerView.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                headerTitle.setVisibility(View.VISIBLE);
                headerTitle.setText(R.string.packs);
                bottomBar.setTranslationY(0);
                AnimationBuilder levelBuilder = ViewAnimator.animate(levelNumberContainer);
                levelBuilder.property("alpha", 1.0F, 0.0F);
                ViewAnimator levelAnimator = levelBuilder.viewAnimator;
                levelAnimator.duration = 300L;
                levelAnimator.stopListener = new MenuLevelNumberHider(this);
                AnimationBuilder headerBuilder = levelAnimator.addAnimationBuilder(headerView);
                headerBuilder.property("translationY", 0.0F);
                ViewAnimator headerAnimator = headerBuilder.viewAnimator;
                headerAnimator.duration = 300L;
                AnimationBuilder backBuilder = headerAnimator.addAnimationBuilder(backBtn);
                backBuilder.property("translationY", 0.0F);
                ViewAnimator backAnimator = backBuilder.viewAnimator;
                backAnimator.duration = 300L;
                AnimationBuilder titleBuilder = backAnimator.addAnimationBuilder(headerTitle);
                titleBuilder.property("translationY", 0.0F);
                ViewAnimator titleAnimator = titleBuilder.viewAnimator;
                titleAnimator.duration = 300L;
                AnimationBuilder bottomBuilder = titleAnimator.addAnimationBuilder(bottomBar);
                bottomBuilder.property("translationY", bottomBar.getHeight());
                ViewAnimator bottomAnimator = bottomBuilder.viewAnimator;
                bottomAnimator.duration = 300L;
                bottomAnimator.stopListener = new MenuBottomBarHider(this);
                bottomBuilder.start();
            }
            exitAnim = R.anim.slide_alpha_out;
            enterAnim = R.anim.slide_alpha_in;
        } else if (fragment instanceof LevelsFragment) {
            animateTitleChange(R.string.levels);
            exitAnim = R.anim.slide_alpha_out;
            enterAnim = R.anim.slide_alpha_in;
        } else if (fragments.size() > 0) {
            // Bar GONE here means leaving packs or levels for a tab. The bar is made visible,
            // pushed down by its height and slid back to 0. Meanwhile the header pieces slide up
            // by the offset with hider stop listeners, and the level number fades back in.
            if (bottomBar.getVisibility() == View.GONE) {
                levelNumberContainer.setAlpha(0f);
                levelNumberContainer.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                bottomBar.setTranslationY(bottomBar.getHeight());
                int offset = -1 * getResources().getDimensionPixelOffset(R.dimen.animation_y_offset);
                AnimationBuilder levelBuilder = ViewAnimator.animate(levelNumberContainer);
                levelBuilder.property("alpha", 0.0F, 1.0F);
                ViewAnimator levelAnimator = levelBuilder.viewAnimator;
                levelAnimator.duration = 300L;
                AnimationBuilder headerBuilder = levelAnimator.addAnimationBuilder(headerView);
                float offsetY = offset;
                headerBuilder.property("translationY", offsetY);
                ViewAnimator headerAnimator = headerBuilder.viewAnimator;
                headerAnimator.duration = 300L;
                headerAnimator.stopListener = new MenuHeaderHider(this);
                AnimationBuilder backBuilder = headerAnimator.addAnimationBuilder(backBtn);
                backBuilder.property("translationY", offsetY);
                ViewAnimator backAnimator = backBuilder.viewAnimator;
                backAnimator.duration = 300L;
                backAnimator.stopListener = new MenuBackButtonHider(this);
                AnimationBuilder titleBuilder = backAnimator.addAnimationBuilder(headerTitle);
                titleBuilder.property("translationY", offsetY);
                ViewAnimator titleAnimator = titleBuilder.viewAnimator;
                titleAnimator.duration = 300L;
                titleAnimator.stopListener = new MenuTitleHider(this);
                AnimationBuilder bottomBuilder = titleAnimator.addAnimationBuilder(bottomBar);
                bottomBuilder.property("translationY", 0.0F);
                bottomBuilder.viewAnimator.duration = 300L;
                bottomBuilder.start();
                exitAnim = R.anim.slide_alpha_out;
                enterAnim = R.anim.slide_alpha_in;
            } else if (gamesTab.isSelected()) {
                exitAnim = R.anim.slide_right_out;
                enterAnim = R.anim.slide_right_in;
            } else if (progressTab.isSelected()) {
                // Progress sits between the other tabs. If a ShopFragment is currently added, the
                // user came from shop and the slide goes right; otherwise it goes left. For
                // example, games to progress slides left and shop to progress slides right.
                for (Fragment f : fragments) {
                    if (f instanceof ShopFragment && f.isAdded()) {
                        exitAnim = R.anim.slide_right_out;
                        enterAnim = R.anim.slide_right_in;
                        break;
                    } else {
                        exitAnim = R.anim.slide_left_out;
                        enterAnim = R.anim.slide_left_in;
                    }
                }
            } else if (shopTab.isSelected()) {
                exitAnim = R.anim.slide_left_out;
                enterAnim = R.anim.slide_left_in;
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Pop animations are 0 and nothing is pushed to the back stack, so back navigation goes
        // through onBackPressed rather than the fragment manager.
        transaction.setCustomAnimations(enterAnim, exitAnim, 0, 0);
        transaction.replace(R.id.fragmentContainer, fragment, null);
        // Allows the commit after state is saved, so a late call doesn't throw; the change may
        // then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Packs stay enabled in both branches; only a real pack number is stored under
     * pack_number_extra. For example, pack 3 gives the fragment the game id, 3 and true, while -1
     * gives only the game id and true.
     */
    public final void showLevels(int gameId, int pack) {
        if (isFinishing()) {
            return;
        }

        SoundManager.playSound(SoundManager.SoundEffect.TAP);

        Fragment fragment;
        Bundle bundle;
        if (pack == DEFAULT_VALUE) {
            fragment = new LevelsFragment();
            bundle = new Bundle();
            bundle.putInt("game_id_extra", gameId);
            bundle.putBoolean("packs_enabled_extra", true);
            fragment.setArguments(bundle);
        } else {
            fragment = new LevelsFragment();
            bundle = new Bundle();
            bundle.putInt("game_id_extra", gameId);
            bundle.putInt("pack_number_extra", pack);
            bundle.putBoolean("packs_enabled_extra", true);
            fragment.setArguments(bundle);
        }
        showFragment(fragment);
    }

    /**
     * Shows the pack list for gameId. showFragment's packs branch then hides the tab chrome or,
     * when coming from levels, only flips the title.
     */
    public final void showPacks(int gameId) {
        if (isFinishing()) {
            return;
        }

        SoundManager.playSound(SoundManager.SoundEffect.TAP);

        Fragment fragment = new PacksFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("game_id_extra", gameId);
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    /**
     * Gems fall back to 0 when there is no user yet. The level number is refreshed and its
     * container shown on every call.
     */
    public final void updateHeader() {
        if (!dataLoaded) {
            return;
        }

        int gems = GameDataManager.getInstance().getUser() == null ? 0 : GameDataManager.getInstance().getUser().getGems();
        gemsCount.setText(String.valueOf(gems));
        levelNumber.setText(String.valueOf(GameDataManager.getInstance().getUserLevel().getLevelNumber()));
        levelNumberContainer.setVisibility(View.VISIBLE);
    }
}
