/*
 * Holds two immutable int values, first and second, set once at construction.
 */
package app.model;

public class IntPair {

    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
