package com.wordgames.core.model;

/**
 * Posted (sticky) by GameDataManager.LoadDataTask once game data has loaded.
 */
public class DataLoadedEvent {
}
