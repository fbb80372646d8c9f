/*
 * Runs one word-game level screen and is extended by concrete game activities, which supply
 * revealHint. onCreate inflates the layout off the main thread, and initLevel then reads the level
 * identity from the intent and builds the header, gem counter, banner ad and bonus-words toolbar.
 * Each bonus word found is held in the shared WordDictionary.foundWords set, which drives
 * updateBonusProgress and the bonus gems in onLevelFinished. onLevelFinished works out the stars,
 * saves a SavedGame row, awards gems and builds a win or failed dialog. The dialog options go
 * through performEndAction to the exit, next-level or retry listeners, and showInterstitialThen
 * may show an ad in place of running a listener.
 */
package com.jalsario.words.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Path;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalsario.crosspromo.CrossPromoManager;
import com.jalsario.smart.word.search.R;
import com.jalsario.words.database.AppDatabase;
import com.jalsario.words.database.model.SavedGame;
import com.jalsario.words.database.model.User;
import com.jalsario.words.dialog.DialogFailed;
import com.jalsario.words.dialog.DialogUnlockedPack;
import com.jalsario.words.dialog.DialogWin;
import com.jalsario.words.model.Game;
import com.jalsario.words.model.GameResult;
import com.jalsario.words.model.LevelItem;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.AdsMainThread;
import com.google.android.gms.internal.ads.BannerAdCore;
import com.google.android.gms.internal.ads.RemoteAdManager;

import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.wordgame.LevelLauncher;
import app.wordgame.RemoteConfigManager;
import app.wordgame.WordApp;

import app.game.listeners.AdBannerListener;
import app.game.listeners.BackPressClickListener;
import app.game.listeners.BaseActivity;
import app.game.listeners.BonusProgressUpdater;
import app.game.listeners.BonusWordsHideScheduler;
import app.game.listeners.BonusWordsStartListener;
import app.game.listeners.BonusTier2Views;
import app.game.listeners.BonusTier5Views;
import app.game.listeners.ContentViewInflatedListener;
import app.game.listeners.DelayedFailedDialogClickListener;
import app.game.listeners.DialogFailedCallback;
import app.game.listeners.DismissFinishListener;
import app.game.listeners.BonusTier1Views;
import app.game.listeners.InstallAppClickListener;
import app.game.listeners.ShowRateDialogRunnable;
import app.game.listeners.OnDialogDismissListener;
import app.game.listeners.PendingClickRunner;
import app.game.listeners.ProgressUpdateListener;
import app.game.listeners.BonusTier3Views;
import app.game.listeners.SelectOptionThreeListener;
import app.game.listeners.SelectOptionTwoListener;
import app.game.listeners.AdsInitializedListener;
import app.game.listeners.SlideBonusWordsOutRunnable;
import app.game.listeners.TutorialHandAnimationRunnable;
import app.game.listeners.BonusTier4Views;

import app.promo.ads.InterstitialAdLoader;
import app.promo.ads.InterstitialAdManager;
import app.promo.ads.MobileAdsInitializer;

import app.dialog.RewardDialogBase;
import app.model.IntPair;
import app.promo.AnalyticsEvent;
import app.promo.SoundManager;
import app.promo.GameUnlockChecker;
import app.promo.ShopDialogFactoryHolder;
import app.promo.WordDictionary;
import app.data.dao.SavedGameDaoImpl;
import app.game.anim.WordGameListener;

