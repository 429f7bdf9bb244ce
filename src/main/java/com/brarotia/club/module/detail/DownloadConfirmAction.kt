/*
 * Receives the download dialog's Boolean result for a task. A false result looks up the task's
 * download scope and deletes it, while true does nothing.
 */
package com.brarotia.club.module.detail

import club.zendezo.DownloadTaskBean
import com.brarotia.club.module.download.core.AppDownload

internal class DownloadConfirmAction(
    private val task: DownloadTaskBean,
) : (Boolean) -> Unit {
    override fun invoke(isConfirm: Boolean) {
        if (!isConfirm) {
            // getOrCreateScope can return null, and then nothing is deleted.
            AppDownload.getOrCreateScope(
                task.url,
                task.userId,
                cover = task.cover,
                title = task.title,
                size = task.size,
                clubName = task.clubName,
            )?.let { AppDownload.deleteScope(it) }
        }
    }
}
