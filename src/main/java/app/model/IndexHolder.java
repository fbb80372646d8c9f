package app.model;

public class IndexHolder {

    /**
     * The int argument is discarded; no field keeps its value.
     */
    public IndexHolder(int i) {
    }
}
