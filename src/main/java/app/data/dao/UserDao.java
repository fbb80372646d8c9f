package app.data.dao;

/**
 * Declares no methods; UserDaoImpl holds the queries.
 */
public interface UserDao {

}
