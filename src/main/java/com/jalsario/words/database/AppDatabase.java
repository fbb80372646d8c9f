package com.jalsario.words.database;

import app.wordgame.WordApp;
import app.data.dao.SavedGameDao;
import app.data.dao.UserDao;

import b.w.g_2;

public abstract class AppDatabase extends g_2 {
    /* DAO */
    public abstract SavedGameDao savedGameDao();
    public abstract UserDao userDao();

    /* Migrations */
    public static final b.w.k.a_2 MIGRATION_1_2 = new b.w.k.a_2(1, 2) {
        @Override
        public void a(b.y.a.b_2 database) {
            b.y.a.f.a_2 frameworkDatabase = (b.y.a.f.a_2) database;
            frameworkDatabase.c.execSQL("ALTER TABLE user  ADD COLUMN gamesStarted INTEGER NOT NULL DEFAULT 0");
            frameworkDatabase.c.execSQL("ALTER TABLE user  ADD COLUMN gemsSpent INTEGER NOT NULL DEFAULT 0");
            frameworkDatabase.c.execSQL("ALTER TABLE user  ADD COLUMN hintsUsed INTEGER NOT NULL DEFAULT 0");
        }
    };

    /* Singleton */
    public static volatile AppDatabase instance;
    /**
     * synchronized plus the volatile field give one instance per process, built on the first call
     * with MIGRATION_1_2 passed to the builder.
     */
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            g_2.a_2 builder = b.j.b.b_2.v(WordApp.instance, AppDatabase.class, "smart_words.db");
            builder.h = true;
            builder.a(MIGRATION_1_2);
            instance = (AppDatabase) builder.b();
        }
        return instance;
    }
}
