package app.component

import android.app.Application
import app.db.DownloadTaskDao
import app.db.LiveGiftDao
import app.db.SplashDao
import app.db.UserDao
import com.brarotia.club.database.WaClubDatabase

/**
 * Each provider returns a DAO from the database that WaClubDatabase.getInstance gives for the
 * passed application, so all DAOs share that source.
 */
class DatabaseModule {
    fun provideAccountDao(application: Application): UserDao {
        return WaClubDatabase.getInstance(application).userDao()
    }

    fun provideTopicDao(application: Application): DownloadTaskDao {
        return WaClubDatabase.getInstance(application).downloadTaskDao()
    }

    fun provideMessageDao(application: Application): SplashDao {
        return WaClubDatabase.getInstance(application).splashDao()
    }

    fun provideGiftDao(application: Application): LiveGiftDao {
        return WaClubDatabase.getInstance(application).liveGiftDao()
    }
}
