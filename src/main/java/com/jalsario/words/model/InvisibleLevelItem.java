/*
 * Data-less list entry: its id is always 0 and it never matches anything.
 */
package com.jalsario.words.model;

public class InvisibleLevelItem implements ListItem {

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public boolean isEquals(ListItem item) {
        return false;
    }
}
