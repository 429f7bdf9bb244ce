/*
 * Shows a LoadingCancelablePopupView through XPopup on a bare activity, clicks its cancel button,
 * and checks that the callback ran once and the popup closed. Back-press dismissal is turned off,
 * so only the button can close it here.
 */
package com.brarotia.club.view.dialog

import android.app.Activity
import android.view.View
import com.brarotia.club.R
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The cancelable loading popup: its cancel button tells the listener and closes the popup. */
@RunWith(RobolectricTestRunner::class)
class LoadingCancelablePopupViewTest {
    @Test
    fun cancelTellsTheListenerAndDismisses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var cancels = 0
        // Built with 0 as its second argument, for which the test expects the title view to be
        // hidden.
        val popup = LoadingCancelablePopupView(activity, 0)
        popup.setCallback { cancels++ }
        XPopup.Builder(activity).dismissOnBackPressed(false).asCustom(popup).show()
        // Showing runs through the main looper, which must be idled before isShow turns true.
        ShadowLooper.idleMainLooper()
        assertTrue(popup.isShow)
        assertEquals(View.GONE, popup.findViewById<View>(R.id.tv_title).visibility)

        popup.findViewById<View>(R.id.cancel_button).performClick()

        assertEquals(1, cancels)
        assertFalse(popup.isShow)
    }
}
