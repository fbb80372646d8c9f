package com.wordgames.core.model;

/**
 * Posted (sticky) once the games list has its level counts; the menu then fades its background in.
 */
public class ProgressLoadedEvent {
}
