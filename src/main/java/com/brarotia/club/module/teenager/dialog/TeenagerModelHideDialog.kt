/*
 * Presents a centered popup with a header image and three text buttons, each of which dismisses
 * the popup after its own effect. The ignore button writes a device setting through DeviceSettings
 * with no caller callback. The view-detail and cancel buttons hand control back to the caller
 * through the lambdas given at construction.
 */
package com.brarotia.club.module.teenager.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.brarotia.club.R
import com.brarotia.club.utils.DeviceSettings
import app.image.RoundedCornersTransformation
import app.image.loadWithTransformsAndPlaceholder
import app.util.DensityUtils

@SuppressLint("ViewConstructor")
class TeenagerModelHideDialog(
    context: Context,
    private val viewDetailAction: () -> Unit,
    private val cancelAction: () -> Unit,
) : CenterPopupView(context) {
    var imageHeader : ImageView? = null
    var ignore : TextView? = null
    var viewDetail : TextView? = null
    var cancel : TextView? = null

    /**
     * The four view fields are filled only here, after super.A(), and stay null before this runs.
     */
    override fun A() {
        super.A()
        imageHeader = findViewById(R.id.image_header)
        ignore = findViewById(R.id.ignore)
        viewDetail = findViewById(R.id.view_detail)
        cancel = findViewById(R.id.cancel_button)

        imageHeader?.loadWithTransformsAndPlaceholder(
            R.mipmap.ic_teenager_mode_hint, R.drawable.bg_btn_white1_radius5,
            RoundedCornersTransformation(context, DensityUtils.dpToPx(5).toFloat(), true, true, false, false)
        )
        // This is the only button that stores state, and the caller is not told about it.
        ignore?.setOnClickListener { DeviceSettings.setIgnoreTeenagerMode(true); dismiss() }
        viewDetail?.setOnClickListener { viewDetailAction.invoke(); dismiss() }
        cancel?.setOnClickListener { cancelAction.invoke(); dismiss() }
    }

    override fun getImplLayoutId() = R.layout.dialog_teenager_mode_hint
}
