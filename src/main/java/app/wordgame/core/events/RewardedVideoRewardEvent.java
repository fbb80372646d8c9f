package app.wordgame.core.events;

/**
 * Posted on the event bus when a rewarded video earned its reward.
 */
public class RewardedVideoRewardEvent {
}
