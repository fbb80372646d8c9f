/*
 * Sorts level items by ascending list level number through one shared stateless instance.
 */
package app.fragment.listeners;

import com.jalsario.words.model.LevelItem;

import java.util.Comparator;

public final class LevelNumberComparator implements Comparator {
    public final static LevelNumberComparator INSTANCE;

    static {
        INSTANCE = new LevelNumberComparator();
    }

    /**
     * Example: numbers 3 and 7 give -4, so 3 sorts first; elements that are not LevelItem fail the
     * cast.
     */
    @Override public final int compare(final Object o, final Object o2) {
        final LevelItem levelItem = (LevelItem)o;
        final LevelItem levelItem2 = (LevelItem)o2;
        return levelItem.getListLevelNumber() - levelItem2.getListLevelNumber();
    }
}
