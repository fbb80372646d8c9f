package com.jalsario.words.dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.smart.word.search.R2;
import com.jalsario.words.model.Game;

import app.dialog.ThemedDialogBase;

import d.j.a.u;

public class DialogReturnReward extends ThemedDialogBase {

    @BindView(R2.id.gameImage)
    public ImageView gameImage;

    @BindView(R2.id.gameName)
    public TextView gameName;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_return_reward;
    }

    /**
     * game must be non-null. Its preview image and name are set once here and never refreshed.
     */
    public DialogReturnReward(Activity activity, Game game) {
        super(activity);
        u.d().e(game.getPreview()).c(gameImage, null);
        gameName.setText(game.getName());
    }
}
