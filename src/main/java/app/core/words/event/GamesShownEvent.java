package app.core.words.event;

/**
 * Posted each time the games list is built.
 */
public class GamesShownEvent {
}
