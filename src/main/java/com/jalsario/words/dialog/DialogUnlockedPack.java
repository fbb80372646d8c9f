/*
 * Dialog announcing an unlocked pack. The int passed in selects one of seven packs held by
 * GameDataManager, and that pack's name is written into the single bound text view.
 */
package com.jalsario.words.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.model.Pack;

import app.wordgame.GameDataManager;
import app.dialog.ThemedDialogBase;

public class DialogUnlockedPack extends ThemedDialogBase {

    @BindView(R.id.packName)
    public TextView packName;

    public DialogUnlockedPack(Context context, int pack) {
        super(context);

        GameDataManager gameDataManager = GameDataManager.getInstance();
        Pack newPack = null;
        // Maps 0 to 6 in order from simplePack to kingPack; for example, 3 gives hardPack.
        switch (pack) {
            case 0:
                newPack = gameDataManager.simplePack;
                break;
            case 1:
                newPack = gameDataManager.normalPack;
                break;
            case 2:
                newPack = gameDataManager.extraPack;
                break;
            case 3:
                newPack = gameDataManager.hardPack;
                break;
            case 4:
                newPack = gameDataManager.veryHardPack;
                break;
            case 5:
                newPack = gameDataManager.impossiblePack;
                break;
            case 6:
                newPack = gameDataManager.kingPack;
                break;
        }

        // Any other value leaves newPack null, so the text view keeps whatever text the layout
        // gives it.
        if (newPack != null) {
            packName.setText(newPack.getName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unlocked_pack;
    }

}
