/*
 * Starts the download of a received chat video after network and storage checks. An instance
 * captures the fragment and the video item. Invoking it with the content size builds a
 * DownloadTaskBean from the item and the view model's user id, then asks AppDownload for a scope
 * keyed by the task's fields. If that scope already holds a task entity, the dialog only offers
 * opening the download screen. Otherwise the dialog can start the download, and its callback
 * deletes the scope when it reports no download. Off Wi-Fi, these steps wait behind a confirm
 * dialog and a storage check.
 */
package com.brarotia.club.module.personal

import chat.ChatInLeftVideoBean
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SDCardUtils
import com.brarotia.club.R
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.XPopUtils
import club.zendezo.DownloadTaskBean
import app.image.buildResizedUrl

/**
 * Invoked with the video's content size, which is compared directly with SDCardUtils.getInternalAvailableSize(), so both must be
 * in the same unit. Only the dialog path runs the free-space check.
 */
class DownloadVideoAction(
    private val chatFragment: ChatFragment,
    private val item: ChatInLeftVideoBean
) : (Long) -> Unit {

    /**
     * contentSize flows unchanged into the task size, the scope lookup and both dialogs, as well
     * as into the storage comparison.
     */
    override fun invoke(contentSize: Long) {
        // With no connection, the toast is shown and the download flow stops.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error)
            return
        }
        // The free-space check and the download run only from the dialog's right button. Example:
        // SDCardUtils.getInternalTotalSize() of 8,000,000,000 requires 800,000,000 from SDCardUtils.getInternalAvailableSize(); 40,000,000,000 requires the
        // 2,147,483,648 cap. contentSize must also fit within SDCardUtils.getInternalAvailableSize().
        if (!NetworkUtils.isWifiConnected()) {
            // Declining runs an empty lambda, so nothing is built or stored; only the yes button
            // goes on to the checks and the download.
            XPopUtils.showConfirmCancelDialog(
                context = chatFragment.requireContext(),
                msg = R.string.download_wifi_disable_hint,
                leftCall = {},
                rightCall = {
                    val freeSize = SDCardUtils.getInternalTotalSize()
                    val maxFreeSize = freeSize / 10
                    // Required free space is a tenth of the total, capped at 2 GiB
                    val validFreeSize =
                        if (maxFreeSize > 2147483648L) 2147483648L else maxFreeSize
                    val availableSize = SDCardUtils.getInternalAvailableSize()
                    if (availableSize >= validFreeSize && contentSize <= availableSize) {
                        // A missing video or URL falls back to an empty string, and the flow goes
                        // on with it.
                        val videoUrl = item.video?.url ?: ""
                        // The id is read when the button is pressed, not when the action was
                        // created, and is 0 if the user info has not loaded.
                        val artistId =
                            chatFragment.requireViewModel().userInfoLiveData.value?.data?.user_info?.id ?: 0
                        val newCover = buildResizedUrl(
                            item.thumbnail.url_pattern,
                            item.thumbnail.original_width,
                            item.thumbnail.original_height
                        )
                        // The name and the formatted time are joined with no separator, so a time
                        // shaped like year-month-day hour:minute follows the name directly.
                        val newTitle = "${item.userName}${TimeUtils.millis2String(item.time, "yyyy-MM-dd HH:mm")}"
                        // The arguments are positional, and the scope call reads them back as url,
                        // userId, cover, title, size and clubName, so this order must match the
                        // constructor.
                        val task = DownloadTaskBean(
                            videoUrl,
                            artistId,
                            newCover,
                            newTitle,
                            contentSize,
                            item.clubName,
                        )
                        // The scope is looked up or created from the task's fields; a non-null
                        // taskEntity marks a video that already has a task.
                        val scope = AppDownload.getOrCreateScope(
                            url = task.url,
                            userId = task.userId,
                            cover = task.cover,
                            title = task.title,
                            size = task.size,
                            clubName = task.clubName,
                        )
                        // Here true is passed and the first and last lambdas are empty, so the
                        // only action is opening the download screen.
                        if (scope?.taskEntity != null) {
                            XPopUtils.showDownloadTaskDialog(
                                chatFragment.requireContext(),
                                contentSize,
                                true,
                                {},
                                { ActivityNavigator.startKmmDownload(chatFragment.requireContext()) },
                                {}
                            )
                        } else {
                            // For a new task, starting enqueues the bean built above, and the
                            // second action opens the download screen.
                            XPopUtils.showDownloadTaskDialog(
                                chatFragment.requireContext(),
                                contentSize,
                                startDownload = { AppDownload.startDownload(task) },
                                gotoDownload = { ActivityNavigator.startKmmDownload(chatFragment.requireContext()) },
                                callback = { isDownload ->
                                    if (!isDownload) {
                                        // On a false result the scope is fetched again with the
                                        // same fields and handed to deleteScope; a null scope
                                        // skips the delete.
                                        AppDownload.getOrCreateScope(
                                            url = task.url,
                                            userId = task.userId,
                                            cover = task.cover,
                                            title = task.title,
                                            size = task.size,
                                            clubName = task.clubName,
                                        )?.let {
                                            AppDownload.deleteScope(it)
                                        }
                                    }
                                }
                            )
                        }
                    } else {
                        // Reached when free space is below the required minimum or smaller than
                        // the video; the message can also be dismissed by touching outside.
                        XPopUtils.showConfirmCancelDialog(
                            context = chatFragment.requireContext(),
                            msg = R.string.disk_not_enough,
                            leftCall = null,
                            leftTip = R.string.ok,
                            isTouchOutside = true,
                            rightCall = {}
                        )
                    }
                },
                leftTip = R.string.no,
                rightTip = R.string.yes
            )
        } else {
            // The Wi-Fi branch repeats the yes-button steps without asking or checking storage, so
            // any change to task building or the dialogs must be made in both places.
            val videoUrl = item.video?.url ?: ""
            val artistId = chatFragment.requireViewModel().userInfoLiveData.value?.data?.user_info?.id ?: 0
            val newCover = buildResizedUrl(
                item.thumbnail.url_pattern,
                item.thumbnail.original_width,
                item.thumbnail.original_height
            )
            val newTitle = "${item.userName}${TimeUtils.millis2String(item.time, "yyyy-MM-dd HH:mm")}"
            val task = DownloadTaskBean(
                videoUrl,
                artistId,
                newCover,
                newTitle,
                contentSize,
                item.clubName,
            )
            val scope = AppDownload.getOrCreateScope(
                url = task.url,
                userId = task.userId,
                cover = task.cover,
                title = task.title,
                size = task.size,
                clubName = task.clubName,
            )
            // This is the same existing-task check, with the same dialogs, as the yes-button
            // branch.
            if (scope?.taskEntity != null) {
                XPopUtils.showDownloadTaskDialog(
                    chatFragment.requireContext(),
                    contentSize,
                    true,
                    {},
                    { ActivityNavigator.startKmmDownload(chatFragment.requireContext()) },
                    {}
                )
            } else {
                XPopUtils.showDownloadTaskDialog(
                    chatFragment.requireContext(),
                    contentSize,
                    startDownload = { AppDownload.startDownload(task) },
                    gotoDownload = { ActivityNavigator.startKmmDownload(chatFragment.requireContext()) },
                    callback = { isDownload ->
                        if (!isDownload) {
                            AppDownload.getOrCreateScope(
                                url = task.url,
                                userId = task.userId,
                                cover = task.cover,
                                title = task.title,
                                size = task.size,
                                clubName = task.clubName,
                            )?.let {
                                AppDownload.deleteScope(it)
                            }
                        }
                    }
                )
            }
        }
    }
}
