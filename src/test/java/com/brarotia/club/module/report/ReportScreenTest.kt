/*
 * Opens the report screen with a comment passed as JSON and report type 0, picks a reason, submits
 * it, and checks the report the stub server stored. The rule signs out and closes screens after
 * the test.
 */
package com.brarotia.club.module.report

import android.content.Intent
import com.brarotia.club.R
import com.brarotia.club.application.AppRunner
import com.brarotia.club.module.setting.SocialScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Report a comment from the report screen, as a comment's menu opens it. */
@RunWith(RobolectricTestRunner::class)
class ReportScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    @get:Rule val signOut = SocialScreens.SignOutAndClose()

    @Test
    fun reportsACommentWithTheChosenReason() {
        val me = AppRunner.signIn("Dee")
        // The id 77 in this JSON is what must come back as the report's content_id.
        val comment = """{"id":77,"userId":5,"userName":"Bob","text":"rude words","time":0,"role":0,"avatarUrl":""}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java)
            .putExtra("report_json", comment).putExtra("report_type", 0)
        val screen = SocialScreens.start(intent)
        SocialScreens.tap(screen, "Abuse or harassment")
        // The title text acts as the submit control here.
        screen.findViewById<android.view.View>(R.id.title_text).performClick()
        // Waits for a report from this user first, because the last report is only read after
        // that.
        assertTrue(AppRunner.idleUntil { SocialScreens.state.reports.any { it["reporter"] == me.id.toString() } })
        val report = SocialScreens.state.reports.last()
        // Compares the reporter's id, the reason and content type codes as the server received
        // them, and the comment's id, in that order.
        assertEquals(listOf(me.id.toString(), "2", "12", "77"),
            listOf(report["reporter"], report["report_type"], report["content_type"], report["content_id"]))
        // The screen finishes after a successful submission.
        assertTrue(AppRunner.idleUntil { screen.isFinishing })
    }
}
