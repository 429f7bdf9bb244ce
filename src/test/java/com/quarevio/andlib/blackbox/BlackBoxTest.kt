package com.quarevio.andlib.blackbox

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A crash is written to the box's files at once; a disabled box writes nothing. */
@RunWith(RobolectricTestRunner::class)
class BlackBoxTest {
    private fun boxFilesMention(text: String): Boolean =
        BoxFiles.rootDir()?.walk()?.any { it.isFile && it.readText().contains(text) } == true

    @Test
    fun crashIsRecordedOnlyWhenTheBoxIsEnabled() {
        val app = RuntimeEnvironment.getApplication()
        BlackBox.init(app, BoxConfig.Builder().setEnabled(false).build())
        BlackBox.recordCrash(IllegalStateException("quiet failure"))
        assertFalse(boxFilesMention("quiet failure"))

        BlackBox.init(app, BoxConfig.Builder().setEnabled(true).setFlushOnWrite(false).build())
        BlackBox.recordCrash(IllegalStateException("boom in onCreate"))
        assertTrue(boxFilesMention("boom in onCreate"))
    }

    /** With the app's own box (enabled, no flush on write), a tapped log opens as text. */
    @Test
    fun aTappedLogOpensInTheViewer() {
        BlackBox.recordCrash(IllegalStateException("boom"))
        val screen = Robolectric.buildActivity(BoxDataActivity::class.java).setup().get()
        fun tapFirstRow() = AppRunner.idleUntil {
            screen.findViewById<RecyclerView>(R.id.box_data_activity_layout_recycler).getChildAt(0)?.performClick() == true
        }
        assertTrue(tapFirstRow())  // the crash's folder
        assertTrue(tapFirstRow())  // its log
        assertEquals(Intent.ACTION_VIEW, AppRunner.nextStarted(5000)?.action)
    }
}
