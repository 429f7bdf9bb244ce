/*
 * Records a download-click analytics event for one task, then starts that task's download through
 * AppDownload. DownloadSizeCheckAction hands it to the download task dialog as its startDownload
 * callback.
 */
package com.brarotia.club.module.detail

import club.zendezo.DownloadTaskBean
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.utils.AppHelper

internal class DownloadClickAction(
    private val task: DownloadTaskBean,
) : () -> Unit {
    override fun invoke() {
        // Nullable task fields become empty strings through orEmpty, so each of the four event
        // values is a non-null string.
        AppHelper.trackEvent(
            "DownloadClick",
            mapOf(
                Pair<String, String>("content_category", task.contentCategory.orEmpty()),
                Pair<String, String>("url", task.url),
                Pair<String, String>("content_id", task.contentId.orEmpty()),
                Pair<String, String>("author_id", task.authorId.orEmpty()),
            ),
        )
        AppDownload.startDownload(task)
    }
}
