/*
 * Holds one shared Gson instance that the user DAO uses for its JSON columns.
 */
package app.data;

import com.google.gson.Gson;

public class JsonConverter {

    public static Gson gson = new Gson();
}
