/*
 * Declares Room access to splash rows: read all, upsert a batch, and delete a batch matched by
 * primary key.
 */
package app.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brarotia.core.db.SplashEntity

@Dao
interface SplashDao {
    /**
     * An empty table gives an empty list.
     */
    @Query("SELECT * FROM SplashEntity")
    suspend fun getAllSplashEntities(): List<SplashEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSplashEntities(vararg entities: SplashEntity)

    @Delete
    suspend fun deleteSplashEntities(vararg entities: SplashEntity)
}
