/*
 * Shows a bottom popup that asks the user to join a club (type 0) or confirms leaving it (type 1),
 * with the club avatar at the top. The setup override looks up the views, sets the texts for the
 * chosen type and wires each button to its optional callback followed by dismiss(). Any other type
 * value leaves the hint and button texts as the layout defines them, with only the close button
 * wired.
 */
package com.brarotia.club.module.club.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R
import app.image.loadCircleImage

@SuppressLint("ViewConstructor")
class IOClubDialog(
    context: Context,
    private val type: Int,
    private val clubName: String,
    private val avatarUrl: String,
    private val onPositive: (() -> Unit)? = null,
    private val onNegative: (() -> Unit)? = null,
    private val onClose: (() -> Unit)? = null
) : BottomPopupView(context) {
    private var ioImage: ImageView? = null
    private var hintText: TextView? = null
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null
    private var closeButton: ImageView? = null

    override fun A() {
        super.A()
        ioImage = findViewById(R.id.dialog_io_img)
        hintText = findViewById(R.id.dialog_io_hint)
        positiveButton = findViewById(R.id.dialog_io_positive)
        negativeButton = findViewById(R.id.dialog_io_negative)
        closeButton = findViewById(R.id.dialog_io_close)

        ioImage?.let { it.loadCircleImage(avatarUrl, R.mipmap.ic_default_avatar) }

        // Type 0: join prompt
        if (type == 0) {
            // Only the join hint includes clubName; the exit hint below is used without
            // formatting.
            hintText?.text = String.format(StringUtils.getString(R.string.join_club_format), clubName)
            positiveButton?.text = StringUtils.getString(R.string.join_club)
            // Join mode hides the negative button, leaving only the positive action and close.
            negativeButton?.visibility = View.GONE
            positiveButton?.setOnClickListener {
                onPositive?.invoke()
                dismiss()
            }
        }

        // Type 1: exit prompt
        if (type == 1) {
            hintText?.text = StringUtils.getString(R.string.exit_club_format)
            positiveButton?.text = StringUtils.getString(R.string.think_about_it)
            negativeButton?.visibility = View.VISIBLE
            negativeButton?.text = StringUtils.getString(R.string.exit_club_anyways)
            // In exit mode the positive button only dismisses; leaving runs only through the
            // negative button's onNegative.
            positiveButton?.setOnClickListener { v -> dismiss() }
            negativeButton?.setOnClickListener {
                onNegative?.invoke()
                dismiss()
            }
        }
        // In every mode, close runs onClose first and then dismiss().
        closeButton?.setOnClickListener {
            onClose?.invoke()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_club_io
    }

    companion object
}
