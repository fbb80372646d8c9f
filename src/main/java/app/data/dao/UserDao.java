package app.data.dao;

import com.jalsario.words.database.model.User;

/**
 * Reads and updates the stored user; UserDaoImpl holds the queries.
 */
public interface UserDao {

    User getUser();

    void updateUser(User user);
}
