/*
 * Pairs a word with mutable bounds that start as an empty RectF.
 */
package app.game.anim;

import android.graphics.RectF;

public class WordRect {
    public String word;
    public RectF bounds;

    public WordRect(String word) {
        this.word = word;
        bounds = new RectF();
    }
}
