/*
 * Reads and writes the stored user in the User table through Room's low-level API. Scalar fields
 * map to integer columns, with booleans stored as 1 or 0. The unlocked game id list and the
 * unlocked packs map are stored as JSON text, written and read with the shared Gson instance from
 * JsonConverter. getUser reads only the first row and returns null when the table is empty.
 * updateUser rewrites every column of the user whose uid matches, inside a transaction.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.IntListMapTypeToken;
import app.data.IntListTypeToken;
import app.data.JsonConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalsario.words.database.model.User;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UserDaoImpl implements UserDao {
    /**
     * Room database shared by the read, the update transaction and both adapters.
     */
    public final RoomDatabase database;

    /**
     * Adds a user row with INSERT OR ABORT, so a clash on an existing key fails the statement
     * rather than replacing the row.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Rewrites all columns of the row whose uid equals the entity's uid; updateUser drives it.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        // Insert binds 12 values in the column order of createQuery; a uid of 0 becomes NULL through nullif.
        insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                User entity = (User) item;
                statement.bindLong(1, entity.getUid());
                // Booleans are stored as 1 or 0; getUser turns any nonzero value back into true.
                statement.bindLong(2, entity.isVip() ? 1 : 0);
                statement.bindLong(3, entity.isAdsRemoved() ? 1 : 0);
                statement.bindLong(4, entity.getHints());
                statement.bindLong(5, entity.getGems());
                statement.bindLong(6, entity.getPoints());
                // A null string from toJson is stored as SQL NULL, which getUser reads back as an empty
                // list.
                final String _tmp = JsonConverter.gson.toJson(entity.getUnlockedGameIds());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                // The packs map is written as a JSON object, and Gson writes Integer keys as
                // strings, so a map {1: [2, 3]} becomes {"1":[2,3]}.
                final String _tmp_1 = JsonConverter.gson.toJson(entity.getUnlockedPacks());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                statement.bindLong(9, entity.getUniqueWords());
                statement.bindLong(10, entity.getGamesStarted());
                statement.bindLong(11, entity.getGemsSpent());
                statement.bindLong(12, entity.getHintsUsed());
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `User`(`uid`,`vip`,`ads_removed`,`hints`,`gems`,`points`,`unlockedGames`,`unlockedPacks`,`uniqueWords`,`gamesStarted`,`gemsSpent`,`hintsUsed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                User entity = (User) item;
                // Position 1 sets uid to the same value it is matched on at position 13, so the
                // row keeps its key.
                statement.bindLong(1, entity.getUid());
                statement.bindLong(2, entity.isVip() ? 1 : 0);
                statement.bindLong(3, entity.isAdsRemoved() ? 1 : 0);
                statement.bindLong(4, entity.getHints());
                statement.bindLong(5, entity.getGems());
                statement.bindLong(6, entity.getPoints());
                final String _tmp = JsonConverter.gson.toJson(entity.getUnlockedGameIds());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                final String _tmp_1 = JsonConverter.gson.toJson(entity.getUnlockedPacks());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                statement.bindLong(9, entity.getUniqueWords());
                statement.bindLong(10, entity.getGamesStarted());
                statement.bindLong(11, entity.getGemsSpent());
                statement.bindLong(12, entity.getHintsUsed());
                // Position 13 fills the WHERE uid = ? placeholder; a uid with no matching row
                // updates nothing.
                statement.bindLong(13, entity.getUid());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `User` SET `uid` = ?,`vip` = ?,`ads_removed` = ?,`hints` = ?,`gems` = ?,`points` = ?,`unlockedGames` = ?,`unlockedPacks` = ?,`uniqueWords` = ?,`gamesStarted` = ?,`gemsSpent` = ?,`hintsUsed` = ? WHERE `uid` = ?";
            }
        };
    }

    public void updateUser(User user) {
        // setTransactionSuccessful marks the update for commit, and endTransaction in the finally
        // block commits it, or rolls it back if handle threw.
        database.beginTransaction();
        try {
            updateAdapter.handle(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public User getUser() {
        // SQLite table names are case-insensitive, so user matches the User table; LIMIT 1 means
        // only the first row is ever read.
        final String sql = "SELECT * FROM user LIMIT 1";
        // The query has no placeholders, so zero bind arguments are declared.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfVip = _cursor.getColumnIndexOrThrow("vip");
            final int _cursorIndexOfAdsRemoved = _cursor.getColumnIndexOrThrow("ads_removed");
            final int _cursorIndexOfHints = _cursor.getColumnIndexOrThrow("hints");
            final int _cursorIndexOfGems = _cursor.getColumnIndexOrThrow("gems");
            final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("points");
            final int _cursorIndexOfUnlockedGames = _cursor.getColumnIndexOrThrow("unlockedGames");
            final int _cursorIndexOfUnlockedPacks = _cursor.getColumnIndexOrThrow("unlockedPacks");
            final int _cursorIndexOfUniqueWords = _cursor.getColumnIndexOrThrow("uniqueWords");
            final int _cursorIndexOfGamesStarted = _cursor.getColumnIndexOrThrow("gamesStarted");
            final int _cursorIndexOfGemsSpent = _cursor.getColumnIndexOrThrow("gemsSpent");
            final int _cursorIndexOfHintsUsed = _cursor.getColumnIndexOrThrow("hintsUsed");
            final User _result;
            if (_cursor.moveToFirst()) {
                // The User is built through setters, one per column, only when a row exists.
                _result = new User();
                _result.setUid(_cursor.getInt(_cursorIndexOfUid));
                final boolean _tmpVip;
                _tmpVip = _cursor.getInt(_cursorIndexOfVip) != 0;
                _result.setVip(_tmpVip);
                final boolean _tmpAdsRemoved;
                _tmpAdsRemoved = _cursor.getInt(_cursorIndexOfAdsRemoved) != 0;
                _result.setAdsRemoved(_tmpAdsRemoved);
                _result.setHints(_cursor.getInt(_cursorIndexOfHints));
                _result.setGems(_cursor.getInt(_cursorIndexOfGems));
                _result.setPoints(_cursor.getInt(_cursorIndexOfPoints));
                final List<Integer> _tmpUnlockedGameIds;
                // A NULL column becomes an immutable empty list instead of null, so callers can
                // iterate it without a null check but cannot add to it.
                final String _tmp = _cursor.getString(_cursorIndexOfUnlockedGames);
                if (_tmp == null) {
                    _tmpUnlockedGameIds = Collections.emptyList();
                } else {
                    // The TypeToken subclass keeps the Integer element type at runtime, so Gson
                    // builds Integer elements rather than Doubles.
                    Type type = new IntListTypeToken().getType();
                    _tmpUnlockedGameIds = (List<Integer>) JsonConverter.gson.fromJson(_tmp, type);
                }
                _result.setUnlockedGameIds(_tmpUnlockedGameIds);
                final Map<Integer, List<Integer>> _tmpUnlockedPacks;
                final String _tmp_1 = _cursor.getString(_cursorIndexOfUnlockedPacks);
                if (_tmp_1 == null) {
                    _tmpUnlockedPacks = Collections.emptyMap();
                } else {
                    // The map token lets Gson turn the string keys of the JSON object back into
                    // Integer keys; a NULL column instead gives an immutable empty map.
                    Type type = new IntListMapTypeToken().getType();

                    _tmpUnlockedPacks = (Map<Integer, List<Integer>>) JsonConverter.gson.fromJson(_tmp_1, type);
                }
                _result.setUnlockedPacks(_tmpUnlockedPacks);
                _result.setUniqueWords(_cursor.getInt(_cursorIndexOfUniqueWords));
                _result.setGamesStarted(_cursor.getInt(_cursorIndexOfGamesStarted));
                _result.setGemsSpent(_cursor.getInt(_cursorIndexOfGemsSpent));
                _result.setHintsUsed(_cursor.getInt(_cursorIndexOfHintsUsed));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled statement are freed even when parsing or a column lookup
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
