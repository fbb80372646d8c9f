/*
 * Static game tables: a nested map of level entries, and a star-score table shared across pack
 * keys 1 to 5.
 */
package app.game.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameData {
    public static Map<Integer, Map<Integer, List<LevelEntry>>> entries = new HashMap<>();

    public static Map<Integer, Integer> starScores = new HashMap<Integer, Integer>() {
        {
            put(0, 80);
            put(1, 55);
            put(2, 40);
            put(3, 25);
            put(4, 15);
            put(5, 2);
        }
    };

    public static Map<Integer, Map<Integer, Integer>> starScoresByPack = new HashMap<Integer, Map<Integer, Integer>>() {
        {
            // All five keys hold the same map instance, so a change made through one pack's entry
            // shows up in every pack.
            put(1, starScores);
            put(2, starScores);
            put(3, starScores);
            put(4, starScores);
            put(5, starScores);
        }
    };
}
