package app.data;

import d.e.e.y.a_2;

import java.util.List;
import java.util.Map;

/**
 * Token declared over Map<Integer, List<Integer>>; UserDaoImpl uses it for unlockedPacks.
 */
public class IntListMapTypeToken extends a_2<Map<Integer, List<Integer>>> {
}
