/*
 * Asks the user which kind of message to send. Image reports 1 and audio reports 2 to
 * onTypeSelected, while cancel reports nothing. Every option closes the dialog.
 */
package com.brarotia.club.module.setting.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import base.BaseDialog
import com.brarotia.club.R

class MsgTypeDialog(
    private val onTypeSelected: ((type: Int) -> Unit)?
) : BaseDialog() {

    companion object {
        fun show(manager: FragmentManager, onTypeSelected: (type: Int) -> Unit) {
            MsgTypeDialog(onTypeSelected)
                .showIn(manager)
        }
    }

    override val implLayoutId: Int
        get() = R.layout.dialog_social_chat_more_msg_type

    override fun onBindView(view: View) {
        view.findViewById<TextView>(R.id.msg_type_image).setOnClickListener {
            onTypeSelected?.invoke(1)
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
            // fragment state has been saved.
            dismissAllowingStateLoss()
        }

        view.findViewById<TextView>(R.id.msg_type_audio).setOnClickListener {
            onTypeSelected?.invoke(2)
            dismissAllowingStateLoss()
        }

        view.findViewById<TextView>(R.id.select_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

}