import org.greenrobot.eventbus.EventBus;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class BaseGameActivity extends BaseActivity implements WordGameListener {

    /**
     * Read once when the class is initialised, so every tier constant below is fixed for the
     * process even if the remote config value changes later.
     */
    public static final int variant = RemoteConfigManager.getInstance().getGemsBalanceFixesVersion();
    /**
     * Bonus-word thresholds: variant 0 gives 1, 3, 5, 9, 13 and any other variant gives 1, 6, 10,
     * 14, 20. They must stay strictly ascending, because updateBonusProgress divides by the gap
     * between neighbouring tiers.
     */
    public static final int TIER_1_WORDS = 1;
    public static final int TIER_2_WORDS = variant == 0 ? 3 : 6;
    public static final int TIER_3_WORDS = variant == 0 ? 5 : 10;
    public static final int TIER_4_WORDS = variant == 0 ? 9 : 14;
    public static final int TIER_5_WORDS = variant == 0 ? 13 : 20;

    /**
     * Gems paid per tier: variant 0 gives 1, 2, 5, 9, 13 and any other variant gives 1, 3, 5, 7,
     * 10. onLevelFinished pays only the highest tier reached, not the sum of the tiers.
     */
    public static final int TIER_1_GEMS = 1;
    public static final int TIER_2_GEMS = variant == 0 ? 2 : 3;
    public static final int TIER_3_GEMS = 5;
    public static final int TIER_4_GEMS = variant == 0 ? 9 : 7;
    public static final int TIER_5_GEMS = variant == 0 ? 13 : 10;

    /**
     * Ad unit handed to InterstitialAdLoader in setupBannerAd.
     */
    public static final String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Game ID
     */
    public int gameId;
    /**
     * Pack number
     */
    public int packNumber;
    /**
     * Level number
     */
    public int levelNumber;
    /**
     * Level number for UI
     */
    public int visibleLevelNumber;
    /**
     * Game current score
     */
    public float score;
    /**
     * Game target score
     */
    public float targetScore;
    /**
     * Game Win Dialog
     */
    public DialogWin winDialog;
    /**
     * Shop Dialog
     */
    public RewardDialogBase shopDialog;

    /**
     * ButterKnife injects these views once the asynchronously inflated layout is bound. initLevel
     * and updateBonusProgress use several of them without null checks, so those methods can only
     * run after binding.
     */
    @BindView(R.id.tutorialHand)
    public ImageView tutorialHand;
    @BindView(R.id.tutorialHandRoot)
    public ViewGroup tutorialHandRoot;
    @BindView(R.id.bonusWordsRoot)
    public ViewGroup bonusWordsRoot;
    @BindView(R.id.bonusWordsProgress)
    public ProgressBar bonusWordsProgress;
    @BindView(R.id.headerPlate)
    public View headerPlate;
    @BindView(R.id.headerTitle)
    public TextView headerTitle;

    @BindView(R.id.bonusWordsCounter)
    public TextView bonusWordsCounter;
    @BindView(R.id.gemsCount)
    public TextView gemsCount;
    @BindView(R.id.hintPrice)
    public TextView hintPrice;
    @BindView(R.id.backBtn)
    public View backBtn;
    @BindView(R.id.adContainer)
    public ViewGroup adContainer;

    /**
     * redrawInvalidateView invalidates this view and checks it for null first.
     */
    @BindView(R.id.invalidateView)
    public View invalidateView;

    /**
     * Cancelled and set to null by both hideTutorial and onDestroy.
     */
    public ViewAnimator tutorialAnimator;


    /**
     * When false, updateGemsCount leaves the gem label as it is.
     */
    public boolean showGemsCount;

    /**
     * Built in initLevel, where all five lists are dimmed to 0.5 alpha. updateBonusProgress raises
     * the lists of tiers already reached to full alpha. They stay null until initLevel reaches the
     * point where it builds them.
     */
    public List<View> tier1Views;
    public List<View> tier2Views;
    public List<View> tier3Views;
    public List<View> tier4Views;
    public List<View> tier5Views;
    /**
     * Progress bar inside the inflated bonus toolbar. updateBonusProgress only moves it to 0, 25,
     * 50, 75 or 100.
     */
    public ProgressBar bonusToolbarProgress;

    public View.OnClickListener defaultClickListener;
    /**
     * Option 3 in performEndAction.
     */
    public View.OnClickListener retryListener = new BackPressClickListener(this);


    /**
     * Option 2 in performEndAction. It either opens the next level, unlocks the next pack, or
     * simply finishes, depending on the build type and on the pack data.
     */
    public View.OnClickListener nextLevelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int unlockedPack = -1;
            boolean toFinish = false;

            // Instant build: the level is reopened in a different game mode and the activity
            // always finishes, whether or not a mode matched.
            if (getResources().getBoolean(R.bool.isInstant)) {
                int instantMode = -1;

                // Example: gameId 3 reopens the same pack and level under mode 1, and gameId 1
                // reopens it under mode 6. Any other id except 6 launches nothing.
                if (gameId == 3) {
                    instantMode = 1;
                } else if (gameId == 1) {
                    instantMode = 6;
                } else if (gameId == 6) {
                    instantMode = 0;
                }

                if (instantMode != -1) {
                    LevelLauncher.openLevel(BaseGameActivity.this, instantMode, packNumber, levelNumber, visibleLevelNumber);
                }
                toFinish = true;
            } else {
                // Both maps are looked up because a pack can only be unlocked when a following
                // pack exists and holds at least one level.
                Map<Integer, LevelItem> packItems = GameDataManager.getInstance().getLevelItems(gameId, packNumber);
                Map<Integer, LevelItem> nextPackItems = GameDataManager.getInstance().getLevelItems(gameId, packNumber + 1);

                // With no data for the current pack the activity finishes at once. toFinish stays
                // false, so finish is not called a second time below.
                if (packItems == null) {
                    finish();
                } else if (nextPackItems != null && !nextPackItems.isEmpty()) {
                    GameDataManager.getInstance();
                    int starredGames = AppDatabase.getInstance().savedGameDao().countStarredGamesInPack(gameId, packNumber);
                    // Unlocks only when the starred count equals the pack's level count, the user
                    // has an unlocked-pack list for this game, and the remapped pack index is not
                    // already in it. Example: a 20-level pack with 20 starred games qualifies.
                    if (packItems.size() == starredGames
                            && GameDataManager.getInstance().getUser().getUnlockedPacks().get(gameId) != null
                            && !GameDataManager.getInstance().getUser().getUnlockedPacks().get(gameId).contains(GameUnlockChecker.remapGameIndex(packNumber))) {
                        GameDataManager gameDataManager = GameDataManager.getInstance();
                        Game game = GameDataManager.getInstance().getGame(gameId);
                        int packIndex = GameUnlockChecker.remapGameIndex(packNumber);
                        // The list is keyed by game.getId(), not by gameId directly.
                        List<Integer> unlockedPacks = gameDataManager.getUser().getUnlockedPacks().get(game.getId());
                        (unlockedPacks == null ? new ArrayList<Integer>() : unlockedPacks).add(packIndex);
                        // The user is saved right after the index is added, and then the analytics
                        // event is logged.
                        gameDataManager.saveUser();
                        AppHelper.logEvent(AnalyticsEvent.PackUnlocked);

                        // A value of zero or more here sends control to the unlocked-pack dialog
                        // below instead of to the next level.
                        unlockedPack = GameUnlockChecker.remapGameIndex(packNumber);
                    }
                }

                boolean hasNextLevel;

                if (unlockedPack >= 0) {
                    // Other screens learn of the unlock through this EventBus post of (gameId,
                    // pack index). The dialog's DismissFinishListener takes over from here, so
                    // this path does not set toFinish.
                    EventBus.getDefault().post(new IntPair(gameId, unlockedPack));
                    DialogUnlockedPack dialog = new DialogUnlockedPack(BaseGameActivity.this, unlockedPack);
                    dialog.setOnDismissListener(new DismissFinishListener(BaseGameActivity.this, unlockedPack));
                    dialog.show();
                } else {
                    GameDataManager dataManager = GameDataManager.getInstance();
                    Map<Integer, LevelItem> levelItems = dataManager.getLevelItems(gameId, packNumber);
                    // Levels are keyed by level number. Example: finishing level 4 looks up key 5.
                    // If there is no next level and no unlock, nothing is launched and the
                    // activity stays open.
                    hasNextLevel = levelItems != null && levelItems.get(levelNumber + 1) != null;
                    // start the next level of the current pack if there is one
                    if (hasNextLevel) {
                        // The visible level number advances in step with levelNumber.
                        LevelLauncher.openLevel(BaseGameActivity.this, gameId, packNumber, levelNumber + 1, visibleLevelNumber + 1);
                        toFinish = true;
                    }
                }
            }

            if (toFinish) {
                finish();
            }
        }
    };

    /**
     * Option 1 in performEndAction. It relaunches the same game, pack and level through
     * LevelLauncher, then closes this instance.
     */
    public View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LevelLauncher.openLevel(BaseGameActivity.this, gameId, packNumber, levelNumber, visibleLevelNumber);
            finish();
        }
    };

    /**
     * Both helpers are created only in the branch of setupBannerAd that runs when the ads SDK is
     * already initialised or initialising. Until then they stay null, which is why
     * showInterstitialThen and onActivityResult check them.
     */
    public InterstitialAdLoader interstitialHelper;
    public InterstitialAdManager crossPromoHelper;
    /**
     * Turned off by onLevelFinished. canUseHint requires it.
     */
    public boolean hintAvailable = true;

    /**
     * Text passed to DialogFailed when a level ends with zero stars.
     */
    public String failedMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while the superclass's onCreate
        // runs.
        contentInflated = true;

        super.onCreate(savedInstanceState);

        // The layout is inflated on a background thread with the application context, and
        // ContentViewInflatedListener receives the result. No views are bound when onCreate
        // returns.
        new AsyncLayoutInflater(WordApp.instance).inflate(getLayoutId(), null, new ContentViewInflatedListener(this));
    }

    /**
     * Has no effect unless showGemsCount is true.
     */
    public void updateGemsCount() {
        if (showGemsCount) {
            int gems = GameDataManager.getInstance().getUser().getGems();
            gemsCount.setText(String.valueOf(gems));
        }
    }

    @Override
    public void redrawInvalidateView() {
        if (invalidateView != null) {
            invalidateView.invalidate();
        }
    }

    /**
     * Refreshes the gem label. If the shop dialog is open, it also lets the dialog run its pending
     * action.
     */
    @Override
    public void refreshAfterUnlock() {
        updateGemsCount();

        if (shopDialog != null && shopDialog.isShowing()) {
            shopDialog.performAction();
        }
    }

    /**
     * 50 gems is the hint cost. initLevel prints the same literal into hintPrice, so both places
     * must change together.
     */
    public boolean canUseHint() {
        return hintAvailable && GameDataManager.getInstance().getUser().getGems() >= 50;
    }

    /**
     * Cancels the tutorial animation and detaches the full-screen callback and the listeners from
     * both ad helpers, so they no longer call back into this activity. It then destroys each
     * banner's ad manager and empties the container before the superclass tears down.
     */
    @Override
    public void onDestroy() {
        if (tutorialAnimator != null) {
            tutorialAnimator.cancel();
            tutorialAnimator = null;
        }

        if (interstitialHelper != null) {
            InterstitialAd interstitialAd = interstitialHelper.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(null);
                interstitialHelper.interstitialAd = null;
            }
            interstitialHelper.listener = null;
        }
        interstitialHelper = null;

        if (crossPromoHelper != null) {
            crossPromoHelper.listener = null;
        }
        crossPromoHelper = null;

        // Every AdView child has its ad manager destroyed. A RemoteException is logged and the
        // loop moves on to the next child.
        if (adContainer != null) {
            for (int i = 0; i < adContainer.getChildCount(); i++) {
                if (adContainer.getChildAt(i) instanceof AdView) {
                    BannerAdCore adViewCore = ((AdView) adContainer.getChildAt(i)).core;
                    try {
                        RemoteAdManager adManager = adViewCore.adManager;
                        if (adManager != null) {
                            adManager.destroy();
                        }
                    } catch (RemoteException e) {
                        AdsLog.warn("#007 Could not call remote method.", e);
                    }
                }
            }

            // Children are removed only after the loop, because removing them inside it would
            // shift the indexes the loop is walking.
            adContainer.removeAllViews();
        }

        super.onDestroy();
    }

    public abstract void revealHint();

    /**
     * Each missing intent extra leaves its field at -1.
     */
    public void initLevel() {
        gameId = getIntent().getIntExtra("game_id_extra", -1);
        packNumber = getIntent().getIntExtra("pack_number_extra", -1);
        levelNumber = getIntent().getIntExtra("level_number_extra", -1);
        visibleLevelNumber = getIntent().getIntExtra("visible_level_number_extra", -1);

        // The dictionary text is loaded once by an async task. This call does not wait for it to
        // finish.
        if (WordDictionary.dictionaryText == null) {
            new WordDictionary.DictionaryLoadTask().execute();
        }

        // foundWords is static and shared across levels, so it is emptied here so that each
        // level's bonus count starts at zero.
        WordDictionary.foundWords.clear();

        headerTitle.setText(String.format(Locale.getDefault(), getString(R.string.level_pattern), visibleLevelNumber));

        updateGemsCount();

        // Same 50 that canUseHint checks.
        hintPrice.setText(String.valueOf(50));

        // foundWords was just cleared, so this call takes the zero-words early return and never
        // touches the tier lists, which are only built further down.
        updateBonusProgress();

        // Normal builds show the header. Instant builds keep it hidden and wire the install button
        // instead.
        if (!getResources().getBoolean(R.bool.isInstant)) {
            headerTitle.setVisibility(View.VISIBLE);
            headerPlate.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.installButton).setOnClickListener(new InstallAppClickListener(this));
        }

        backBtn.setVisibility(View.VISIBLE);

        setupBannerAd();

        LayoutInflater inflater = LayoutInflater.from(this);
        // The toolbar is inflated against bonusWordsRoot so it gets layout params from it, but it
        // is not attached yet. It is added explicitly further down.
        View bonusToolbar = inflater.inflate(R.layout.bonus_words_toolbar, bonusWordsRoot, false);
        bonusToolbarProgress = bonusToolbar.findViewById(R.id.bonusProgressBar);

        TextView bonus1Words = bonusToolbar.findViewById(R.id.bonus1Words);
        TextView bonus2Words = bonusToolbar.findViewById(R.id.bonus2Words);
        TextView bonus3Words = bonusToolbar.findViewById(R.id.bonus3Words);
        TextView bonus4Words = bonusToolbar.findViewById(R.id.bonus4Words);
        TextView bonus5Words = bonusToolbar.findViewById(R.id.bonus5Words);

        TextView bonusGems1 = bonusToolbar.findViewById(R.id.bonusGems1);
        TextView bonusGems2 = bonusToolbar.findViewById(R.id.bonusGems2);
        TextView bonusGems3 = bonusToolbar.findViewById(R.id.bonusGems3);
        TextView bonusGems4 = bonusToolbar.findViewById(R.id.bonusGems4);
        TextView bonusGems5 = bonusToolbar.findViewById(R.id.bonusGems5);

        View bg1 = bonusToolbar.findViewById(R.id.bonus_bg_1);
        View bg2 = bonusToolbar.findViewById(R.id.bonus_bg_2);
        View bg3 = bonusToolbar.findViewById(R.id.bonus_bg_3);
        View bg4 = bonusToolbar.findViewById(R.id.bonus_bg_4);
        View bg5 = bonusToolbar.findViewById(R.id.bonus_bg_5);

        View bonus1 = bonusToolbar.findViewById(R.id.bonus1);
        View bonus2 = bonusToolbar.findViewById(R.id.bonus2);
        View bonus3 = bonusToolbar.findViewById(R.id.bonus3);
        View bonus4 = bonusToolbar.findViewById(R.id.bonus4);
        View bonus5 = bonusToolbar.findViewById(R.id.bonus5);

        // The labels show the active thresholds and rewards, so they follow the remote variant.
        bonus1Words.setText(String.valueOf(TIER_1_WORDS));
        bonus2Words.setText(String.valueOf(TIER_2_WORDS));
        bonus3Words.setText(String.valueOf(TIER_3_WORDS));
        bonus4Words.setText(String.valueOf(TIER_4_WORDS));
        bonus5Words.setText(String.valueOf(TIER_5_WORDS));

        bonusGems1.setText(String.valueOf(TIER_1_GEMS));
        bonusGems2.setText(String.valueOf(TIER_2_GEMS));
        bonusGems3.setText(String.valueOf(TIER_3_GEMS));
        bonusGems4.setText(String.valueOf(TIER_4_GEMS));
        bonusGems5.setText(String.valueOf(TIER_5_GEMS));

        // Each tier bundles its word label, gem label, background and container view into one list
        // for setViewsAlpha.
        tier1Views = new BonusTier1Views(this, bonus1Words, bonusGems1, bg1, bonus1);
        tier2Views = new BonusTier2Views(this, bonus2Words, bonusGems2, bg2, bonus2);
        tier3Views = new BonusTier3Views(this, bonus3Words, bonusGems3, bg3, bonus3);
        tier4Views = new BonusTier4Views(this, bonus4Words, bonusGems4, bg4, bonus4);
        tier5Views = new BonusTier5Views(this, bonus5Words, bonusGems5, bg5, bonus5);

        setViewsAlpha(0.5f, tier1Views);
        setViewsAlpha(0.5f, tier2Views);
        setViewsAlpha(0.5f, tier3Views);
        setViewsAlpha(0.5f, tier4Views);
        setViewsAlpha(0.5f, tier5Views);

        // The bar starts invisible. The slide-out runnable is posted so it runs in a later
        // main-thread pass, after the toolbar has been added to the hierarchy.
        bonusWordsRoot.setVisibility(View.INVISIBLE);
        bonusWordsRoot.addView(bonusToolbar);
        bonusToolbar.post(new SlideBonusWordsOutRunnable(this));

        // The pack is shown 1-based. Example: game 2, pack 0, level 5 gives "2_1_5".
        String levelName = gameId + "_" + (packNumber + 1) + "_" + levelNumber;

        // log event
        AppHelper.logEvent(AnalyticsEvent.LevelStarted,
                Pair.create("level", levelName));
    }

    /**
     * An empty list stops the whole call. Example: passing tier1Views, an empty list and then
     * tier3Views sets tier1 but leaves tier3 unchanged.
     */
    public final void setViewsAlpha(float alpha, List<View>... viewsList) {
        for (List<View> views : viewsList) {
            if (views.isEmpty()) {
                return;
            }

            for (View view : views) {
                view.setAlpha(alpha);
            }
        }
    }

    /**
     * VIP users, users who removed ads, and instant builds get no banner and no interstitial
     * helpers.
     */
    public final void setupBannerAd() {
        User user = GameDataManager.getInstance().getUser();

        if (user.isVip() || user.isAdsRemoved() || getResources().getBoolean(R.bool.isInstant)) {
            return;
        }

        // Reserves the fixed banner_height in the container before any ad has loaded.
        if (RemoteConfigManager.getInstance().config.getBoolean("game_banner_enabled")) {
            ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
            layoutParams.height = WordApp.instance.getResources().getDimensionPixelSize(R.dimen.banner_height);
            adContainer.setLayoutParams(layoutParams);
        }

        // If the SDK has not started, initialisation is kicked off with AdsInitializedListener and
        // nothing else happens now. Helpers are created only when the SDK is initialised or
        // already initialising.
        if (!MobileAdsInitializer.getInstance().initialized &&
                !MobileAdsInitializer.getInstance().initializing) {
            MobileAdsInitializer.getInstance().initialize(new AdsInitializedListener(this));
        } else {
            // Skips building ads for an activity that is already closing.
            if (isFinishing()) {
                return;
            }

            // The same PendingClickRunner is shared by both interstitial helpers.
            PendingClickRunner pendingRunner = new PendingClickRunner(this);
            crossPromoHelper = new InterstitialAdManager(pendingRunner);
            interstitialHelper = new InterstitialAdLoader(interstitialAdUnitId, pendingRunner);

            if (RemoteConfigManager.getInstance().config.getBoolean("game_banner_enabled")) {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // Ad width in dp. Example: 1080 px at density 3.0 gives 360.
                int adWidth = (int) (widthPixels / density);
                AdSize defaultAdSize = AdSize.BANNER;
                Handler uiHandler = AdsMainThread.handler;

                // screen height in dp, -1 when it cannot be determined
                Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
                // The screen height in dp comes from the display metrics divided by density.
                // Example: 2340 px at 3.0 gives 780. A null resource, metrics or configuration
                // leaves it at -1.
                int screenHeightDp;
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    if (displayMetrics != null) {
                        Configuration configuration = resources.getConfiguration();
                        if (configuration != null) {
                            int orientation = configuration.orientation;
                            if (orientation == orientation) {
                                screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                            } else {
                                screenHeightDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
                            }
                        } else {
                            screenHeightDp = -1;
                        }
                    } else {
                        screenHeightDp = -1;
                    }
                } else {
                    screenHeightDp = -1;
                }

                AdSize adSize;
                // An unknown screen height turns the size into AdSize.INVALID.
                if (screenHeightDp == -1) {
                    adSize = AdSize.INVALID;
                } else {
                    // The cap is the smaller of 90 dp and 15% of the screen height: 780 dp gives
                    // 117, so the cap is 90. The height is chosen by width band, then clamped
                    // between 50 and the cap. Example: 360 dp takes the last band, round(360 / 320
                    // * 50) = 56, giving a 360 x 56 ad.
                    int maxAdHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
                    int adaptiveHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                            : adWidth > 632 ? 81
                            : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F)
                            : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxAdHeight), 50);
                    adSize = new AdSize(adWidth, adaptiveHeight);
                }
                adSize.fullWidth = true;

                // Converts back to pixels: 56 dp at 3.0 gives 168 px.
                float adHeight = adSize.height * density;

                int bannerHeight;
                // If the ad would take more than 15% of the screen height in pixels, the fixed
                // banner_height is used instead. Example: 168 px is under 0.15 * 2340 = 351, so
                // the container gets 168 px.
                if (adHeight > outMetrics.heightPixels * 0.15F) {
                    bannerHeight = WordApp.instance.getResources().getDimensionPixelSize(R.dimen.banner_height);
                } else {
                    bannerHeight = (int) adHeight;
                }

                ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
                layoutParams.height = bannerHeight;
                adContainer.setLayoutParams(layoutParams);

                // The view gets its unit id and listener and joins the container before any
                // request is made.
                AdView adView = new AdView(this);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                adView.setAdListener(new AdBannerListener(this));
                adContainer.addView(adView);

                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(requestBuilder);

                // The Google Mobile Ads SDK needs the ad size set before loadAd is called.
                adView.setAdSize(adSize);
                adView.loadAd(adRequest);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from request code 12321 closes the level. The result is still forwarded to
        // cross-promo below whenever crossPromoHelper exists.
        if (requestCode == 12321 && resultCode == Activity.RESULT_OK) {
            finish();
        }

        if (crossPromoHelper != null) {
            CrossPromoManager.get().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Plays the tap sound first, then runs the default back handling.
        SoundManager.playSound(SoundManager.SoundEffect.TAP);

        super.onBackPressed();
    }

    /**
     * Scores the finished level, saves it, pays gems and builds the matching dialog. Zero stars
     * always leads to the failed branch.
     */
    public void onLevelFinished() {
        AppHelper.logEvent(AnalyticsEvent.LevelFinished);

        // Turns hints off for the rest of this level.
        hintAvailable = false;

        GameDataManager gameDataManager = GameDataManager.getInstance();

        int earnedStars = 0;

        int gemsDelta = 0;

        // For games 0 and 1, stars depend only on the pack: pack 0 gives 1, pack 3 gives 4, packs
        // 4 to 6 give 5, and any later pack gives 0. Games 2 to 7 earn 3 stars only when score
        // reaches targetScore. Any other id earns 0.
        if (gameId == 0 || gameId == 1) {
            switch (packNumber) {
                case 0:
                    earnedStars = 1;
                    break;
                case 1:
                    earnedStars = 2;
                    break;
                case 2:
                    earnedStars = 3;
                    break;
                case 3:
                    earnedStars = 4;
                    break;
                case 4:
                case 5:
                case 6:
                    earnedStars = 5;
                    break;
                default:
                    earnedStars = 0;
                    break;
            }
        } else {
            if (gameId == 2
                    || gameId == 3
                    || gameId == 4
                    || gameId == 5
                    || gameId == 6
                    || gameId == 7) {
                if (score >= targetScore) {
                    earnedStars = 3;
                }
            }
        }

        SavedGame savedGame = AppDatabase.getInstance().savedGameDao().findSavedGame(
                gameId, packNumber, levelNumber);
        // On a first completion, gems equal to the pack multiplier are paid only when stars were
        // earned. The same amount is added to the user's points, and the user is saved.
        if (savedGame == null) {
            savedGame = new SavedGame(gameId, packNumber, levelNumber, earnedStars, 0, false);
            if (earnedStars > 0) {
                gemsDelta = gameDataManager.getPackMultiplier(packNumber);

                savedGame.setGems(gemsDelta);
                gameDataManager.addGems(gemsDelta);

                User user = gameDataManager.getUser();
                user.setPoints(user.getPoints() + gemsDelta);
                gameDataManager.saveUser();
            }
        } else {
            // On a level already saved, gems are paid only the first time its stars go from zero
            // to positive, so replaying a starred level yields gemsDelta 0.
            if (savedGame.getStars() == 0 && earnedStars > 0) {
                gemsDelta = gameDataManager.getPackMultiplier(packNumber);

                savedGame.setGems(gemsDelta);
                gameDataManager.addGems(gemsDelta);

                User user = gameDataManager.getUser();
                user.setPoints(user.getPoints() + gemsDelta);
                gameDataManager.saveUser();
            }

            // Stars are only ever raised, never lowered. The skipped flag is cleared when they are
            // raised.
            if (savedGame.getStars() < earnedStars) {
                savedGame.setStars(earnedStars);
                savedGame.setSkipped(false);
            }
        }

        SavedGame[] savedGames = {savedGame};
        SavedGameDaoImpl savedGameDao = (SavedGameDaoImpl) AppDatabase.getInstance().savedGameDao();
        // setTransactionSuccessful runs only after every insert returns, so an insert that throws
        // leaves the transaction uncommitted.
        savedGameDao.database.beginTransaction();
        // The finally block ends the transaction even when an insert throws.
        try {
            EntityInsertionAdapter insertionAdapter = savedGameDao.insertAdapter;
            for (SavedGame entity : savedGames) {
                insertionAdapter.insert(entity);
            }
            savedGameDao.database.setTransactionSuccessful();
        } finally {
            savedGameDao.database.endTransaction();
        }

        GameResult result = new GameResult(earnedStars, gemsDelta);

        // check for word bonus
        if (result.getStars() > 0) {
            // Bonus gems are paid only when gemsDelta is positive, meaning on a first-time star.
            // Example: with variant 0, six found words reach tier 3 (five words) and pay 5. With
            // variant 1, six words reach tier 2 and pay 3.
            int bonusGems = 0;
            if (result.getGems() > 0) {
                int wordsFound = WordDictionary.foundWords.size();

                if (wordsFound >= TIER_5_WORDS) {
                    bonusGems = TIER_5_GEMS;
                } else if (wordsFound >= TIER_4_WORDS) {
                    bonusGems = TIER_4_GEMS;
                } else if (wordsFound >= TIER_3_WORDS) {
                    bonusGems = TIER_3_GEMS;
                } else if (wordsFound >= TIER_2_WORDS) {
                    bonusGems = TIER_2_GEMS;
                } else if (wordsFound >= TIER_1_WORDS) {
                    bonusGems = TIER_1_GEMS;
                }

                // Only the gem balance gets the bonus, not the user's points.
                GameDataManager.getInstance().addGems(bonusGems);
                GameDataManager.getInstance();

                int savedPassedLevels = PreferenceManager.getDefaultSharedPreferences(WordApp.instance)
                        .getInt("passed_levels_count", 0);
                int passedLevels;
                // A stored 0 means the counter was never cached, so it is seeded from the
                // database, which already holds the row saved above. Otherwise it is incremented.
                // Example: a stored 4 becomes 5 and fires the milestone event.
                if (savedPassedLevels == 0) {
                    // calculate passed levels
                    SavedGameDaoImpl countDao = (SavedGameDaoImpl) AppDatabase.getInstance().savedGameDao();
                    // Room's pooled query is released in the finally block together with the
                    // cursor.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM SavedGame WHERE stars > 0", 0);
                    Cursor cursor = countDao.database.query(query);
                    try {
                        if (cursor.moveToFirst()) {
                            passedLevels = cursor.getInt(0);
                        } else {
                            passedLevels = 0;
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } else {
                    passedLevels = savedPassedLevels + 1;
                }

                PreferenceManager.getDefaultSharedPreferences(WordApp.instance)
                        .edit()
                        .putInt("passed_levels_count", passedLevels)
                        .apply();

                // The analytics event fires only when the counter lands exactly on one of these
                // totals.
                if (passedLevels == 3
                        || passedLevels == 5
                        || passedLevels == 10
                        || passedLevels == 15
                        || passedLevels == 20
                        || passedLevels == 25
                        || passedLevels == 50
                        || passedLevels == 100) {
                    AppHelper.logEvent(AnalyticsEvent.TotalLevelsPassed, new Pair<>("value", passedLevels));
                }
            }

            // The result shown to the player includes the bonus gems.
            result.setGems(result.getGems() + bonusGems);

            // The win dialog is only constructed here and kept in winDialog. The rate-dialog
            // runnable is posted with a 1000 ms delay.
            winDialog = new DialogWin(this, gameId, packNumber, visibleLevelNumber, result, new SelectOptionTwoListener(this), new SelectOptionThreeListener(this));

            gemsCount.postDelayed(new ShowRateDialogRunnable(this), 1000);
        } else {
            // failed dialog
            // increment replay count
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);

            // The replay counter is read and written with the same format, for example
            // "game_2_pack_0_level_5", so both calls address one key.
            int replayCount = sharedPreferences.getInt(String.format(Locale.getDefault(),
                    "game_%d_pack_%d_level_%d", gameId, packNumber, levelNumber), 0);
            replayCount++;

            sharedPreferences
                    .edit()
                    .putInt(String.format(Locale.getDefault(), "game_%d_pack_%d_level_%d",
                            gameId, packNumber, levelNumber), replayCount)
                    .apply();

            // The failed dialog is handed to AppHelper.showRateDialog through
            // DelayedFailedDialogClickListener rather than being shown directly.
            DialogFailed dialog = new DialogFailed(this, visibleLevelNumber, failedMessage, new DialogFailedCallback(this));

            AppHelper.showRateDialog(this, new DelayedFailedDialogClickListener(this, dialog));
        }
    }

    /**
     * Runs the listener at once unless an ad is actually shown. When an ad is shown, this method
     * does not call the listener.
     */
    public final void showInterstitialThen(View.OnClickListener listener) {
        User user = GameDataManager.getInstance().getUser();

        if (user.isVip() || user.isAdsRemoved()) {
            listener.onClick(null);
            return;
        }

        boolean adsAvailable;
        // The base interval comes from remote config. Packs 0 and 1 each override it with their
        // own key.
        int showInterval = (int) RemoteConfigManager.getInstance().config.getDouble("show_interstitial_interval");

        if (packNumber == 0) {
            showInterval = (int) RemoteConfigManager.getInstance().config.getDouble("interstitial_interval_pack_1");
        }

        if (packNumber == 1) {
            showInterval = (int) RemoteConfigManager.getInstance().config.getDouble("interstitial_interval_pack_2");
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(WordApp.instance);
        // A countdown kept in preferences, which starts at the interval when absent. Example: with
        // an interval of 3, successive calls store 2, 1, then reach 0 and try an ad.
        int countBeforeAds = sharedPreferences.getInt("count_before_ads", showInterval);
        countBeforeAds--;

        // When no ad is shown, the counter stays at or below zero, so the next call tries again.
        if (countBeforeAds <= 0) {
            // check connection
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) WordApp.instance.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo;
            boolean connected = connectivityManager != null
                    && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                    && activeNetworkInfo.isConnected();

            if (connected) {
                // Order of preference: cross-promo when it is loaded and allowed, then a loaded
                // interstitial, then a loaded cross-promo as long as both helpers exist.
                if (crossPromoHelper != null && crossPromoHelper.isLoaded()
                        && CrossPromoManager.get().canShowInterstitial()) {
                    crossPromoHelper.show(this);
                    adsAvailable = true;
                } else if (interstitialHelper != null && interstitialHelper.interstitialAd != null) {
                    interstitialHelper.show(this);
                    adsAvailable = true;
                } else if (crossPromoHelper != null && interstitialHelper != null && crossPromoHelper.isLoaded()) {
                    crossPromoHelper.show(this);
                    adsAvailable = true;
                } else {
                    adsAvailable = false;
                }

                if (adsAvailable) {
                    countBeforeAds = showInterval;
                } else {
                    AppHelper.logEvent(AnalyticsEvent.AdsNotAvailable);
                    listener.onClick(null);
                }
            } else {
                listener.onClick(null);
            }
        } else {
            listener.onClick(null);
        }

        // Written on every path except the early ads-free return.
        sharedPreferences.edit().putInt("count_before_ads", countBeforeAds).apply();
    }

    /**
     * Maps dialog options 1, 2 and 3 to exit, next level and retry. Any other value does nothing.
     * The listener receives a null view.
     */
    public final void performEndAction(int selectedOption) {
        View.OnClickListener clickListener;
        switch (selectedOption) {
            case 1:
                clickListener = exitListener;
                break;
            case 2:
                clickListener = nextLevelListener;
                break;
            case 3:
                clickListener = retryListener;
                break;
            default:
                return;
        }

        clickListener.onClick(null);
    }

    public boolean shouldShowTutorial() {
        boolean shouldShow = false;

        // Game 5 has no tutorial.
        if (gameId == 0
                || gameId == 1
                || gameId == 2
                || gameId == 3
                || gameId == 4
                || gameId == 6
                || gameId == 7) {
            shouldShow = true;
        }

        // show tutorial only for the first level of the first pack
        if (shouldShow
                && packNumber == 0
                && levelNumber == 1) {
            // Only level 1 of pack 0 qualifies, and only until the flag is stored under a key such
            // as "tutorial_shown_0_0_1".
            if (!PreferenceManager.getDefaultSharedPreferences(WordApp.instance)
                    .getBoolean("tutorial_shown_" + gameId + "_" + packNumber + "_" + levelNumber, false)) {
                return true;
            }
        }

        return false;
    }

    /**
     * For games 0 and 1, the height of the words list is measured and passed to the animation
     * runnable. The root is made visible before the runnable is posted.
     */
    public void animateTutorialHand(Path movePath) {
        if (tutorialHand != null && tutorialHandRoot != null) {
            int wordsListHeight = 0;
            if (gameId == 0 || gameId == 1) {
                View wordsListView = findViewById(R.id.wordsListView);
                if (wordsListView != null) {
                    wordsListHeight = wordsListView.getHeight();
                }
            }
            tutorialHandRoot.setVisibility(View.VISIBLE);
            tutorialHand.post(new TutorialHandAnimationRunnable(this, movePath, wordsListHeight));
        }
    }

    /**
     * Does nothing unless both tutorial views exist. Otherwise it stores the shown flag, so
     * shouldShowTutorial returns false afterwards.
     */
    public void hideTutorial() {
        if (tutorialHand != null && tutorialHandRoot != null) {
            tutorialHand.setVisibility(View.GONE);
            saveTutorialShown(true);
            if (tutorialAnimator != null) {
                tutorialAnimator.cancel();
                tutorialAnimator = null;
            }
        }
    }

    public void saveTutorialShown(boolean tutorialShown) {
        PreferenceManager.getDefaultSharedPreferences(WordApp.instance)
                .edit()
                .putBoolean("tutorial_shown_" + gameId + "_" + packNumber + "_" + levelNumber, tutorialShown)
                .apply();
    }

    /**
     * Returns early when the bar is already visible. Otherwise it slides the bar up by its own
     * height over 300 ms, with listeners attached for the start and the stop of the slide.
     */
    public final void showBonusWordsBar() {
        if (bonusWordsRoot.getVisibility() == View.VISIBLE) {
            return;
        }

        SoundManager.playSound(SoundManager.SoundEffect.BONUS_WORDS_BAR);

        AnimationBuilder animationBuilder = ViewAnimator.animate(bonusWordsRoot);
        animationBuilder.viewAnimator.duration = 300L;
        animationBuilder.viewAnimator.interpolator = new AccelerateDecelerateInterpolator();
        animationBuilder.property("translationY", bonusWordsRoot.getTranslationY() - bonusWordsRoot.getHeight());
        animationBuilder.viewAnimator.startListener = new BonusWordsStartListener(this);
        animationBuilder.viewAnimator.stopListener = new BonusWordsHideScheduler(this);
        animationBuilder.start();
    }

    /**
     * Drives two bars. bonusWordsProgress fills within the current tier gap, and
     * bonusToolbarProgress steps by tier. Example with variant 0 and 7 words: 7 is between tier 3
     * (5) and tier 4 (9), so a max of 100 gives floor(100 / 4 * 2) = 50, the toolbar goes to 50,
     * and tiers 1 to 3 are brightened.
     */
    public void updateBonusProgress() {
        int wordsCount = WordDictionary.foundWords.size();

        bonusWordsCounter.setText(String.valueOf(wordsCount));

        int progress;
        int currentProgress;

        // With no words the bar resets without animation and no tier alpha changes.
        if (wordsCount == 0) {
            bonusWordsProgress.setProgress(0);
            return;
        }

        currentProgress = bonusWordsProgress.getProgress();
        int toolbarProgress;

        if (wordsCount >= TIER_5_WORDS) {
            progress = 100;
            toolbarProgress = 100;
            setViewsAlpha(1.0f,
                    tier1Views,
                    tier2Views,
                    tier3Views,
                    tier4Views,
                    tier5Views);
        } else if (wordsCount == TIER_4_WORDS) {
            // An exact tier hit fills the bar to 100. The end listener then sees it full, resets
            // it and slides the bonus bar in.
            progress = 100;
            toolbarProgress = 75;
            setViewsAlpha(1.0f,
                    tier1Views,
                    tier2Views,
                    tier3Views,
                    tier4Views);
        } else if (wordsCount > TIER_4_WORDS) {
            progress = (int) Math.floor(bonusWordsProgress.getMax() / (1.0 * (TIER_5_WORDS - TIER_4_WORDS)) * (wordsCount - TIER_4_WORDS));
            toolbarProgress = 75;
            setViewsAlpha(1.0f,
                    tier1Views,
                    tier2Views,
                    tier3Views,
                    tier4Views);
        } else if (wordsCount == TIER_3_WORDS) {
            progress = 100;
            toolbarProgress = 50;
            setViewsAlpha(1.0f,
                    tier1Views,
                    tier2Views,
                    tier3Views);
        } else if (wordsCount > TIER_3_WORDS) {
            progress = (int) Math.floor(bonusWordsProgress.getMax() / (1.0 * (TIER_4_WORDS - TIER_3_WORDS)) * (wordsCount - TIER_3_WORDS));
            toolbarProgress = 50;
            setViewsAlpha(1.0f,
                    tier1Views,
                    tier2Views,
                    tier3Views);
        } else if (wordsCount == TIER_2_WORDS) {
            progress = 100;
            toolbarProgress = 25;
            setViewsAlpha(1.0f,
                    tier1Views,
                    tier2Views);
        } else if (wordsCount > TIER_2_WORDS) {
            progress = (int) Math.floor(bonusWordsProgress.getMax() / (1.0 * (TIER_3_WORDS - TIER_2_WORDS)) * (wordsCount - TIER_2_WORDS));
            toolbarProgress = 25;
            setViewsAlpha(1.0f,
                    tier1Views,
                    tier2Views);
        } else if (wordsCount == TIER_1_WORDS) {
            progress = 100;
            toolbarProgress = 0;
            setViewsAlpha(1.0f,
                    tier1Views);
        } else if (wordsCount > TIER_1_WORDS) {
            progress = (int) Math.floor(bonusWordsProgress.getMax() / (1.0 * (TIER_2_WORDS - TIER_1_WORDS)) * (wordsCount - TIER_1_WORDS));
            toolbarProgress = 0;
            setViewsAlpha(1.0f,
                    tier1Views);
        } else {
            progress = 0;
            toolbarProgress = 0;
        }

        // Every branch reachable with at least one word gives a positive value, so both animations
        // run for any non-empty count.
        if (progress > 0) {
            ValueAnimator progressAnimator = ValueAnimator.ofInt(currentProgress, progress);
            progressAnimator.setDuration(500);
            progressAnimator.addUpdateListener(new BonusProgressUpdater(this));
            final int targetProgress = progress;
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    bonusWordsProgress.setProgress(targetProgress);

                    // A full bar is reset to zero before showBonusWordsBar runs, so the next tier
                    // starts from empty.
                    if (bonusWordsProgress.getProgress() >= bonusWordsProgress.getMax()) {
                        bonusWordsProgress.setProgress(0);
                        showBonusWordsBar();
                    }
                }
            });
            progressAnimator.start();

            ValueAnimator toolbarAnimator = ValueAnimator.ofInt(bonusToolbarProgress.getProgress(), toolbarProgress);
            toolbarAnimator.setDuration(500);
            // The toolbar bar starts 300 ms after the word bar.
            toolbarAnimator.setStartDelay(300);
            toolbarAnimator.addUpdateListener(new ProgressUpdateListener(this));
            final int targetToolbarProgress = toolbarProgress;
            toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    bonusToolbarProgress.setProgress(targetToolbarProgress);
                }
            });
            toolbarAnimator.start();
        }
    }

    /**
     * Bound to three views. A new shop dialog is created only when none is showing, so repeated
     * taps do not stack dialogs.
     */
    @OnClick({R.id.gemsCount, R.id.addGemsIcon, R.id.addGems})
    public void onShopClick() {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        AppHelper.logEvent(AnalyticsEvent.ShopOpened);

        if (shopDialog == null || !shopDialog.isShowing()) {
            shopDialog = ShopDialogFactoryHolder.getInstance()
                    .factory
                    .create(this);
            shopDialog.setOnDismissListener(new OnDialogDismissListener(this));

            showDialog(shopDialog);
        }
    }
}
