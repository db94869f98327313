/*
 * Builds the SQLite side of AppDatabase. createOpenHelper supplies a RoomOpenHelper delegate that
 * creates or drops the favorite table and runs registered callbacks on create and open. The
 * invalidation tracker watches that one table, clearAllTables empties it, and favoriteDao lazily
 * creates one FavoriteDaoImpl that every caller shares. The schema version 1 and the hash passed
 * to RoomOpenHelper must agree with what createAllTables writes into room_master_table, or Room
 * rejects an existing database when it opens it.
 */
package com.evbetec.gpie.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.data.favorite.FavoriteDao;
import app.data.favorite.FavoriteDaoImpl;

/**
 * The code Room's annotation processor would generate for AppDatabase (no processor runs in this
 * build), written in the same form as FavoriteDaoImpl.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile FavoriteDao _favoriteDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // videoid is the primary key, so two rows with the same videoid cannot both exist.
                // dn is NOT NULL, matching the primitive long in FavoriteEntity, while ix, te and
                // tl may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`videoid` TEXT NOT NULL, `ix` TEXT, `te` TEXT, `tl` TEXT, `dn` INTEGER NOT NULL, PRIMARY KEY(`videoid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table holds the identity hash that RoomOpenHelper compares
                // on later opens. It is the same string passed as the identity hash below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d1c4c8e6f3a2b7d9e0f1a2b3c4d5e6f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `favorite`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Records the open database in RoomDatabase's field and starts invalidation
                // tracking on it before any registered callback's onOpen runs.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }
        }, "5d1c4c8e6f3a2b7d9e0f1a2b3c4d5e6f", "5d1c4c8e6f3a2b7d9e0f1a2b3c4d5e6f");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no views and no shadow tables. "favorite" is the only table whose
        // changes are reported to observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "favorite");
    }

    @Override
    public void clearAllTables() {
        // Room forbids this call on the main thread, so callers must be on a background thread, as
        // FavoriteDaoTest is.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `favorite`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction whether or not the delete committed. The full WAL
            // checkpoint, and VACUUM when no outer transaction is still open, shrink the file once
            // the rows are gone.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public FavoriteDao favoriteDao() {
        // Double-checked lazy creation. The volatile field lets the fast path skip the lock, and
        // the second null check inside the lock keeps two threads from each building a
        // FavoriteDaoImpl.
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized (this) {
                if (_favoriteDao == null) {
                    _favoriteDao = new FavoriteDaoImpl(this);
                }
                return _favoriteDao;
            }
        }
    }
}
