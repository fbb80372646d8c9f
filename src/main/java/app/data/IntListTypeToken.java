package app.data;

import d.e.e.y.a_2;

import java.util.List;

/**
 * Token declared over List<Integer>; UserDaoImpl takes its Type to read unlockedGames.
 */
public class IntListTypeToken extends a_2<List<Integer>> {
}
