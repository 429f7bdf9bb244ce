package com.brarotia.club.module.detail

import com.blankj.utilcode.util.SDCardUtils
import com.brarotia.club.R
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.utils.XPopUtils
import club.zendezo.DownloadTaskBean
import kotlin.jvm.internal.Lambda

internal class DownloadSpaceCheckAction(
    private val fragment: PlaybackDetailFragment,
    private val task: DownloadTaskBean
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Free-space floor is one tenth of SDCardUtils.getInternalTotalSize(). For example, 8 GiB gives 0.8 GiB, and 64 GiB
        // gives 6.4 GiB before the cap.
        val requiredSpace = SDCardUtils.getInternalTotalSize() / 10
        val availableSpace = SDCardUtils.getInternalAvailableSize()
        // Missing metadata counts as size 0, so only the floor check applies.
        val contentLength = fragment.viewModel.metaDataLiveData.value?.contentLength ?: 0L
        // Capped at 2 GiB
        val safeSpace = if (requiredSpace > 2147483648L) 2147483648L else requiredSpace
        // Both must hold: free space at least the floor, and the file fits.
        if (availableSpace >= safeSpace && contentLength <= availableSpace) {
            // A scope with a stored task takes this branch: the dialog gets the flag set, only the
            // open-tasks action is live, and the method returns.
            if (AppDownload.getOrCreateScope(
                    url = task.url,
                    userId = task.userId,
                    cover = task.cover,
                    title = task.title,
                    size = task.size,
                    clubName = task.clubName
                )?.taskEntity != null
            ) {
                XPopUtils.showDownloadTaskDialog(
                    fragment.requireContext(),
                    contentLength,
                    true,
                    DownloadCancelNoopAction,
                    OpenDownloadTaskAction(fragment),
                    DownloadResultNoopAction
                )
                return
            }
            XPopUtils.showDownloadTaskDialog(
                fragment.requireContext(),
                contentLength,
                startDownload = TrackDownloadClickAction(task),
                gotoDownload = OpenDownloadTaskFromSheetAction(fragment),
                callback = ConfirmDownloadAction(task)
            )
        } else {
            // The notice does nothing on confirm; it only closes.
            XPopUtils.showConfirmDialog(
                fragment.requireContext(),
                R.string.disk_not_enough,
                onCancel = null,
                onConfirm = DiskNotEnoughNoopAction,
                leftTip = R.string.ok
            )
        }
    }
}
