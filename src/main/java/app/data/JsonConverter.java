package app.data;

import d.e.e.i;

public class JsonConverter {

    /**
     * Shared, non-final instance; reassigning it changes both writing and reading in UserDaoImpl.
     */
    public static i gson = new i();
}
