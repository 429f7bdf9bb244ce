package com.brarotia.club.module.download.core

import com.brarotia.club.application.WaClubApp
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.core.db.DownloadTaskEntity
import downloads.DownloadChangedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream

/**
 * One download task: its stored row and the job that fetches the file. A task waits (enqueue) until
 * AppDownload gives it the single slot (download), resumes with a Range request from the bytes already on
 * disk, and frees the slot when it ends.
 */
class DownloadScope(
    url: String,
    path: String,
    userId: Int,
    cover: String,
    title: String,
    size: Long,
    clubName: String
) {
    private val stored = storedTask(url, userId)
    private val entity: DownloadTaskEntity = stored ?: DownloadTaskEntity(
        url = url,
        path = path.ifEmpty { "${AppDownload.downloadDir}/${url.hashCode().toUInt()}_${url.substringAfterLast('/')}" },
        fileName = url.substringAfterLast('/'),
        contentLength = if (size > 0) size else -1,
        userID = userId,
        cover = cover,
        title = title,
        clubName = clubName
    )
    private var job: Job? = null

    /** The stored task, or null while this url has never been queued (or after it was deleted). */
    var taskEntity: DownloadTaskEntity? = stored
        private set

    fun url(): String = entity.url
    fun isLoading(): Boolean = entity.status == DownloadTaskEntity.LOADING
    fun isWaiting(): Boolean = entity.status == DownloadTaskEntity.WAITING

    fun start() = enqueue()
    fun pause() = stop()

    /** Queues the task; it starts at once when the slot is free. */
    fun enqueue() {
        if (isLoading() || entity.status == DownloadTaskEntity.DONE) return
        taskEntity = entity
        setStatus(DownloadTaskEntity.WAITING)
        AppDownload.startScope(this)
    }

    /** Runs the download in the slot AppDownload gave this task. */
    fun download() {
        setStatus(DownloadTaskEntity.LOADING)
        job = scope.launch {
            val file = File(entity.path).apply { parentFile?.mkdirs() }
            val from = if (file.exists()) file.length() else 0L
            val ok = runCatching {
                val response = RetrofitDownload.getDownloadService().downloadFile("bytes=$from-", entity.url)
                val body = response?.body()
                if (response == null || !response.isSuccessful || body == null) return@runCatching false
                // A server that ignores the range sends the whole file again.
                val append = response.code() == 206
                val start = if (append) from else 0L
                if (entity.contentLength <= 0) entity.contentLength = start + body.contentLength()
                entity.currentLength = start
                FileOutputStream(file, append).use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(8192)
                        while (isActive) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            entity.currentLength += n
                        }
                    }
                }
                isActive
            }.getOrDefault(false)
            if (!isActive) return@launch
            finish(if (ok) DownloadTaskEntity.DONE else DownloadTaskEntity.ERROR)
        }
    }

    /** Stops a waiting or running task; the bytes on disk stay for a later resume. */
    fun stop() {
        job?.cancel()
        job = null
        if (isLoading() || isWaiting()) {
            entity.resetToPause()
            save()
            AppDownload.removeTask(entity.url)
            changed()
        }
    }

    /** Deletes the task: its file and its stored row. */
    fun delete() {
        val queued = isLoading() || isWaiting()
        job?.cancel()
        job = null
        File(entity.path).delete()
        entity.resetToNone()
        if (queued) AppDownload.removeTask(entity.url)
        taskEntity = null
        runBlocking(Dispatchers.IO) { dao().deleteTask(entity) }
        changed()
    }

    private fun finish(status: Int) {
        job = null
        setStatus(status)
        AppDownload.removeTask(entity.url)
    }

    private fun setStatus(status: Int) {
        entity.status = status
        entity.lastRefreshTime = System.currentTimeMillis()
        save()
        changed()
    }

    private fun save() = runBlocking(Dispatchers.IO) { dao().insertTasks(entity) }

    private fun changed() {
        if (isLoading() || isWaiting()) active.add(entity.url) else active.remove(entity.url)
        AppDownload.downloadingCount = active.size
        EventBus.getDefault().post(DownloadChangedEvent())
    }

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** Urls of the tasks that wait or run: AppDownload.downloadingCount. */
        private val active: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

        private fun dao() = WaClubDatabase.getDatabase(WaClubApp.instance)!!.downloadTaskDao()

        private fun storedTask(url: String, userId: Int): DownloadTaskEntity? =
            runBlocking(Dispatchers.IO) { dao().findByUrlAndUser(url, userId) }
    }
}
