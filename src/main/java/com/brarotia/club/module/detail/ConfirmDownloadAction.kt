/*
 * Boolean callback that, on false, deletes the download scope matching the task's fields; true
 * does nothing.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.module.download.core.AppDownload
import club.zendezo.DownloadTaskBean
import kotlin.jvm.internal.Lambda

internal class ConfirmDownloadAction(
    private val task: DownloadTaskBean
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) {
            // The scope is looked up from url, userId, cover, title, size and clubName; a null
            // result skips the delete.
            AppDownload.getOrCreateScope(
                url = task.url,
                userId = task.userId,
                cover = task.cover,
                title = task.title,
                size = task.size,
                clubName = task.clubName
            )?.let {
                AppDownload.deleteScope(it)
            }
        }
    }
}
