/*
 * Captures the generic type Map<Integer, List<Integer>> at runtime so Gson can deserialize JSON
 * into it.
 */
package app.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class IntListMapTypeToken extends TypeToken<Map<Integer, List<Integer>>> {
}
