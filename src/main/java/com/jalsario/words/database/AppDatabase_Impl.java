package com.jalsario.words.database;

import android.content.Context;

import app.data.dao.SavedGameDaoImpl;
import app.data.dao.SavedGameDao;
import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;

import b.w.f_2;
import b.w.g_2;
import b.w.h_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The creation SQL, the table-name list and the column checks must all describe the same User and
 * SavedGame columns.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile SavedGameDao savedGameDao;

  public volatile UserDao userDao;

  @Override
  public b.y.a.c_2 f(b.w.a_2 configuration) {
    // The 2 here equals the number MIGRATION_1_2 targets.
    final h_2 _openHelper = new h_2(configuration, new h_2.a_2(2) {
      @Override
      public void a(b.y.a.b_2 _db) {
        b.y.a.f.a_2 _frameworkDb = (b.y.a.f.a_2) _db;
        // The last three User columns are the ones MIGRATION_1_2 adds, so a fresh install and an
        // upgraded one end with the same columns.
        _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `User` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vip` INTEGER NOT NULL, `ads_removed` INTEGER NOT NULL, `hints` INTEGER NOT NULL, `gems` INTEGER NOT NULL, `points` INTEGER NOT NULL, `unlockedGames` TEXT, `unlockedPacks` TEXT, `uniqueWords` INTEGER NOT NULL, `gamesStarted` INTEGER NOT NULL, `gemsSpent` INTEGER NOT NULL, `hintsUsed` INTEGER NOT NULL)");
        _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `SavedGame` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameId` INTEGER NOT NULL, `packNumber` INTEGER NOT NULL, `levelNumber` INTEGER NOT NULL, `stars` INTEGER NOT NULL, `gems` INTEGER NOT NULL, `skipped` INTEGER NOT NULL)");
        _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps a single row. The hash is the same literal
        // passed as the first string to h_2 below, so keep the two identical.
        _frameworkDb.c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a2fba56c3cc19bda4b505f4c4bf0e050\")");
      }

      // Only User and SavedGame are dropped; room_master_table stays.
      @Override
      public void b(b.y.a.b_2 _db) {
        ((b.y.a.f.a_2) _db).c.execSQL("DROP TABLE IF EXISTS `User`");
        ((b.y.a.f.a_2) _db).c.execSQL("DROP TABLE IF EXISTS `SavedGame`");
      }

      @Override
      public void c(b.y.a.b_2 _db) {
        List<g_2.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // callbacks have no create hook; only their presence is checked
            Objects.requireNonNull(AppDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(b.y.a.b_2 _db) {
        // The handle is stored before i and the callbacks run, so both see it.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.i(_db);
        List<g_2.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void g(b.y.a.b_2 _db) {
        // Expected layout of each table, compared with what is on disk. Any type or nullability
        // change in the CREATE statements must be mirrored here, or opening throws. The map
        // capacities match the column counts, 12 and 7.
        final HashMap<String, b.w.l.b_2.a_2> _columnsUser = new HashMap<String, b.w.l.b_2.a_2>(12);
        // uid alone takes 1 as its last argument, matching its PRIMARY KEY.
        _columnsUser.put("uid", new b.w.l.b_2.a_2("uid", "INTEGER", true, 1));
        _columnsUser.put("vip", new b.w.l.b_2.a_2("vip", "INTEGER", true, 0));
        _columnsUser.put("ads_removed", new b.w.l.b_2.a_2("ads_removed", "INTEGER", true, 0));
        _columnsUser.put("hints", new b.w.l.b_2.a_2("hints", "INTEGER", true, 0));
        _columnsUser.put("gems", new b.w.l.b_2.a_2("gems", "INTEGER", true, 0));
        _columnsUser.put("points", new b.w.l.b_2.a_2("points", "INTEGER", true, 0));
        // The two TEXT columns are nullable, as in the CREATE statement. Every other column is NOT
        // NULL.
        _columnsUser.put("unlockedGames", new b.w.l.b_2.a_2("unlockedGames", "TEXT", false, 0));
        _columnsUser.put("unlockedPacks", new b.w.l.b_2.a_2("unlockedPacks", "TEXT", false, 0));
        _columnsUser.put("uniqueWords", new b.w.l.b_2.a_2("uniqueWords", "INTEGER", true, 0));
        _columnsUser.put("gamesStarted", new b.w.l.b_2.a_2("gamesStarted", "INTEGER", true, 0));
        _columnsUser.put("gemsSpent", new b.w.l.b_2.a_2("gemsSpent", "INTEGER", true, 0));
        _columnsUser.put("hintsUsed", new b.w.l.b_2.a_2("hintsUsed", "INTEGER", true, 0));
        final HashSet<b.w.l.b_2.b_3> _foreignKeysUser = new HashSet<b.w.l.b_2.b_3>(0);
        final HashSet<b.w.l.b_2.d_2> _indicesUser = new HashSet<b.w.l.b_2.d_2>(0);
        final b.w.l.b_2 _infoUser = new b.w.l.b_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final b.w.l.b_2 _existingUser = b.w.l.b_2.a(_db, "User");
        // On a mismatch, opening fails with both the expected and the found layout instead of
        // running against different columns.
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.jalsario.words.database.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, b.w.l.b_2.a_2> _columnsSavedGame = new HashMap<String, b.w.l.b_2.a_2>(7);
        _columnsSavedGame.put("uid", new b.w.l.b_2.a_2("uid", "INTEGER", true, 1));
        _columnsSavedGame.put("gameId", new b.w.l.b_2.a_2("gameId", "INTEGER", true, 0));
        _columnsSavedGame.put("packNumber", new b.w.l.b_2.a_2("packNumber", "INTEGER", true, 0));
        _columnsSavedGame.put("levelNumber", new b.w.l.b_2.a_2("levelNumber", "INTEGER", true, 0));
        _columnsSavedGame.put("stars", new b.w.l.b_2.a_2("stars", "INTEGER", true, 0));
        _columnsSavedGame.put("gems", new b.w.l.b_2.a_2("gems", "INTEGER", true, 0));
        _columnsSavedGame.put("skipped", new b.w.l.b_2.a_2("skipped", "INTEGER", true, 0));
        final HashSet<b.w.l.b_2.b_3> _foreignKeysSavedGame = new HashSet<b.w.l.b_2.b_3>(0);
        final HashSet<b.w.l.b_2.d_2> _indicesSavedGame = new HashSet<b.w.l.b_2.d_2>(0);
        final b.w.l.b_2 _infoSavedGame = new b.w.l.b_2("SavedGame", _columnsSavedGame, _foreignKeysSavedGame, _indicesSavedGame);
        final b.w.l.b_2 _existingSavedGame = b.w.l.b_2.a(_db, "SavedGame");
        if (! _infoSavedGame.equals(_existingSavedGame)) {
          throw new IllegalStateException("Migration didn't properly handle SavedGame(com.jalsario.words.database.model.SavedGame).\n"
                  + " Expected:\n" + _infoSavedGame + "\n"
                  + " Found:\n" + _existingSavedGame);
        }
      }
    }, "a2fba56c3cc19bda4b505f4c4bf0e050", "28aefb8cb0efd29b6ada838bcd0db29a");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new b.y.a.f.b_2(_context,_name, _openHelper);
  }

  @Override
  public f_2 e() {
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    Map<String, Set<String>> _viewTables = Collections.emptyMap();
    // These names must match the tables created above.
    return new f_2(this, _shadowTablesMap, _viewTables, new String[]{"User", "SavedGame"});
  }

  @Override
  public SavedGameDao savedGameDao() {
    // Double-checked lazy creation: the volatile field lets the fast path see a fully built DAO,
    // and the lock ensures only one is made. userDao follows the same pattern.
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
