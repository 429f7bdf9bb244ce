/*
 * App update popup. It shows the version name and update notes and hides the close button for
 * forced updates. Tapping update calls onUpdate and swaps the button for a progress bar and
 * percentage label. The caller then drives these with showProgress and can restore the button with
 * resetProgress.
 */
package com.brarotia.club.module.setting.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.brarotia.club.R
import com.brarotia.club.utils.BindingAdapters

/**
 * 应用升级对话框
 */
@SuppressLint("ViewConstructor")
class UpdateDialog(
    context: Context,
    private val versionName: String,
    private val updateContent: String,
    private val forced: Boolean,
    private val onUpdate: () -> Unit,
    private val onClose: () -> Unit,
) : CenterPopupView(context) {
    /**
     * These views are null until A runs. showProgress and resetProgress called before then change
     * nothing.
     */
    var versionNameText: TextView? = null
    var updateContentText: TextView? = null
    var updateBtn: TextView? = null
    var updateClose: ImageView? = null
    var updateProgressBar: ProgressBar? = null
    var updateProgress: TextView? = null

    /**
     * Looks up the views, fills in the text and wires the click handlers.
     */
    override fun A() {
        super.A()

        versionNameText = this.findViewById<TextView>(R.id.update_version_name)
        updateContentText = this.findViewById<TextView>(R.id.update_content)
        updateBtn = this.findViewById<TextView>(R.id.update_now)
        updateClose = this.findViewById<ImageView>(R.id.update_close)
        updateProgressBar = this.findViewById<ProgressBar>(R.id.update_progress_bar)
        updateProgress = this.findViewById<TextView>(R.id.update_progress)
        versionNameText?.text = versionName
        updateContentText?.text = updateContent
        if (forced) {
            // For forced updates the close button is hidden and nothing here shows it again, so
            // the popup cannot be closed from this button.
            updateClose?.let { BindingAdapters.bindVisible(it, false) }
        }
        // Hiding the button after the tap stops a second onUpdate call until resetProgress shows
        // it again.
        updateBtn?.setOnClickListener{
            onUpdate()
            updateBtn?.visibility = View.GONE
            updateProgressBar?.visibility = View.VISIBLE
            updateProgress?.visibility = View.VISIBLE
        }
        updateClose?.setOnClickListener {
            // onClose runs before the popup is dismissed.
            onClose()
            this.dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_app_update
    }

    /**
     * 重置升级进度状态
     */
    fun resetProgress() {
        updateBtn?.visibility = View.VISIBLE
        updateProgressBar?.visibility = View.GONE
        updateProgressBar?.progress = 0
        updateProgress?.visibility = View.GONE
        updateProgress?.text = ""
    }

    /**
     * 显示升级进度
     */
    fun showProgress(progress: Int) {
        // The value is written as given. For example, 45 puts the bar at 45 and the label at
        // "45%".
        updateProgressBar?.progress = progress
        updateProgress?.text = "$progress%"
    }
}
