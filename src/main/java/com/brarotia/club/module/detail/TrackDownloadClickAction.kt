/*
 * Reports a DownloadClick event with the task's metadata through AppHelper.trackEvent, then starts
 * the task via AppDownload.startDownload.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.utils.AppHelper
import club.zendezo.DownloadTaskBean
import kotlin.jvm.internal.Lambda

internal class TrackDownloadClickAction(
    private val task: DownloadTaskBean
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        AppHelper.trackEvent(
            "DownloadClick",
            mapOf(
                "content_category" to task.contentCategory.orEmpty(),
                "url" to task.url,
                "content_id" to task.contentId.orEmpty(),
                "author_id" to task.authorId.orEmpty()
            )
        )
        AppDownload.startDownload(task)
    }
}
