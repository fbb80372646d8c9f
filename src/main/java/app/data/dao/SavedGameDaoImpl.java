/*
 * Reads saved level results from the SavedGame table through Room's low-level query API, and keeps
 * an insert adapter that writes a whole row. Each query method acquires a pooled RoomSQLiteQuery,
 * binds its arguments by position, runs it on the shared RoomDatabase and maps the cursor by hand.
 * It then closes the cursor and releases the statement in a finally block. The lookup returns null
 * when no row matches, and the two counts return 0 when the cursor is empty.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalsario.words.database.model.SavedGame;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SavedGameDaoImpl implements SavedGameDao {
    /**
     * Room database that every query here runs against; the reads open no transaction of their
     * own.
     */
    public final RoomDatabase database;

    /**
     * Writes a SavedGame row with INSERT OR REPLACE, so a row that clashes on a key is replaced
     * instead of failing.
     */
    public final EntityInsertionAdapter insertAdapter;

    public SavedGameDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind positions 1 to 7 in bind must follow the column order of the INSERT text in createQuery.
        insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // The adapter is untyped, so each item is cast; passing anything other than a
                // SavedGame throws ClassCastException.
                SavedGame entity = (SavedGame) item;
                statement.bindLong(1, entity.getUid());
                statement.bindLong(2, entity.getGameId());
                statement.bindLong(3, entity.getPackNumber());
                statement.bindLong(4, entity.getLevelNumber());
                statement.bindLong(5, entity.getStars());
                statement.bindLong(6, entity.getGems());
                // SQLite has no boolean type, so skipped is stored as 1 or 0; findSavedGame reads
                // any nonzero value back as true.
                statement.bindLong(7, entity.isSkipped() ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // nullif stores a uid of 0 as NULL rather than 0, while any other uid is written
                // as given.
                return "INSERT OR REPLACE INTO `SavedGame`(`uid`,`gameId`,`packNumber`,`levelNumber`,`stars`,`gems`,`skipped`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    public SavedGame findSavedGame(int gameId, int pack, int level) {
        final String sql = "SELECT * FROM SavedGame WHERE gameId = ? AND packNumber = ? " +
                "AND levelNumber = ? LIMIT 1";
        // The second argument is the number of ? placeholders; the three binds that follow fill
        // positions 1 to 3 in the order of the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
        _statement.bindLong(1, gameId);
        _statement.bindLong(2, pack);
        _statement.bindLong(3, level);
        final Cursor _cursor = database.query(_statement);
        try {
            // Indexes are looked up by name, so a missing column throws IllegalArgumentException
            // instead of reading the wrong field.
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfGameId = _cursor.getColumnIndexOrThrow("gameId");
            final int _cursorIndexOfPackNumber = _cursor.getColumnIndexOrThrow("packNumber");
            final int _cursorIndexOfLevelNumber = _cursor.getColumnIndexOrThrow("levelNumber");
            final int _cursorIndexOfStars = _cursor.getColumnIndexOrThrow("stars");
            final int _cursorIndexOfGems = _cursor.getColumnIndexOrThrow("gems");
            final int _cursorIndexOfSkipped = _cursor.getColumnIndexOrThrow("skipped");
            final SavedGame _result;
            // LIMIT 1 leaves at most one row; when moveToFirst fails no level matched and null is
            // returned.
            if (_cursor.moveToFirst()) {
                final int _tmpGameId = _cursor.getInt(_cursorIndexOfGameId);
                final int _tmpPackNumber = _cursor.getInt(_cursorIndexOfPackNumber);
                final int _tmpLevelNumber = _cursor.getInt(_cursorIndexOfLevelNumber);
                final int _tmpStars = _cursor.getInt(_cursorIndexOfStars);
                final int _tmpGems = _cursor.getInt(_cursorIndexOfGems);
                final boolean _tmpSkipped = _cursor.getInt(_cursorIndexOfSkipped) != 0;
                _result = new SavedGame(_tmpGameId, _tmpPackNumber, _tmpLevelNumber, _tmpStars, _tmpGems, _tmpSkipped);
                // uid is not a constructor argument, so it is set afterwards from the row.
                _result.setUid(_cursor.getInt(_cursorIndexOfUid));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even if a read throws.
            _cursor.close();
            _statement.release();
        }
    }

    public int countStarredGames(int gameId) {
        // Counts levels of one game with at least one star; for example, rows with stars 0, 2 and
        // 3 give 2.
        final String sql = "SELECT count(*) FROM SavedGame WHERE gameId = ? AND stars > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        _statement.bindLong(1, gameId);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _result;
            // count(*) yields one row even when nothing matches, so the 0 branch only covers an
            // empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public int countStarredGamesInPack(int gameId, int packNumber) {
        // Same count as countStarredGames but narrowed to one pack; positions 1 and 2 take gameId
        // and packNumber in that order.
        final String sql = "SELECT count(*) FROM SavedGame WHERE gameId = ? AND packNumber = ? AND stars > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindLong(1, gameId);
        _statement.bindLong(2, packNumber);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
