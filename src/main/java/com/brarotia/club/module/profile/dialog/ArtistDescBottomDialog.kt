/*
 * A bottom popup that shows a given description with a close button, using the single popupHeight
 * passed in as its maximum, popup and minimum height.
 */
package com.brarotia.club.module.profile.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R

@SuppressLint("ViewConstructor")
class ArtistDescBottomDialog(
    context: Context,
    private val description: String,
    private val popupHeight: Int
) : BottomPopupView(context) {

    /**
     * Nullable because the views are looked up only in A(); the safe calls below skip wiring if an
     * id is not found in the layout.
     */
    private var closeButton: ImageView? = null
    private var descView: TextView? = null

    override fun A() {
        super.A()
        closeButton = findViewById(R.id.close)
        descView = findViewById(R.id.desc)

        closeButton?.setOnClickListener { view ->
            onCloseClick(view)
        }

        descView?.text = description
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        // The popup is dismissed first, then the analytics helper records the click on the same
        // view.
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_artist_desc
    }

    /**
     * All three height overrides return popupHeight, so the maximum and minimum coincide whatever
     * the description length.
     */
    override fun getMaxHeight(): Int {
        return popupHeight
    }

    override fun getPopupHeight(): Int {
        return popupHeight
    }

    override fun getMinimumHeight(): Int {
        return popupHeight
    }
}
