/*
 * Offer dialog for unlocking one locked game. It shows the game's preview, its name, a description
 * built from its unlock level, and its gem price. The buttons' behaviour lives in the view
 * binding, which reads game and host from this object.
 */
package com.jalsario.words.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.Game;

import app.game.listeners.BaseActivity;
import app.dialog.ThemedDialogBase;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class DialogUnlockGame extends ThemedDialogBase {

    public Game game;

    @BindView(R.id.unlockGameName)
    public TextView gameName;

    @BindView(R.id.unlockGameDescription)
    public TextView gameDescription;

    @BindView(R.id.unlockPrice)
    public TextView gameUnlockPrice;

    @BindView(R.id.unlockGameImage)
    public ImageView preview;

    /**
     * The interface declares nothing, but the binding casts the host to MenuUnlockDialogListener,
     * so any host passed in must be one.
     */
    public final UnlockHost host;

    public DialogUnlockGame(final BaseActivity context, Game game, UnlockHost host) {
        super(context);
        this.game = game;
        this.host = host;
        Picasso.get().load(game.getPreview()).into(preview, null);
        gameName.setText(game.getName());

        // The pattern string gets the unlock level as its format argument; for example, level 12
        // is formatted into the text as 12.
        gameDescription.setText(
                String.format(Locale.getDefault(),
                        context.getString(R.string.unlock_game_description_pattern),
                        game.getUnlockLevel()));
        gameUnlockPrice.setText(String.valueOf(game.getUnlockPrice()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unlock_game;
    }

    public interface UnlockHost {
    }

}
