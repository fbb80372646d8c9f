/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package app.game.anim;

public interface WordGameListener {
}
