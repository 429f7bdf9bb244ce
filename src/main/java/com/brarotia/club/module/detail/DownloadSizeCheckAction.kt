/*
 * Decides what happens when a download is requested from the moment detail page. It first checks
 * internal storage: if free space falls below the threshold or below the content length in the
 * view model's metadata, a disk-not-enough dialog appears and nothing else runs. Otherwise it gets
 * or creates the task's download scope and opens the download task dialog, wired either to just
 * open the download page when a task entity already exists, or to start the download, open the
 * download page, or roll back the scope.
 */
package com.brarotia.club.module.detail

import club.zendezo.DownloadTaskBean
import com.blankj.utilcode.util.SDCardUtils
import com.brarotia.club.R
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.utils.XPopUtils

internal class DownloadSizeCheckAction(
    private val fragment: MomentDetailFragment,
    private val task: DownloadTaskBean,
) : () -> Unit {
    override fun invoke() {
        // Integer division truncates. For example, SDCardUtils.getInternalTotalSize() of 10 GiB gives a 1 GiB threshold,
        // while 40 GiB gives 4 GiB, which is then capped at 2 GiB.
        val minSize = SDCardUtils.getInternalTotalSize() / 10
        val available = SDCardUtils.getInternalAvailableSize()
        // Free space must reach a tenth of the total, capped at 2 GiB
        val isNotEnough = available < if (minSize <= 2147483648L) minSize else 2147483648L

        val currentMetaData = fragment.viewModel.metaDataLive.value

        // Missing metadata counts as a zero-byte download, so only the threshold check can then
        // fail.
        val downloadSize = currentMetaData?.contentLength ?: 0L

        if (isNotEnough || downloadSize > available) {
            XPopUtils.showConfirmDialog(
                fragment.requireContext(),
                R.string.disk_not_enough,
                onCancel = null,
                onConfirm = DownloadDiskNoOpAction,
                leftTip = R.string.ok,
            )
            return
        }

        val scope = AppDownload.getOrCreateScope(
            task.url,
            task.userId,
            cover = task.cover,
            title = task.title,
            size = task.size,
            clubName = task.clubName,
        )
        // A null scope also takes the else branch, offering a fresh download.
        if (scope?.taskEntity != null) {
            XPopUtils.showDownloadTaskDialog(
                fragment.requireContext(),
                downloadSize,
                true,
                DownloadCancelNoOpAction,
                OpenDownloadTaskAction(fragment),
                DownloadNoOpBooleanAction,
            )
        } else {
            XPopUtils.showDownloadTaskDialog(
                fragment.requireContext(),
                downloadSize,
                startDownload = DownloadClickAction(task),
                gotoDownload = OpenDownloadTaskRetryAction(fragment),
                callback = DownloadConfirmAction(task),
            )
        }
    }
}
