/*
 * Shows a confirm/cancel prompt as a dialog fragment. show() keeps the listener on the instance,
 * puts the message in the arguments Bundle and shows the fragment. bindView then reads the message
 * back, rounds the view's corners, fills in the text and wires each button to call its listener
 * method before dismissing.
 */
package com.brarotia.club.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.brarotia.club.R
import com.brarotia.club.utils.DisplayUtils
import com.brarotia.club.view.roundlayout.RoundOutlineHelper
import com.brarotia.club.view.widget.BaseDialogFragment

/**
 * 确认提示弹框
 */
class ConfirmTipDialog(private val listener: ConfirmTipListener) : BaseDialogFragment() {

    // Used by the fragment manager on restore; a restored instance has no caller listener.
    constructor() : this(object : ConfirmTipListener {
        override fun onConfirm() {}
        override fun onCancel() {}
    })

    companion object {
        fun show(
            manager: FragmentManager,
            message: String,
            listener: ConfirmTipListener
        ) {
            val dialog = ConfirmTipDialog(listener)

            val arguments = Bundle()
            // The key "message" must match the one bindView reads. The text sits in the arguments,
            // so it survives fragment recreation, while the listener does not.
            arguments.putString("message", message)
            dialog.arguments = arguments

            dialog.show(manager, "ConfirmTipDialog")
        }
    }

    interface ConfirmTipListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_confirm_tip
    }

    override fun bindView(view: View) {
        val message = arguments?.getString("message")
        // TextUtils.isEmpty is true for both null and "", so show(manager, "", listener) takes the
        // else branch and dismisses without calling either callback.
        if (!TextUtils.isEmpty(message)) {
            RoundOutlineHelper(view).apply {
                onRadiusChanged(DisplayUtils.dpToPx(5.toFloat()))
            }
            val messageView: TextView = view.findViewById(R.id.message)
            messageView.text = message

            val confirmView: TextView = view.findViewById(R.id.confirm)
            confirmView.setOnClickListener {
                listener.onConfirm()
                dismissAllowingStateLoss()
            }
            val cancelView: TextView = view.findViewById(R.id.cancel)
            cancelView.setOnClickListener {
                listener.onCancel()
                dismissAllowingStateLoss()
            }
        } else {
            dismissAllowingStateLoss()
        }
    }
}
