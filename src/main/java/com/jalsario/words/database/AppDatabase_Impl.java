/*
 * Implements AppDatabase for Room. It builds the SQLite open helper, creates the User and
 * SavedGame tables, checks after any migration that both tables match the expected schema, sets up
 * change tracking for the two tables and hands out DAO objects created on first use. Opening the
 * database goes through the RoomOpenHelper delegate, whose onOpen stores the handle that the
 * invalidation tracker and the registered callbacks then use. clearAllTables deletes all rows of
 * both tables in one transaction. The schema in createAllTables and validateMigration describes
 * the same columns, so the two must change together.
 */
package com.jalsario.words.database;

import android.content.Context;

import app.data.dao.SavedGameDaoImpl;
import app.data.dao.SavedGameDao;
import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Both DAO fields are volatile so the unlocked first read in the getters below sees a fully
   * built object published under the lock.
   */
  public volatile SavedGameDao savedGameDao;

  public volatile UserDao userDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 matches MIGRATION_1_2's target; Room runs that migration on a version 1 file and
    // then calls validateMigration. The two strings after the delegate are the identity hash and a
    // legacy hash, which Room compares with room_master_table to detect a schema change made
    // without a version bump.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uid is AUTOINCREMENT and every column is NOT NULL except unlockedGames and
        // unlockedPacks, which is what the Column entries in validateMigration expect.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vip` INTEGER NOT NULL, `ads_removed` INTEGER NOT NULL, `hints` INTEGER NOT NULL, `gems` INTEGER NOT NULL, `points` INTEGER NOT NULL, `unlockedGames` TEXT, `unlockedPacks` TEXT, `uniqueWords` INTEGER NOT NULL, `gamesStarted` INTEGER NOT NULL, `gemsSpent` INTEGER NOT NULL, `hintsUsed` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedGame` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameId` INTEGER NOT NULL, `packNumber` INTEGER NOT NULL, `levelNumber` INTEGER NOT NULL, `stars` INTEGER NOT NULL, `gems` INTEGER NOT NULL, `skipped` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps a single row. The hash is the same literal
        // passed as the first string to RoomOpenHelper below, so keep the two identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a2fba56c3cc19bda4b505f4c4bf0e050\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table survives and createAllTables
        // rewrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `SavedGame`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // callbacks have no create hook; only their presence is checked
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before internalInitInvalidationTracker and the callbacks run, so both see it.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Each callback's onOpen runs in list order, after the tracker is initialised.
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // In each Column the third argument is notNull and the fourth is the primary key position,
        // so uid gets 1 and the other columns 0; the two TEXT columns are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(12);
        _columnsUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsUser.put("vip", new TableInfo.Column("vip", "INTEGER", true, 0));
        _columnsUser.put("ads_removed", new TableInfo.Column("ads_removed", "INTEGER", true, 0));
        _columnsUser.put("hints", new TableInfo.Column("hints", "INTEGER", true, 0));
        _columnsUser.put("gems", new TableInfo.Column("gems", "INTEGER", true, 0));
        _columnsUser.put("points", new TableInfo.Column("points", "INTEGER", true, 0));
        _columnsUser.put("unlockedGames", new TableInfo.Column("unlockedGames", "TEXT", false, 0));
        _columnsUser.put("unlockedPacks", new TableInfo.Column("unlockedPacks", "TEXT", false, 0));
        _columnsUser.put("uniqueWords", new TableInfo.Column("uniqueWords", "INTEGER", true, 0));
        _columnsUser.put("gamesStarted", new TableInfo.Column("gamesStarted", "INTEGER", true, 0));
        _columnsUser.put("gemsSpent", new TableInfo.Column("gemsSpent", "INTEGER", true, 0));
        _columnsUser.put("hintsUsed", new TableInfo.Column("hintsUsed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read takes the schema as it exists in the file, and equals compares columns,
        // foreign keys and indices. A migration that skipped hintsUsed, for example, throws here
        // when the database is opened rather than failing in a later query.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.jalsario.words.database.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsSavedGame = new HashMap<String, TableInfo.Column>(7);
        _columnsSavedGame.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsSavedGame.put("gameId", new TableInfo.Column("gameId", "INTEGER", true, 0));
        _columnsSavedGame.put("packNumber", new TableInfo.Column("packNumber", "INTEGER", true, 0));
        _columnsSavedGame.put("levelNumber", new TableInfo.Column("levelNumber", "INTEGER", true, 0));
        _columnsSavedGame.put("stars", new TableInfo.Column("stars", "INTEGER", true, 0));
        _columnsSavedGame.put("gems", new TableInfo.Column("gems", "INTEGER", true, 0));
        _columnsSavedGame.put("skipped", new TableInfo.Column("skipped", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedGame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedGame = new TableInfo("SavedGame", _columnsSavedGame, _foreignKeysSavedGame, _indicesSavedGame);
        final TableInfo _existingSavedGame = TableInfo.read(_db, "SavedGame");
        if (! _infoSavedGame.equals(_existingSavedGame)) {
          throw new IllegalStateException("Migration didn't properly handle SavedGame(com.jalsario.words.database.model.SavedGame).\n"
                  + " Expected:\n" + _infoSavedGame + "\n"
                  + " Found:\n" + _existingSavedGame);
        }
      }
    }, "a2fba56c3cc19bda4b505f4c4bf0e050", "28aefb8cb0efd29b6ada838bcd0db29a");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context is rejected before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The RoomOpenHelper is passed as the framework helper's callback, so create, upgrade and open
    // events on the file reach the delegate above.
    return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so the tracker watches exactly the two entity tables.
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"User", "SavedGame"});
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread unless main-thread queries were allowed, which
    // AppDatabase.getInstance does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together; if either throws, endTransaction runs without the success
      // mark and neither is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `SavedGame`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public SavedGameDao savedGameDao() {
    // Double-checked creation: the fast path returns without locking, and the re-check under the
    // lock keeps concurrent first calls from building two DAOs.
    if (savedGameDao != null) {
      return savedGameDao;
    } else {
      synchronized(this) {
        if(savedGameDao == null) {
          savedGameDao = new SavedGameDaoImpl(this);
        }
        return savedGameDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Same lazy creation as savedGameDao, guarded by the same lock on this database.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }
}
