/*
 * Shows a description text passed in through the fragment arguments under the key "desc", with a
 * close icon that dismisses the dialog.
 */
package com.brarotia.club.module.setting.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import base.BaseDialog
import com.brarotia.club.R

class UserInfoDescDialog : BaseDialog() {
    companion object {
        fun show(manager: FragmentManager, desc: String?) {
            UserInfoDescDialog()
                .also {
                    // Keeping the text in the arguments Bundle lets it survive when the system
                    // recreates the fragment.
                    it.arguments = Bundle().also { bundle ->
                        bundle.putString("desc", desc)
                    }
                }
                .showIn(manager)
        }
    }

    override val implLayoutId: Int
        get() = R.layout.dialog_social_user_info_desc_more

    override fun onBindView(view: View) {
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismissAllowingStateLoss()
        }

        arguments?.also {
            val desc = it.getString("desc")
            // A null description leaves the layout's default text in place.
            if (desc != null) {
                view.findViewById<TextView>(R.id.desc)?.text = desc
            }
        }
    }

}
