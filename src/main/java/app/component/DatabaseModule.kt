package app.component

import android.app.Application
import app.db.DownloadTaskDao
import app.db.LiveGiftDao
import app.db.SplashDao
import app.db.UserDao
import com.brarotia.club.database.WaClubDatabase

/**
 * Each provider returns a DAO from the database that WaClubDatabase.getDatabase gives for the
 * passed application, so all DAOs share that source.
 */
class DatabaseModule {
    fun provideAccountDao(application: Application): UserDao {
        return WaClubDatabase.getDatabase(application)!!.userDao()
    }

    fun provideTopicDao(application: Application): DownloadTaskDao {
        return WaClubDatabase.getDatabase(application)!!.downloadTaskDao()
    }

    fun provideMessageDao(application: Application): SplashDao {
        return WaClubDatabase.getDatabase(application)!!.splashDao()
    }

    fun provideGiftDao(application: Application): LiveGiftDao {
        return WaClubDatabase.getDatabase(application)!!.liveGiftDao()
    }
}
