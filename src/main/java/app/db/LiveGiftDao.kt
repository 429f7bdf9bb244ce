/*
 * Declares Room access to the gift table: read every row, read one row by giftID, and upsert a
 * batch.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brarotia.core.db.LiveGiftEntity

@Dao
interface LiveGiftDao {
    @Query("SELECT * FROM LiveGiftEntity")
    suspend fun getAllGifts(): List<LiveGiftEntity>

    /**
     * Returns null when no row has that giftID.
     */
    @Query("SELECT * FROM LiveGiftEntity WHERE giftID = ?")
    suspend fun getGiftById(giftId: Int): LiveGiftEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGifts(vararg gifts: LiveGiftEntity)
}
