/*
 * Wraps DownloadTaskDao to observe, load and insert DownloadTaskEntity rows for a user id,
 * offering a LiveData stream for observation and suspend calls for one-off reads and writes.
 */
package com.brarotia.club.module.download

import androidx.lifecycle.LiveData
import app.db.DownloadTaskDao
import com.brarotia.core.db.DownloadTaskEntity

class DownloadTaskRepository(
    private val dao: DownloadTaskDao
) {
    // 观察指定用户的下载任务
    fun observeTasks(userId: Int): LiveData<List<DownloadTaskEntity>> = dao.getTasksByUser(userId)

    // 读取指定用户的下载任务
    suspend fun loadTasks(userId: Int): List<DownloadTaskEntity> = dao.loadTasksByUser(userId)

    // 保存下载任务
    suspend fun insertTask(task: DownloadTaskEntity) {
        dao.insertTasks(task)
    }
}
