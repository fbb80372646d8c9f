/*
 * Confirmation dialog shown for a game that is now unlocked, showing its preview image and its
 * name. The ok button, wired in the view binding, closes it.
 */
package com.jalsario.words.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.Game;

import app.dialog.ThemedDialogBase;
import com.squareup.picasso.Picasso;

public class DialogUnlockedGame extends ThemedDialogBase {

    @BindView(R.id.gameImage)
    public ImageView gameImage;

    @BindView(R.id.gameName)
    public TextView gameName;

    public DialogUnlockedGame(Context context, Game game) {
        super(context);

        // Needs gameImage and gameName to be bound by super(context), because both are used right
        // after it.
        Picasso.get().load(game.getPreview()).into(gameImage, null);
        gameName.setText(game.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unlocked_game;
    }

}
