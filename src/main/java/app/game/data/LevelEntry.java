/*
 * Holds an entry's text and its integer value.
 */
package app.game.data;

public class LevelEntry {
    public String text;
    public int value;

    public LevelEntry(String text, int value, int id, int level) {
        this.text = text;
        this.value = value;
    }
}
