// Stand-in for Firebase remote config's config container (ConfigContainer): the key/value pairs,
// all strings. Experiments and personalisation are not used here.
package d.e.d.w.n;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class f_2 {
    /** The fetch time given to defaults. */
    public static final Date f = new Date(0L);

    public final JSONObject configs;

    public f_2(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization) throws JSONException {
        // keeps its own copy, so later changes to the caller's object do not reach it
        this.configs = new JSONObject(configs.toString());
    }
}
