/*
 * A dimmed dialog with a resume button and a close button that passes at most one choice to its
 * ClickListener. Each button's handler calls its private method and then detaches itself. Both
 * methods clear the shared listener field after calling it, so the first button pressed wins and
 * later clicks on either button do nothing.
 */
package com.jalsario.crosspromo.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.jalsario.smart.word.search.R;

public class DialogCancelRewardedAd extends AppCompatDialog {
    private ClickListener listener;

    public interface ClickListener {
        void onClose();

        void onResume();
    }

    public DialogCancelRewardedAd(Context context, ClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_cancel_rewarded_ad);
        this.listener = listener;

        // Dims the screen behind to 0.8, where 0 is no dim and 1 is fully dark. The dim only takes
        // effect because FLAG_DIM_BEHIND is added below.
        getWindow().getAttributes().dimAmount = 0.8f;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        View resumeBtn = findViewById(R.id.resumeBtn);
        if (resumeBtn != null) {
            resumeBtn.setOnClickListener(v -> {
                onResumeBtnClick();
                v.setOnClickListener(null);
            });
        }
        View closeBtn = findViewById(R.id.closeBtn);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> {
                onCloseBtnClick();
                v.setOnClickListener(null);
            });
        }
    }

    private void onCloseBtnClick() {
        if (listener != null) {
            listener.onClose();
            listener = null;
        }
    }

    private void onResumeBtnClick() {
        if (listener != null) {
            listener.onResume();
            listener = null;
        }
    }
}
