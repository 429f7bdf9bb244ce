/*
 * Bottom popup for one file download that shows the file size, free internal storage and a badge
 * with AppDownload.downloadingCount. Its action row either starts the download or opens the task
 * list. A() binds the views, picks the mode from isDownloading and registers with EventBus. B()
 * reports through onDismissListener whether start was tapped and unregisters, so B() must follow
 * A(). Between the two, each DownloadChangedEvent refreshes the badge on the main thread.
 */
package com.brarotia.club.module.download.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import downloads.DownloadChangedEvent
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.utils.bindVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ViewConstructor")
class DownloadTaskDialog(
    context: Context,
    private val fileSize: Long,
    private val isDownloading: Boolean,
    private val onStartDownload: () -> Unit,
    private val onViewTasks: () -> Unit,
    private val onDismissListener: (Boolean) -> Unit
) :
    BottomPopupView(context) {
    private var sizeText: TextView? = null
    private var actionText: TextView? = null
    private var availableText: TextView? = null
    private var countText: TextView? = null
    private var activeLayout: View? = null

    /**
     * Set only when the start branch of the click handler runs. B() passes it to
     * onDismissListener.
     */
    private var started: Boolean = false

    override fun A() {
        super.A()

        sizeText = findViewById(R.id.download_size_value)
        actionText = findViewById(R.id.active_download)
        availableText = findViewById(R.id.download_available)
        activeLayout = findViewById(R.id.active_download_layout)
        countText = findViewById(R.id.downloading_count)

        // In the not-yet-downloading mode, the badge text is filled but the badge stays hidden
        // until start is tapped.
        if (!isDownloading) {
            countText?.bindVisible(false)
            countText?.text = "${AppDownload.downloadingCount}"
            // ConvertUtils picks the unit and keeps one decimal place.
            sizeText?.text = ConvertUtils.byte2FitMemorySize(fileSize, 1)
            actionText?.text = StringUtils.getString(R.string.start_download)
            availableText?.text = String.format(
                StringUtils.getString(R.string.format_available_disk),
                ConvertUtils.byte2FitMemorySize(SDCardUtils.getInternalAvailableSize(), 1)
            )
            activeLayout?.setOnClickListener {
                // The label text itself holds the state. While it reads start_download, the first
                // tap starts the download and swaps the label. The second tap then matches
                // view_download_task, opens the task list and dismisses.
                if (actionText?.text?.toString() == StringUtils.getString(R.string.start_download)) {
                    started = true
                    onStartDownload.invoke()
                    actionText?.text = StringUtils.getString(R.string.view_download_task)
                    countText?.bindVisible(true)
                    ToastUtils.showShort(R.string.start_downloading)
                } else {
                    if (actionText?.text?.toString() == StringUtils.getString(R.string.view_download_task)) {
                        onViewTasks.invoke()
                        dismiss()
                    }
                }
            }
        } else {
            // In the download-in-progress mode, the badge appears only for a count above zero, and
            // a click always goes to the task list.
            if (AppDownload.downloadingCount > 0) {
                countText?.text = "${AppDownload.downloadingCount}"
                countText?.bindVisible(true)
            } else {
                countText?.text = ""
                countText?.bindVisible(false)
            }

            actionText?.text = StringUtils.getString(R.string.view_download_task)
            sizeText?.text = ConvertUtils.byte2FitMemorySize(fileSize, 1)
            availableText?.text = String.format(
                StringUtils.getString(R.string.format_available_disk),
                ConvertUtils.byte2FitMemorySize(SDCardUtils.getInternalAvailableSize(), 1)
            )
            activeLayout?.setOnClickListener {
                //查看下载任务管理列表
                onViewTasks.invoke()
                dismiss()
            }
        }

        // Registration comes after the views are bound, so events arriving later find countText
        // set.
        EventBus.getDefault().register(this)
    }

    override fun B() {
        super.B()
        // Receives true only if start was tapped while this dialog was open, and false otherwise.
        onDismissListener.invoke(started)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: DownloadChangedEvent?) {
        // The same rule applies in both modes: a count above zero shows the badge even before
        // start is tapped, and zero clears and hides it.
        if (AppDownload.downloadingCount > 0) {
            countText?.text = "${AppDownload.downloadingCount}"
            countText?.bindVisible(true)
        } else {
            countText?.text = ""
            countText?.bindVisible(false)
        }
    }

    /**
     * This layout must hold the five ids that A() looks up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_download_task
    }
}
