package app.wordgame;

import com.jalsario.words.database.AppDatabase;
import com.jalsario.words.database.model.User;

import app.data.dao.UserDaoImpl;

import java.util.List;
import java.util.Map;

/**
 * Builds a fresh User holding 100 gems and the given unlocks, then inserts it. Both collections
 * are stored as passed.
 */
public final class UserSaveTask implements Runnable {
    public final List unlockedGameIds;
    public final Map unlockedPacks;

    @Override
    public final void run() {
        User user = new User();
        user.setGems(100);
        user.setUnlockedGameIds(unlockedGameIds);
        user.setUnlockedPacks(unlockedPacks);
        // insert the user inside a database transaction
        UserDaoImpl userDao = (UserDaoImpl) AppDatabase.getInstance().userDao();
        userDao.database.beginTransaction();
        try {
            userDao.insertAdapter.insert(user);
            // Reached only when the insert returns without throwing; endTransaction() in the finally block runs
            // on every path.
            userDao.database.setTransactionSuccessful();
        } finally {
            userDao.database.endTransaction();
        }
    }


    public UserSaveTask(List unlockedGameIds, Map unlockedPacks) {
        this.unlockedGameIds = unlockedGameIds;
        this.unlockedPacks = unlockedPacks;
    }
}
