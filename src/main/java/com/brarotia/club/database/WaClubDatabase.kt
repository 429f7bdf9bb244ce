/*
 * Room database of four entity tables at schema version 8, shared as one lazily built instance.
 * getDatabase builds it once under a lock from the application context and registers seven
 * migrations that link versions 1 to 8 step by step. Each migration either adds UserEntity columns
 * with defaults or creates a new table whose columns must match its entity.
 */
package com.brarotia.club.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.DownloadTaskDao
import app.db.LiveGiftDao
import app.db.SplashDao
import app.db.UserDao
import com.brarotia.core.db.DownloadTaskEntity
import com.brarotia.core.db.LiveGiftEntity
import com.brarotia.core.db.SplashEntity
import com.brarotia.core.db.UserEntity

/**
 * Adding a migration means raising this version to match its end; exportSchema false keeps Room
 * from writing schema files.
 */
@Database(
    entities = [
        UserEntity::class,
        DownloadTaskEntity::class,
        SplashEntity::class,
        LiveGiftEntity::class,
    ],
    version = 8, exportSchema = false
)
abstract class WaClubDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun downloadTaskDao(): DownloadTaskDao

    abstract fun splashDao(): SplashDao

    abstract fun liveGiftDao(): LiveGiftDao

    companion object {
        /**
         * Volatile so that the unlocked read in getDatabase sees a fully built instance.
         */
        @Volatile
        private var INSTANCE: WaClubDatabase? = null

        /**
         * The returned name picks the file Room opens, so changing it opens a different file and
         * leaves stored data behind.
         */
        fun getDatabaseName(): String {
            val postfix = ""
            return "wa_club_database$postfix"
        }

        /**
         * SQLite only adds a NOT NULL column with a default, so existing rows get 0.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1 添加一个名为 is_teenager_mode 的新列，类型为 INTEGER，默认值为 0
                database.execSQL("ALTER TABLE UserEntity ADD COLUMN is_teenager_mode INTEGER NOT NULL DEFAULT 0")
            }
        }
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // After migrating, Room checks the table against DownloadTaskEntity and throws on
                // a mismatch, so names, types and nullability here must match it; url is the key,
                // giving one row per URL.
                database.execSQL(
                    "CREATE TABLE `DownloadTaskEntity`" +
                            "(`url` TEXT NOT NULL," +
                            " `path` TEXT NOT NULL, " +
                            "`fileName` TEXT NOT NULL, " +
                            "`contentLength` INTEGER NOT NULL, " +
                            "`currentLength` INTEGER NOT NULL, " +
                            "`status` INTEGER NOT NULL, " +
                            "`lastRefreshTime` INTEGER NOT NULL, " +
                            "`userID` INTEGER NOT NULL, " +
                            "`cover` TEXT NOT NULL, " +
                            "`title` TEXT NOT NULL, " +
                            "`clubName` TEXT NOT NULL, " +
                            "PRIMARY KEY(`url`))"
                )
            }
        }
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 2 添加新的 Int 类型字段
                database.execSQL("ALTER TABLE UserEntity ADD COLUMN current_date INTEGER NOT NULL DEFAULT 0")
                // SQLite adds one column per ALTER statement, so each column needs its own
                // statement.
                database.execSQL("ALTER TABLE UserEntity ADD COLUMN current_duration INTEGER NOT NULL DEFAULT 0")
            }
        }
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // img is the primary key, so each image URL has at most one row.
                database.execSQL(
                    "CREATE TABLE `SplashEntity`" +
                            "(`img` TEXT NOT NULL," +
                            " `img_w` INTEGER NOT NULL, " +
                            "`img_h` INTEGER NOT NULL, " +
                            "`start_time` INTEGER NOT NULL, " +
                            "`end_time` INTEGER NOT NULL, " +
                            "`show_time_second` INTEGER NOT NULL, " +
                            "`to_url` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "PRIMARY KEY(`img`))"
                )
            }
        }

        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // giftID is the primary key, giving one row per gift.
                database.execSQL(
                    "CREATE TABLE `LiveGiftEntity`" +
                            "(`giftID` INTEGER NOT NULL," +
                            " `name` TEXT NOT NULL, " +
                            "`downloadUrl` TEXT NOT NULL, " +
                            "PRIMARY KEY(`giftID`))"
                )
            }
        }

        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing users get an empty token and an expiry of 0 until they are written
                // again.
                database.execSQL("ALTER TABLE `UserEntity` ADD COLUMN `access_token` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `UserEntity` ADD COLUMN `expires_in` INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `UserEntity` ADD COLUMN `avatar_decoration` TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * The context is only used for the first build; later calls, even with null, return the
         * stored instance.
         */
        fun getDatabase(context: Context?): WaClubDatabase? {
            if (INSTANCE != null) {
                return INSTANCE
            }
            synchronized(this) {
                // The second check inside the lock stops a thread that waited on the lock from
                // building another instance.
                INSTANCE?.let { return it }
                // The application context is used so the database never holds an activity.
                INSTANCE = Room.databaseBuilder(
                    context!!.applicationContext,
                    WaClubDatabase::class.java,
                    getDatabaseName()
                )
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .build()
                return INSTANCE
            }
        }
    }
}
