package app.level.theme;

import java.util.HashMap;
import java.util.Map;

/**
 * Static theme table shared by every game and level type.
 */
public class LevelThemes {

    /**
     * Resource ids and hex colour strings for one game and level-type pair.
     */
    public static class Theme {
        public int backgroundResId;
        public int iconResId;
        public String primaryColor;
        public String accentColor;

        public Theme(int backgroundResId, int iconResId, String primaryColor, String accentColor) {
            this.backgroundResId = backgroundResId;
            this.iconResId = iconResId;
            this.primaryColor = primaryColor;
            this.accentColor = accentColor;
        }
    }

    // keyed by gameId * 1000 + levelTypeId
    public static Map<Integer, Theme> themes = new HashMap<Integer, Theme>() {{
        put(1000, new Theme(2131231314, 2131231348, "#b3d1fa", "#efd6ac"));
        put(1001, new Theme(2131230819, 2131230818, "#a6f3c4", "#4a9bcd"));
        put(1002, new Theme(2131231003, 2131231002, "#c8eaff", "#f898ac"));
        put(1003, new Theme(2131230831, 2131230830, "#fbd9f7", "#3fcc62"));
        put(1004, new Theme(2131231143, 2131231142, "#b7f3dc", "#a0a0ff"));
        put(1005, new Theme(2131231395, 2131231394, "#bbf2ff", "#e28bff"));

        put(2000, new Theme(2131231315, 2131231350, "#b3d1fa", "#efd6ac"));
        put(2001, new Theme(2131230821, 2131230820, "#a6f3c4", "#4a9bcd"));
        put(2002, new Theme(2131231005, 2131231004, "#c8eaff", "#f898ac"));
        put(2003, new Theme(2131230833, 2131230832, "#fbd9f7", "#3fcc62"));
        put(2004, new Theme(2131231145, 2131231144, "#b7f3dc", "#a0a0ff"));
        put(2005, new Theme(2131231397, 2131231396, "#bbf2ff", "#e28bff"));

        put(3000, new Theme(2131231316, 2131231351, "#b3d1fa", "#efd6ac"));
        put(3001, new Theme(2131230823, 2131230822, "#a6f3c4", "#4a9bcd"));
        put(3002, new Theme(2131231007, 2131231006, "#c8eaff", "#f898ac"));
        put(3003, new Theme(2131230835, 2131230834, "#fbd9f7", "#3fcc62"));
        put(3004, new Theme(2131231147, 2131231146, "#b7f3dc", "#a0a0ff"));
        put(3005, new Theme(2131231399, 2131231398, "#bbf2ff", "#e28bff"));

        put(4000, new Theme(2131231317, 2131231352, "#b3d1fa", "#efd6ac"));
        put(4001, new Theme(2131230825, 2131230824, "#a6f3c4", "#4a9bcd"));
        put(4002, new Theme(2131231009, 2131231008, "#c8eaff", "#f898ac"));
        put(4003, new Theme(2131230837, 2131230836, "#fbd9f7", "#3fcc62"));
        put(4004, new Theme(2131231149, 2131231148, "#b7f3dc", "#a0a0ff"));
        put(4005, new Theme(2131231401, 2131231400, "#bbf2ff", "#e28bff"));

        put(5000, new Theme(2131231318, 2131231353, "#b3d1fa", "#efd6ac"));
        put(5001, new Theme(2131230827, 2131230826, "#a6f3c4", "#4a9bcd"));
        put(5002, new Theme(2131231011, 2131231010, "#c8eaff", "#f898ac"));
        put(5003, new Theme(2131230839, 2131230838, "#fbd9f7", "#3fcc62"));
        put(5004, new Theme(2131231151, 2131231150, "#b7f3dc", "#a0a0ff"));
        put(5005, new Theme(2131231403, 2131231402, "#bbf2ff", "#e28bff"));

        // Game 6 reuses game 5's resource ids, and game 7 reuses game 4's.
        put(6000, new Theme(2131231318, 2131231353, "#b3d1fa", "#efd6ac"));
        put(6001, new Theme(2131230827, 2131230826, "#a6f3c4", "#4a9bcd"));
        put(6002, new Theme(2131231011, 2131231010, "#c8eaff", "#f898ac"));
        put(6003, new Theme(2131230839, 2131230838, "#fbd9f7", "#3fcc62"));
        put(6004, new Theme(2131231151, 2131231150, "#b7f3dc", "#a0a0ff"));
        put(6005, new Theme(2131231403, 2131231402, "#bbf2ff", "#e28bff"));

        put(7000, new Theme(2131231317, 2131231352, "#b3d1fa", "#efd6ac"));
        put(7001, new Theme(2131230825, 2131230824, "#a6f3c4", "#4a9bcd"));
        put(7002, new Theme(2131231009, 2131231008, "#c8eaff", "#f898ac"));
        put(7003, new Theme(2131230837, 2131230836, "#fbd9f7", "#3fcc62"));
        put(7004, new Theme(2131231149, 2131231148, "#b7f3dc", "#a0a0ff"));
        put(7005, new Theme(2131231401, 2131231400, "#bbf2ff", "#e28bff"));

        // With gameId 0 the key is just levelTypeId. These entries reuse game 2's resource ids.
        put(0, new Theme(2131231315, 2131231350, "#b3d1fa", "#efd6ac"));
        put(1, new Theme(2131230821, 2131230820, "#a6f3c4", "#4a9bcd"));
        put(2, new Theme(2131231005, 2131231004, "#c8eaff", "#f898ac"));
        put(3, new Theme(2131230833, 2131230832, "#fbd9f7", "#3fcc62"));
        put(4, new Theme(2131231145, 2131231144, "#b7f3dc", "#a0a0ff"));
        put(5, new Theme(2131231397, 2131231396, "#bbf2ff", "#e28bff"));
    }};

    /**
     * Example: gameId 3 with levelTypeId 2 gives 3 * 1000 + 2 = 3002. Only level types 0 to 5 have
     * entries; a levelTypeId of 1000 or more would land on another game's key.
     */
    public static Theme getTheme(int gameId, int levelTypeId) {
        Theme theme = themes.get(gameId * 1000 + levelTypeId);
        // HashMap iteration order is unspecified, so the fallback may not be the 1000 entry.
        // next() throws if the map has been emptied.
        if (theme == null) {
            // unknown combination: fall back to the first entry of the map
            theme = themes.values().iterator().next();
        }
        // Never null while the map holds at least one entry.
        return theme;
    }
}
