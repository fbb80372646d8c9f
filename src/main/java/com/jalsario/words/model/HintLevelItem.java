/*
 * List entry that carries a LevelEntry. It always reports id 0 and never matches any item, not
 * even itself.
 */
package com.jalsario.words.model;

import app.game.data.LevelEntry;

public class HintLevelItem implements ListItem {

    private LevelEntry hint;

    public HintLevelItem(LevelEntry hint) {
        this.hint = hint;
    }

    public LevelEntry getHint() {
        return hint;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public boolean isEquals(ListItem item) {
        return false;
    }
}
