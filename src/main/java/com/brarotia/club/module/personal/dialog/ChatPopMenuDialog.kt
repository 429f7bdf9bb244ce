/*
 * Builds a chat popup menu attached beside another view, with five entries (copy, view details,
 * delete, report, download) and the dividers between them. An integer mode chooses which of these
 * are turned on, and the install channel can then turn off the report entry. The popup library
 * inflates the layout named by getImplLayoutId. The override of A reads the views from that
 * layout, connects each entry's tap to its callback and then to dismiss, and sets the visibility
 * flags. The mode table runs before the channel check, so the channel check decides last for the
 * report entry and its divider.
 */
package com.brarotia.club.module.personal.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.HorizontalAttachPopupView
import com.brarotia.club.R
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.bindVisible

/**
 * The class has only this constructor, not the standard view constructors, and the lint
 * suppression covers that. mode picks one row of the visibility table in A, and each nullable
 * callback belongs to one menu entry.
 */
@SuppressLint("ViewConstructor")
class ChatPopMenuDialog(
    context: Context,
    private val mode: Int,
    private val onCopy: (() -> Unit)?,
    private val onViewDetails: (() -> Unit)?,
    private val onDelete: (() -> Unit)?,
    private val onReport: (() -> Unit)?,
    private val onDownload: (() -> Unit)?
) : HorizontalAttachPopupView(context) {
    /**
     * These are nullable because findViewById returns null when an id is not in the inflated
     * layout. Every later use goes through ?., so a missing view is skipped and nothing fails.
     */
    private var menuCopy: TextView? = null
    private var menuViewDetails: TextView? = null
    private var menuDelete: TextView? = null
    private var menuReport: TextView? = null
    private var menuDownload: TextView? = null
    /**
     * Each divider flag follows the entries: dividingLine0 is true only in mode 1 (copy with
     * details) and dividingLine1 only in mode 2 (copy with delete). dividingLine2 is true in
     * exactly the modes that turn on report (0, 1, 3, 7), and dividingLine3 only in mode 7,
     * together with download.
     */
    private var dividingLine0: View? = null
    private var dividingLine1: View? = null
    private var dividingLine2: View? = null
    private var dividingLine3: View? = null
    /**
     * Listeners go on all five entries whatever the mode, so which taps the user can reach depends
     * only on the bindVisible flags set afterwards.
     */
    override fun A() {
        super.A()
        menuCopy = findViewById(R.id.menu_copy)
        menuViewDetails = findViewById(R.id.menu_view_details)
        menuDelete = findViewById(R.id.menu_delete)
        menuReport = findViewById(R.id.menu_report)
        menuDownload = findViewById(R.id.menu_download)
        dividingLine0 = findViewById(R.id.dividing_line0)
        dividingLine1 = findViewById(R.id.dividing_line1)
        dividingLine2 = findViewById(R.id.dividing_line2)
        dividingLine3 = findViewById(R.id.dividing_line3)

        // A null callback is skipped, but the tap still reaches dismiss(), which always runs after the
        // callback.
        menuCopy?.setOnClickListener {
            onCopy?.invoke()
            dismiss()
        }

        menuViewDetails?.setOnClickListener {
            onViewDetails?.invoke()
            dismiss()
        }

        menuDelete?.setOnClickListener {
            onDelete?.invoke()
            dismiss()
        }

        menuReport?.setOnClickListener {
            onReport?.invoke()
            dismiss()
        }
        menuDownload?.setOnClickListener { 
            onDownload?.invoke()
            dismiss()
        }

        // Each branch sets all nine flags, so the result does not depend on earlier state. A mode
        // outside 0 to 7 matches no branch and leaves every view as the layout defines it.
        when (mode) {
            0 ->{ // details and report visible
                menuCopy?.bindVisible(false)
                menuViewDetails?.bindVisible(true)
                menuDelete?.bindVisible(false)
                menuReport?.bindVisible(true)
                menuDownload?.bindVisible(false)
                dividingLine0?.bindVisible(false)
                dividingLine1?.bindVisible(false)
                dividingLine2?.bindVisible(true)
                dividingLine3?.bindVisible(false)
            }
            1 -> { // copy, details and report visible
                menuCopy?.bindVisible(true)
                menuViewDetails?.bindVisible(true)
                menuDelete?.bindVisible(false)
                menuReport?.bindVisible(true)
                menuDownload?.bindVisible(false)
                dividingLine0?.bindVisible(true)
                dividingLine1?.bindVisible(false)
                dividingLine2?.bindVisible(true)
                dividingLine3?.bindVisible(false)
            }

            2 -> { // copy delete visible, invisible details
                menuCopy?.bindVisible(true)
                menuViewDetails?.bindVisible(false)
                menuDelete?.bindVisible(true)
                menuReport?.bindVisible(false)
                menuDownload?.bindVisible(false)
                dividingLine0?.bindVisible(false)
                dividingLine1?.bindVisible(true)
                dividingLine2?.bindVisible(false)
                dividingLine3?.bindVisible(false)
            }

            3 -> { // copy and report visible, invisible details and delete
                menuCopy?.bindVisible(true)
                menuViewDetails?.bindVisible(false)
                menuDelete?.bindVisible(false)
                menuReport?.bindVisible(true)
                menuDownload?.bindVisible(false)
                dividingLine0?.bindVisible(false)
                dividingLine1?.bindVisible(false)
                dividingLine2?.bindVisible(true)
                dividingLine3?.bindVisible(false)
            }

            4 -> { // invisible all, visible download
                menuCopy?.bindVisible(false)
                menuViewDetails?.bindVisible(false)
                menuDelete?.bindVisible(false)
                menuReport?.bindVisible(false)
                menuDownload?.bindVisible(true)
                dividingLine0?.bindVisible(false)
                dividingLine1?.bindVisible(false)
                dividingLine2?.bindVisible(false)
                dividingLine3?.bindVisible(false)
            }

            // Every entry is flagged false here, so the popup opens with no entry the user can
            // tap.
            5 -> { // invisible all
                menuCopy?.bindVisible(false)
                menuViewDetails?.bindVisible(false)
                menuDelete?.bindVisible(false)
                menuReport?.bindVisible(false)
                menuDownload?.bindVisible(false)
                dividingLine0?.bindVisible(false)
                dividingLine1?.bindVisible(false)
                dividingLine2?.bindVisible(false)
                dividingLine3?.bindVisible(false)
            }

           6 -> { // delete visible
               menuCopy?.bindVisible(false)
               menuViewDetails?.bindVisible(false)
               menuDelete?.bindVisible(true)
               menuReport?.bindVisible(false)
               menuDownload?.bindVisible(false)
               dividingLine0?.bindVisible(false)
               dividingLine1?.bindVisible(false)
               dividingLine2?.bindVisible(false)
               dividingLine3?.bindVisible(false)
            }

            7 -> { // details, report and download visible
                menuCopy?.bindVisible(false)
                menuViewDetails?.bindVisible(true)
                menuDelete?.bindVisible(false)
                menuReport?.bindVisible(true)
                menuDownload?.bindVisible(true)
                dividingLine0?.bindVisible(false)
                dividingLine1?.bindVisible(false)
                dividingLine2?.bindVisible(true)
                dividingLine3?.bindVisible(true)
            }
        }
        // Report is only offered on the google and huawei channels
        val hasGoogle: Boolean = AppHelper.isInstallChannel("google", context)
        val hasHuawei: Boolean = AppHelper.isInstallChannel("huawei", context)
        // This check runs after the when, so it overrides the mode. On other channels, mode 7 ends
        // with details, download and dividingLine3, and mode 3 ends with copy alone. If this check
        // ran before the when, the branches that turn report on would switch it back on.
        if (!hasGoogle && !hasHuawei) {
            dividingLine2?.bindVisible(false)
            menuReport?.bindVisible(false)
        }

    }

    /**
     * The popup library uses this as its content layout. Each id that A looks up must be in this
     * layout, or that entry is skipped.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.layout_chat_pop_menu
    }

    companion object

}
