package app.data.dao;

import com.jalsario.words.database.model.SavedGame;

/**
 * The queries on saved levels; SavedGameDaoImpl holds them.
 */
public interface SavedGameDao {

    SavedGame findSavedGame(int gameId, int pack, int level);

    int countStarredGames(int gameId);

    int countStarredGamesInPack(int gameId, int packNumber);
}
