/*
 * Looks up the look of a level pack: a background drawable, an icon drawable and two color
 * strings, chosen by game and level type. One static map, filled once when the class loads, holds
 * a shared Theme for each key gameId * 1000 + levelTypeId. It covers games 0 to 7 with level types
 * 0 to 5, which makes 48 entries. getTheme builds that key and, when the key is absent, returns
 * some entry of the map instead of null, so callers always get a usable Theme.
 */
package app.level.theme;

import com.jalsario.smart.word.search.R;

import java.util.HashMap;
import java.util.Map;

public class LevelThemes {

    /**
     * Holds two drawable resource ids and two colors as "#RRGGBB" strings. The fields are public
     * and not final, and every lookup hands back the same instance, so writing to a field changes
     * the theme for every later caller.
     */
    public static class Theme {
        public int backgroundResId;
        public int iconResId;
        public String primaryColor;
        public String accentColor;

        /**
         * Stores the arguments as given, with no checks; the color strings are not parsed here.
         */
        public Theme(int backgroundResId, int iconResId, String primaryColor, String accentColor) {
            this.backgroundResId = backgroundResId;
            this.iconResId = iconResId;
            this.primaryColor = primaryColor;
            this.accentColor = accentColor;
        }
    }

    // keyed by gameId * 1000 + levelTypeId
    public static Map<Integer, Theme> themes = new HashMap<Integer, Theme>() {{
        // Within each game the last digit of the key matches the index in the drawable names, and
        // the two colors depend only on the level type. For example, level type 2 always gets
        // "#c8eaff" and "#f898ac", whatever the game.
        put(1000, new Theme(R.drawable.pack_bg_0_game1, R.drawable.pack_icon_0_game1, "#b3d1fa", "#efd6ac"));
        put(1001, new Theme(R.drawable.pack_bg_1_game1, R.drawable.pack_icon_1_game1, "#a6f3c4", "#4a9bcd"));
        put(1002, new Theme(R.drawable.pack_bg_2_game1, R.drawable.pack_icon_2_game1, "#c8eaff", "#f898ac"));
        put(1003, new Theme(R.drawable.pack_bg_3_game1, R.drawable.pack_icon_3_game1, "#fbd9f7", "#3fcc62"));
        put(1004, new Theme(R.drawable.pack_bg_4_game1, R.drawable.pack_icon_4_game1, "#b7f3dc", "#a0a0ff"));
        put(1005, new Theme(R.drawable.pack_bg_5_game1, R.drawable.pack_icon_5_game1, "#bbf2ff", "#e28bff"));

        put(2000, new Theme(R.drawable.pack_bg_0_game2, R.drawable.pack_icon_0_game2, "#b3d1fa", "#efd6ac"));
        put(2001, new Theme(R.drawable.pack_bg_1_game2, R.drawable.pack_icon_1_game2, "#a6f3c4", "#4a9bcd"));
        put(2002, new Theme(R.drawable.pack_bg_2_game2, R.drawable.pack_icon_2_game2, "#c8eaff", "#f898ac"));
        put(2003, new Theme(R.drawable.pack_bg_3_game2, R.drawable.pack_icon_3_game2, "#fbd9f7", "#3fcc62"));
        put(2004, new Theme(R.drawable.pack_bg_4_game2, R.drawable.pack_icon_4_game2, "#b7f3dc", "#a0a0ff"));
        put(2005, new Theme(R.drawable.pack_bg_5_game2, R.drawable.pack_icon_5_game2, "#bbf2ff", "#e28bff"));

        put(3000, new Theme(R.drawable.pack_bg_0_game3, R.drawable.pack_icon_0_game3, "#b3d1fa", "#efd6ac"));
        put(3001, new Theme(R.drawable.pack_bg_1_game3, R.drawable.pack_icon_1_game3, "#a6f3c4", "#4a9bcd"));
        put(3002, new Theme(R.drawable.pack_bg_2_game3, R.drawable.pack_icon_2_game3, "#c8eaff", "#f898ac"));
        put(3003, new Theme(R.drawable.pack_bg_3_game3, R.drawable.pack_icon_3_game3, "#fbd9f7", "#3fcc62"));
        put(3004, new Theme(R.drawable.pack_bg_4_game3, R.drawable.pack_icon_4_game3, "#b7f3dc", "#a0a0ff"));
        put(3005, new Theme(R.drawable.pack_bg_5_game3, R.drawable.pack_icon_5_game3, "#bbf2ff", "#e28bff"));

        put(4000, new Theme(R.drawable.pack_bg_0_game4, R.drawable.pack_icon_0_game4, "#b3d1fa", "#efd6ac"));
        put(4001, new Theme(R.drawable.pack_bg_1_game4, R.drawable.pack_icon_1_game4, "#a6f3c4", "#4a9bcd"));
        put(4002, new Theme(R.drawable.pack_bg_2_game4, R.drawable.pack_icon_2_game4, "#c8eaff", "#f898ac"));
        put(4003, new Theme(R.drawable.pack_bg_3_game4, R.drawable.pack_icon_3_game4, "#fbd9f7", "#3fcc62"));
        put(4004, new Theme(R.drawable.pack_bg_4_game4, R.drawable.pack_icon_4_game4, "#b7f3dc", "#a0a0ff"));
        put(4005, new Theme(R.drawable.pack_bg_5_game4, R.drawable.pack_icon_5_game4, "#bbf2ff", "#e28bff"));

        put(5000, new Theme(R.drawable.pack_bg_0_game5, R.drawable.pack_icon_0_game5, "#b3d1fa", "#efd6ac"));
        put(5001, new Theme(R.drawable.pack_bg_1_game5, R.drawable.pack_icon_1_game5, "#a6f3c4", "#4a9bcd"));
        put(5002, new Theme(R.drawable.pack_bg_2_game5, R.drawable.pack_icon_2_game5, "#c8eaff", "#f898ac"));
        put(5003, new Theme(R.drawable.pack_bg_3_game5, R.drawable.pack_icon_3_game5, "#fbd9f7", "#3fcc62"));
        put(5004, new Theme(R.drawable.pack_bg_4_game5, R.drawable.pack_icon_4_game5, "#b7f3dc", "#a0a0ff"));
        put(5005, new Theme(R.drawable.pack_bg_5_game5, R.drawable.pack_icon_5_game5, "#bbf2ff", "#e28bff"));

        // Game 6 has no drawables of its own and reuses the game5 background and icon for each
        // level type.
        put(6000, new Theme(R.drawable.pack_bg_0_game5, R.drawable.pack_icon_0_game5, "#b3d1fa", "#efd6ac"));
        put(6001, new Theme(R.drawable.pack_bg_1_game5, R.drawable.pack_icon_1_game5, "#a6f3c4", "#4a9bcd"));
        put(6002, new Theme(R.drawable.pack_bg_2_game5, R.drawable.pack_icon_2_game5, "#c8eaff", "#f898ac"));
        put(6003, new Theme(R.drawable.pack_bg_3_game5, R.drawable.pack_icon_3_game5, "#fbd9f7", "#3fcc62"));
        put(6004, new Theme(R.drawable.pack_bg_4_game5, R.drawable.pack_icon_4_game5, "#b7f3dc", "#a0a0ff"));
        put(6005, new Theme(R.drawable.pack_bg_5_game5, R.drawable.pack_icon_5_game5, "#bbf2ff", "#e28bff"));

        // Game 7 reuses the game4 drawables, so its entries match keys 4000 to 4005 exactly.
        put(7000, new Theme(R.drawable.pack_bg_0_game4, R.drawable.pack_icon_0_game4, "#b3d1fa", "#efd6ac"));
        put(7001, new Theme(R.drawable.pack_bg_1_game4, R.drawable.pack_icon_1_game4, "#a6f3c4", "#4a9bcd"));
        put(7002, new Theme(R.drawable.pack_bg_2_game4, R.drawable.pack_icon_2_game4, "#c8eaff", "#f898ac"));
        put(7003, new Theme(R.drawable.pack_bg_3_game4, R.drawable.pack_icon_3_game4, "#fbd9f7", "#3fcc62"));
        put(7004, new Theme(R.drawable.pack_bg_4_game4, R.drawable.pack_icon_4_game4, "#b7f3dc", "#a0a0ff"));
        put(7005, new Theme(R.drawable.pack_bg_5_game4, R.drawable.pack_icon_5_game4, "#bbf2ff", "#e28bff"));

        // Keys 0 to 5 are gameId 0 and reuse the game2 drawables, so they match entries 2000 to
        // 2005.
        put(0, new Theme(R.drawable.pack_bg_0_game2, R.drawable.pack_icon_0_game2, "#b3d1fa", "#efd6ac"));
        put(1, new Theme(R.drawable.pack_bg_1_game2, R.drawable.pack_icon_1_game2, "#a6f3c4", "#4a9bcd"));
        put(2, new Theme(R.drawable.pack_bg_2_game2, R.drawable.pack_icon_2_game2, "#c8eaff", "#f898ac"));
        put(3, new Theme(R.drawable.pack_bg_3_game2, R.drawable.pack_icon_3_game2, "#fbd9f7", "#3fcc62"));
        put(4, new Theme(R.drawable.pack_bg_4_game2, R.drawable.pack_icon_4_game2, "#b7f3dc", "#a0a0ff"));
        put(5, new Theme(R.drawable.pack_bg_5_game2, R.drawable.pack_icon_5_game2, "#bbf2ff", "#e28bff"));
    }};

    /**
     * Returns the theme for a game and level type. For example, getTheme(3, 2) builds key 3002 and
     * yields pack_bg_2_game3 with pack_icon_2_game3, while getTheme(8, 0) builds 8000, finds
     * nothing and falls back.
     */
    public static Theme getTheme(int gameId, int levelTypeId) {
        // A levelTypeId outside 0 to 999 spills into another game's key: getTheme(1, 1000) builds
        // 2000 and returns game 2's level type 0 theme.
        Theme theme = themes.get(gameId * 1000 + levelTypeId);
        if (theme == null) {
            // unknown combination: fall back to the first entry of the map
            theme = themes.values().iterator().next();
        }
        return theme;
    }
}
