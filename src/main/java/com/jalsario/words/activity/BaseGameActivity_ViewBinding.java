/*
 * Looks up the game screen's views inside a root view, stores them in a BaseGameActivity's fields
 * and attaches click handlers for the gem counter, back, bonus words, hint, shop, menu gem and
 * settings controls. The constructor does all binding at once. unbind then nulls the activity's
 * view fields, removes each listener attached here and clears its own references, so the object is
 * single-use and a second unbind throws. Required lookups fail at bind time when a view id is
 * absent, while the two tutorial views are optional and may stay null. Every handler is a
 * debouncing listener, to filter rapid repeated taps.
 */
package com.jalsario.words.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.dialog.DialogSettings;

import app.wordgame.AppHelper;
import app.wordgame.GameDataManager;
import app.promo.AnalyticsEvent;
import app.promo.SoundManager;

public class BaseGameActivity_ViewBinding implements Unbinder {
    private BaseGameActivity target;

    /**
     * Each view* field holds a view that got a listener here, kept so unbind can detach it; views
     * bound only into activity fields need no such copy.
     */
    private View viewGemsCount;

    private View viewBackBtn;

    private View viewBonusWordsCounter;

    private View viewHintBtn;

    private View viewShopBtn;

    private View viewMenuGem;

    private View viewSettingsBtn;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set when
     * this runs.
     */
    public BaseGameActivity_ViewBinding(BaseGameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseGameActivity_ViewBinding(final BaseGameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the quoted text names the field and
        // handler in that error.
        view = Utils.findRequiredView(source, R.id.gemsCount, "field 'gemsCount' and method 'onShopClick'");
        target.gemsCount = Utils.castView(view, R.id.gemsCount, "field 'gemsCount'", TextView.class);
        viewGemsCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShopClick();
            }
        });
        target.headerPlate = Utils.findRequiredView(source, R.id.header, "field 'headerPlate'");
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        // The back button's handler calls onBackPressed directly, so a tap here behaves as the
        // activity's own back handling does.
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onBackClick'");
        target.backBtn = view;
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        // Optional lookups return null when the layout lacks the id, so code using
        // tutorialHandRoot or tutorialHand must check for null.
        target.tutorialHandRoot = Utils.findOptionalViewAsType(source, R.id.tutorial_hand_container, "field 'tutorialHandRoot'", ViewGroup.class);
        target.tutorialHand = Utils.findOptionalViewAsType(source, R.id.tutorialHand, "field 'tutorialHand'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bonusWordsCounter, "field 'bonusWordsCounter' and method 'onBonusWordsClick'");
        target.bonusWordsCounter = Utils.castView(view, R.id.bonusWordsCounter, "field 'bonusWordsCounter'", TextView.class);
        viewBonusWordsCounter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                SoundManager.playSound(SoundManager.SoundEffect.TAP);
                target.showBonusWordsBar();
            }
        });
        target.bonusWordsProgress = Utils.findRequiredViewAsType(source, R.id.bonusWordsProgress, "field 'bonusWordsProgress'", ProgressBar.class);
        target.hintPrice = Utils.findRequiredViewAsType(source, R.id.hintPrice, "field 'hintPrice'", TextView.class);
        target.bonusWordsRoot = Utils.findRequiredViewAsType(source, R.id.bonusWordsRoot, "field 'bonusWordsRoot'", ViewGroup.class);
        target.invalidateView = Utils.findRequiredView(source, R.id.invalidateView, "field 'invalidateView'");
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", ViewGroup.class);
        // The hint button gets only a listener and no activity field.
        view = Utils.findRequiredView(source, R.id.hintBtn, "method 'onHintClick'");
        viewHintBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                SoundManager.playSound(SoundManager.SoundEffect.TAP);
                // When a hint can be used, the order is reveal, record the use, charge 50 gems,
                // then refresh the counter so it shows the new balance; for example 120 gems drops
                // to 70 before updateGemsCount reads it.
                if (target.canUseHint()) {
                    AppHelper.logEvent(AnalyticsEvent.UseHint);
                    target.revealHint();
                    GameDataManager.getInstance().useHint();
                    GameDataManager.getInstance().addGems(-50);
                    target.updateGemsCount();
                } else {
                    // The shop opens only while the level is still being played, as for the
                    // shuffle button, while NoHints is logged either way.
                    if (target.hintAvailable) {
                        target.onShopClick();
                    }
                    AppHelper.logEvent(AnalyticsEvent.NoHints);
                }
            }
        });
        // gemsCount, shopBtn and menuGem all open the shop through onShopClick.
        view = Utils.findRequiredView(source, R.id.shopBtn, "method 'onShopClick'");
        viewShopBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShopClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.menuGem, "method 'onShopClick'");
        viewMenuGem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShopClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.settingsBtn, "method 'onSettingsClick'");
        viewSettingsBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                SoundManager.playSound(SoundManager.SoundEffect.TAP);
                AppHelper.logEvent(AnalyticsEvent.SettingsOpened);
                Dialog dialog = new DialogSettings(target);
                // The dialog is registered in openDialogs before show, so the activity holds it
                // while it is on screen.
                target.openDialogs.add(dialog);
                dialog.show();
            }
        });
    }

    @Override
    public void unbind() {
        BaseGameActivity target = this.target;
        // Clearing target first makes any later unbind call throw here instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gemsCount = null;
        target.headerPlate = null;
        target.headerTitle = null;
        target.backBtn = null;
        target.tutorialHandRoot = null;
        target.tutorialHand = null;
        target.bonusWordsCounter = null;
        target.bonusWordsProgress = null;
        target.hintPrice = null;
        target.bonusWordsRoot = null;
        target.invalidateView = null;
        target.adContainer = null;

        // Listeners are removed because each anonymous listener captures the activity; leaving
        // them set would keep it reachable through the views.
        viewGemsCount.setOnClickListener(null);
        viewGemsCount = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewBonusWordsCounter.setOnClickListener(null);
        viewBonusWordsCounter = null;
        viewHintBtn.setOnClickListener(null);
        viewHintBtn = null;
        viewShopBtn.setOnClickListener(null);
        viewShopBtn = null;
        viewMenuGem.setOnClickListener(null);
        viewMenuGem = null;
        viewSettingsBtn.setOnClickListener(null);
        viewSettingsBtn = null;
    }
}
