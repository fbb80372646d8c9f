/*
 * Binds MenuActivity's views and clicks from a layout tree. The constructor looks up each required
 * view, stores it in the activity's fields and attaches debounced click listeners that call into
 * the activity; unbind undoes this. The gems count, shop button and menu gem open the shop, the
 * level number and level label show progress, the back button runs onBackPressed, and the settings
 * button opens a settings dialog directly. unbind may run only once after construction, since a
 * second call throws.
 */
package com.jalsario.smart.word.search.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.dialog.DialogSettings;
import com.jalsario.words.ui.LetterAnimationBackgroundView;

import app.wordgame.AppHelper;
import app.promo.AnalyticsEvent;
import app.promo.SoundManager;

public class MenuActivity_ViewBinding implements Unbinder {
    private MenuActivity target;

    private View gemsView;
    private View levelNumberView;
    private View levelLabelView;
    private View backButtonView;
    private View settingsButtonView;
    private View shopButtonView;
    private View menuGemView;

    /**
     * Uses the activity window's decor view as the lookup root, so the activity's content must
     * already be in the window when this runs.
     */
    public MenuActivity_ViewBinding(MenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MenuActivity_ViewBinding(final MenuActivity target, View source) {
        this.target = target;

        View view;

        ConstraintLayout menuRoot = Utils.findRequiredViewAsType(source, R.id.menuRoot, "field 'menuRoot'", ConstraintLayout.class);

        view = Utils.findRequiredView(source, R.id.gemsCount, "field 'gemsCount' and method 'onShopClick'");
        target.gemsCount = Utils.castView(view, R.id.gemsCount, "field 'gemsCount'", TextView.class);
        gemsView = view;
        // The debounced listener drops a click that arrives before the previous one's handling is
        // re-enabled. This stops a quick double tap from opening two shop dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShopClick();
            }
        });

        // Required lookups throw when the id is missing from source, naming the field in the
        // message.
        target.levelNumberContainer = Utils.findRequiredView(source, R.id.levelNumberContainer, "field 'levelNumberContainer'");

        view = Utils.findRequiredView(source, R.id.levelNumber, "field 'levelNumber' and method 'onLevelClick'");
        target.levelNumber = Utils.castView(view, R.id.levelNumber, "field 'levelNumber'", TextView.class);
        levelNumberView = view;
        // The level number and its label both open the progress tab through the same call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProgress();
            }
        });

        view = Utils.findRequiredView(source, R.id.levelLabel, "field 'levelLabel' and method 'onLevelClick'");
        TextView levelLabel = Utils.castView(view, R.id.levelLabel, "field 'levelLabel'", TextView.class);
        levelLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProgress();
            }
        });

        target.invalidateView = Utils.findRequiredView(source, R.id.invalidateView, "field 'invalidateView'");
        target.headerView = Utils.findRequiredView(source, R.id.header, "field 'headerView'");

        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onBackClick'");
        target.backBtn = view;
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The on-screen back button behaves exactly like the system back key.
                target.onBackPressed();
            }
        });

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.bottomBar = Utils.findRequiredView(source, R.id.bottomBar, "field 'bottomBar'");
        target.parallaxBackground = Utils.findRequiredViewAsType(source, R.id.parallax_background, "field 'parallaxBackground'", LetterAnimationBackgroundView.class);

        view = Utils.findRequiredView(source, R.id.settingsBtn, "method 'onSettingsClick'");
        settingsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AppHelper.logEvent(AnalyticsEvent.SettingsOpened);
                SoundManager.playSound(SoundManager.SoundEffect.TAP);
                // The settings dialog is added to the activity's openDialogs list before it is
                // shown.
                Dialog dialog = new DialogSettings(target);
                target.openDialogs.add(dialog);
                dialog.show();
            }
        });

        view = Utils.findRequiredView(source, R.id.shopBtn, "method 'onShopClick'");
        shopButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShopClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.menuGem, "method 'onShopClick'");
        menuGemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShopClick();
            }
        });
    }

    @Override
    public void unbind() {
        MenuActivity target = this.target;
        // Clearing target first means any later call to unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields this binding assigned are nulled. The locally held views then lose their
        // click listeners so they no longer call into the activity.
        target.gemsCount = null;
        target.levelNumberContainer = null;
        target.levelNumber = null;
        target.invalidateView = null;
        target.headerView = null;
        target.backBtn = null;
        target.headerTitle = null;
        target.bottomBar = null;
        target.parallaxBackground = null;

        gemsView.setOnClickListener(null);
        gemsView = null;
        levelNumberView.setOnClickListener(null);
        levelNumberView = null;
        levelLabelView.setOnClickListener(null);
        levelLabelView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        settingsButtonView.setOnClickListener(null);
        settingsButtonView = null;
        shopButtonView.setOnClickListener(null);
        shopButtonView = null;
        menuGemView.setOnClickListener(null);
        menuGemView = null;
    }
}
