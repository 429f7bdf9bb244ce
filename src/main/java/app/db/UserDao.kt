/*
 * Declares Room access to the user row: blocking and LiveData reads of the first row, suspend
 * insert and update, and a blocking delete of all rows.
 */
package app.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brarotia.core.db.UserEntity

/**
 * The signed-in user is the one row of UserEntity.
 */
@Dao
interface UserDao {
    @Query("SELECT * FROM UserEntity LIMIT 1")
    fun getCurrent(): UserEntity?

    @Query("SELECT * FROM UserEntity LIMIT 1")
    fun getCurrentLive(): LiveData<UserEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: UserEntity)

    @Update
    suspend fun update(user: UserEntity)

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM UserEntity")
    fun deleteAll(): Int
}
