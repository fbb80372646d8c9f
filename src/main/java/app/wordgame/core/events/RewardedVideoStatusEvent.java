package app.wordgame.core.events;

/**
 * Posted on the event bus when the rewarded video's load or show state changed.
 */
public class RewardedVideoStatusEvent {
}
