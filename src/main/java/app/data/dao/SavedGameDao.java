package app.data.dao;

/**
 * Declares no methods; SavedGameDaoImpl holds all the queries.
 */
public interface SavedGameDao {

}
