/*
 * Declares the Room database with its two DAOs, the migration from schema 1 to 2, and a lazily
 * built process-wide instance on the application context, which allows queries on the main thread.
 */
package com.jalsario.words.database;

import app.wordgame.WordApp;
import app.data.dao.SavedGameDao;
import app.data.dao.UserDao;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {
    /* DAO */
    public abstract SavedGameDao savedGameDao();
    public abstract UserDao userDao();

    /* Migrations */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Each added column is NOT NULL with DEFAULT 0, so rows already in user get a valid
            // value when upgraded.
            database.execSQL("ALTER TABLE user  ADD COLUMN gamesStarted INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE user  ADD COLUMN gemsSpent INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE user  ADD COLUMN hintsUsed INTEGER NOT NULL DEFAULT 0");
        }
    };

    /* Singleton */
    public static volatile AppDatabase instance;
    /**
     * synchronized makes concurrent first calls build only one database.
     */
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(WordApp.instance, AppDatabase.class, "smart_words.db");
            builder.allowMainThreadQueries();
            builder.addMigrations(MIGRATION_1_2);
            instance = builder.build();
        }
        return instance;
    }
}
