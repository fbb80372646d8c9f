/*
 * Dialog that shows the user's current gem count and the price of the "premiumversion" sku.
 * Tapping the premium button plays a tap sound and hands a purchase flow for that sku to the
 * activity's billing helper. The settings button opens a settings dialog; if that dialog is still
 * showing when this one is dismissed, it is closed as well.
 */
package com.jalsario.words.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalsario.smart.word.search.R;
import app.wordgame.GameDataManager;
import app.game.listeners.BaseActivity;
import app.game.listeners.PurchaseFlowListener;
import app.promo.SoundManager;
import app.dialog.ThemedDialogBase;

public class DialogPremium extends ThemedDialogBase {

    @BindView(R.id.gemsCount)
    TextView gemsCount;
    @BindView(R.id.premiumBtn)
    TextView premiumBtn;

    private DialogSettings settingsDialog;

    public DialogPremium(BaseActivity activity) {
        super(activity);

        // The bound view fields are used right after super(activity), so they must already be
        // bound by then; otherwise this line fails on a null field.
        gemsCount.setText(String.valueOf(GameDataManager.getInstance().getUser().getGems()));
        premiumBtn.setText(activity.getSkuPrice("premiumversion"));
        premiumBtn.setOnClickListener(view -> onPremiumClick(activity, view));

        // Dismissing this dialog also closes a settings dialog opened from it.
        setOnDismissListener(this::onDismiss);
    }

    private static void onPremiumClick(BaseActivity activity, View v) {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        // The purchase is not started directly. A PurchaseFlowListener for the premium sku is
        // passed to the billing helper's startConnection.
        activity.billingHelper.startConnection(new PurchaseFlowListener(activity, "premiumversion"));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_premium;
    }

    private void onDismiss(DialogInterface dialog) {
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }
    }

    @OnClick(R.id.settingsBtn)
    void onSettingsClick() {
        SoundManager.playSound(SoundManager.SoundEffect.TAP);
        // Each tap creates a new settings dialog and overwrites the field, so onDismiss only
        // closes the most recently opened one.
        settingsDialog = new DialogSettings(getContext());
        settingsDialog.show();
    }

}
