/*
 * Raw comparator that sorts Strings by ascending length; non-String arguments throw
 * ClassCastException, and equal lengths compare as 0.
 */
package app.game.anim.view;

import java.util.Comparator;

public final class LengthComparator implements Comparator {
    public static final LengthComparator BY_LENGTH = new LengthComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        String first = (String) o1;
        String second = (String) o2;
        return first.length() - second.length();
    }
}
