package com.quarevio.andlib.blackbox

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
}
