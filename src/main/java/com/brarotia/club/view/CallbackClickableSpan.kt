/*
 * A ClickableSpan that runs the supplied callback when tapped, then reports the click through
 * SensorsDataAutoTrackHelper, and draws its text in the given color with no underline.
 */
package com.brarotia.club.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CallbackClickableSpan(
    private val callback: () -> Unit,
    private val color: Int
) : ClickableSpan() {

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // The callback runs before tracking, so a callback that throws skips trackViewOnClick.
        callback.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
