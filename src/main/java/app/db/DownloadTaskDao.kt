/*
 * Room access to stored download tasks, scoped by user id. It offers a replace-on-conflict insert,
 * a delete, a lookup by URL pattern and user, and a user's tasks sorted by title, either observed
 * through LiveData or loaded once.
 */
package app.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brarotia.core.db.DownloadTaskEntity

@Dao
interface DownloadTaskDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTasks(vararg tasks: DownloadTaskEntity): List<Long>

    @Delete
    suspend fun deleteTask(task: DownloadTaskEntity)

    /**
     * The url is matched with LIKE, so % and _ in it act as wildcards. No match returns null.
     */
    @Query("SELECT * FROM DownloadTaskEntity WHERE url LIKE? AND userID = ?")
    suspend fun findByUrlAndUser(url: String, userId: Int): DownloadTaskEntity?

    @Query("SELECT * FROM DownloadTaskEntity WHERE userID = ? ORDER BY title")
    fun getTasksByUser(userId: Int): LiveData<List<DownloadTaskEntity>>

    @Query("SELECT * FROM DownloadTaskEntity WHERE userID = ? ORDER BY title")
    suspend fun loadTasksByUser(userId: Int): List<DownloadTaskEntity>
}
