/*
 * Captures the generic type List<Integer> at runtime so Gson can deserialize JSON into it.
 */
package app.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IntListTypeToken extends TypeToken<List<Integer>> {
}
