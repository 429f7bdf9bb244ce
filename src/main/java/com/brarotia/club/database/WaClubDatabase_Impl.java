/*
 * Sets up WaClubDatabase's storage. It builds the open helper that creates and drops the four
 * tables, the invalidation tracker that watches them, and an accessor for each DAO.
 * createOpenHelper wraps a version-8 RoomOpenHelper delegate in the configured SQLite helper
 * factory. onOpen keeps the handle and starts change tracking. clearAllTables empties every table
 * in one transaction, then checkpoints and compacts the file.
 */
package com.brarotia.club.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.DownloadTaskDao;
import app.db.DownloadTaskDaoImpl;
import app.db.LiveGiftDao;
import app.db.LiveGiftDaoImpl;
import app.db.SplashDao;
import app.db.SplashDaoImpl;
import app.db.UserDao;
import app.db.UserDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * The database class Room's compiler gives for WaClubDatabase (version 8): the schema of the four
 * entities, the master table holding the identity hash, and one lazily made DAO of each kind.
 */
public final class WaClubDatabase_Impl extends WaClubDatabase {
    /**
     * Written into the master table when the tables are created. RoomOpenHelper compares it when
     * an existing file opens, and it is passed as both the identity hash and the legacy hash.
     */
    private static final String IDENTITY_HASH = "wa_club_database_v8";

    /**
     * Volatile, so the double-checked locking in the accessors below hands other threads a fully
     * built DAO.
     */
    private volatile UserDao _userDao;
    private volatile DownloadTaskDao _downloadTaskDao;
    private volatile SplashDao _splashDao;
    private volatile LiveGiftDao _liveGiftDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The delegate reports version 8. Opening a file at another version goes through the
        // migrations held in the configuration.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Only the last two columns have DEFAULT 0, so only they may be left out of an
                // insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sk` TEXT NOT NULL, `access_token` TEXT NOT NULL, `expires_in` INTEGER NOT NULL, `is_new_user` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `avatar_decoration` TEXT NOT NULL, `role` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `is_teenager_mode` INTEGER NOT NULL, `current_date` INTEGER NOT NULL DEFAULT 0, `current_duration` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // Keyed by url, so each url holds at most one download row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadTaskEntity` (`url` TEXT NOT NULL, `path` TEXT NOT NULL, `fileName` TEXT NOT NULL, `contentLength` INTEGER NOT NULL, `currentLength` INTEGER NOT NULL, `status` INTEGER NOT NULL, `lastRefreshTime` INTEGER NOT NULL, `userID` INTEGER NOT NULL, `cover` TEXT NOT NULL, `title` TEXT NOT NULL, `clubName` TEXT NOT NULL, PRIMARY KEY(`url`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SplashEntity` (`img` TEXT NOT NULL, `img_w` INTEGER NOT NULL, `img_h` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `show_time_second` INTEGER NOT NULL, `to_url` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`img`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `LiveGiftEntity` (`giftID` INTEGER NOT NULL, `name` TEXT NOT NULL, `downloadUrl` TEXT NOT NULL, PRIMARY KEY(`giftID`))");
                // The master table is created and filled in the same callback as the tables, so a
                // new file records its identity hash at once.
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
                db.execSQL("DROP TABLE IF EXISTS `DownloadTaskEntity`");
                db.execSQL("DROP TABLE IF EXISTS `SplashEntity`");
                db.execSQL("DROP TABLE IF EXISTS `LiveGiftEntity`");
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                mDatabase = db;
                // Sets up tracking on this connection, so writes to the four tables reach
                // observers.
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no table has a shadow table, and no view reads a table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the created tables exactly. A table left out here would not
        // notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity", "DownloadTaskEntity", "SplashEntity", "LiveGiftEntity");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the deletes and the VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes share one transaction, so a failure partway through leaves every
            // table as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `UserEntity`");
            _db.execSQL("DELETE FROM `DownloadTaskEntity`");
            _db.execSQL("DELETE FROM `SplashEntity`");
            _db.execSQL("DELETE FROM `LiveGiftEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs whether or not the transaction succeeded, forcing a full write-ahead-log
            // checkpoint.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UserDao userDao() {
        // The first call builds the DAO under the database's lock. Later calls return the stored
        // instance without locking. All four accessors work this way.
        if (_userDao == null) {
            synchronized (this) {
                if (_userDao == null) {
                    _userDao = new UserDaoImpl(this);
                }
            }
        }
        return _userDao;
    }

    @Override
    public DownloadTaskDao downloadTaskDao() {
        if (_downloadTaskDao == null) {
            synchronized (this) {
                if (_downloadTaskDao == null) {
                    _downloadTaskDao = new DownloadTaskDaoImpl(this);
                }
            }
        }
        return _downloadTaskDao;
    }

    @Override
    public SplashDao splashDao() {
        if (_splashDao == null) {
            synchronized (this) {
                if (_splashDao == null) {
                    _splashDao = new SplashDaoImpl(this);
                }
            }
        }
        return _splashDao;
    }

    @Override
    public LiveGiftDao liveGiftDao() {
        if (_liveGiftDao == null) {
            synchronized (this) {
                if (_liveGiftDao == null) {
                    _liveGiftDao = new LiveGiftDaoImpl(this);
                }
            }
        }
        return _liveGiftDao;
    }
}
