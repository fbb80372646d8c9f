/*
 * Event type with no fields, so receivers learn only that one was posted.
 */
package app.model;

public class GameUnlockedEvent {

    /**
     * The int argument is discarded; no field keeps its value.
     */
    public GameUnlockedEvent(int gameId) {
    }
}
