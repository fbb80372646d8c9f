/*
 * Premium-upgrade dialog: it shows the user's gem balance, puts the premium SKU price on the buy
 * button, and hands button clicks and dismissal to separate listener objects. The constructor
 * dereferences the bound views right after super(activity), so they must already be bound by then.
 */
package com.jalsario.smart.word.search.dialog;

import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.dialog.DialogSettings;

import app.dialog.listeners.PremiumButtonClickListener;
import app.dialog.listeners.PremiumDialogDismissListener;
import app.wordgame.GameDataManager;
import app.game.listeners.BaseActivity;
import app.dialog.ThemedDialogBase;

public class DialogPremium extends ThemedDialogBase {

    /**
     * Assigned by the settings-button handler in DialogPremium_ViewBinding each time that button
     * is tapped.
     */
    public DialogSettings settingsDialog;
    @BindView(R.id.gemsCount)
    public TextView gemsCount;
    @BindView(R.id.premiumBtn)
    public TextView premiumBtn;

    public int sourceId;

    public DialogPremium(BaseActivity activity, int sourceId) {
        super(activity);
        this.sourceId = sourceId;

        gemsCount.setText(String.valueOf(GameDataManager.getInstance().getUser().getGems()));

        premiumBtn.setText(activity.getSkuPrice("premiumversion"));
        premiumBtn.setOnClickListener(new PremiumButtonClickListener(activity));
        setOnDismissListener(new PremiumDialogDismissListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_premium;
    }
}
