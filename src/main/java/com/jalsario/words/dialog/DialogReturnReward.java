/*
 * Shows a game's preview image and name; Picasso loads the image asynchronously, while the name is
 * set at once.
 */
package com.jalsario.words.dialog;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.Game;

import app.dialog.ThemedDialogBase;

import com.squareup.picasso.Picasso;

public class DialogReturnReward extends ThemedDialogBase {

    @BindView(R.id.gameImage)
    public ImageView gameImage;

    @BindView(R.id.gameName)
    public TextView gameName;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_return_reward;
    }

    public DialogReturnReward(Activity activity, Game game) {
        super(activity);
        // game must be non-null, and gameImage and gameName must already be bound.
        Picasso.get().load(game.getPreview()).into(gameImage, null);
        gameName.setText(game.getName());
    }
}
