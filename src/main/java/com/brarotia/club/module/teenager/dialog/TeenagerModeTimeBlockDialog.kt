/*
 * Shows a centered popup that loads a header image with a placeholder and, when its close text is
 * tapped, runs the caller's closeAction and then dismisses itself.
 */
package com.brarotia.club.module.teenager.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.brarotia.club.R
import app.image.RoundedCornersTransformation
import app.image.loadWithTransformsAndPlaceholder
import app.util.DensityUtils

@SuppressLint("ViewConstructor")
class TeenagerModeTimeBlockDialog(
    context: Context,
    private val closeAction: () -> Unit,
) : CenterPopupView(context) {
    var headerImg : ImageView? = null
    var closeBtn : TextView? = null

    /**
     * Both views are looked up only after super.A() returns, so the fields stay null until then;
     * the ?. calls skip image loading and click wiring if an id is absent from the layout.
     */
    override fun A() {
        super.A()
        headerImg = findViewById(R.id.time_block_img)
        closeBtn = findViewById(R.id.time_block_close)

        headerImg?.loadWithTransformsAndPlaceholder(
            R.mipmap.ic_teenager_time_block_bg, R.drawable.bg_btn_white1_radius5,
            RoundedCornersTransformation(context, DensityUtils.dpToPx(5).toFloat(), true, true, false, false))
        closeBtn?.setOnClickListener { closeAction.invoke(); dismiss() }
    }
    /**
     * Supplies the layout whose ids A() looks up.
     */
    override fun getImplLayoutId() = R.layout.dialog_teenager_mode_time_block
}
