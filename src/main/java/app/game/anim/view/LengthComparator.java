package app.game.anim.view;

import java.util.Comparator;

public final class LengthComparator implements Comparator {
    public static final LengthComparator BY_LENGTH = new LengthComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        String first = (String) obj;
        String second = (String) obj2;
        return first.length() - second.length();
    }
}
