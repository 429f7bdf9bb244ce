/*
 * Opens the all-clubs list with the clubs that the home page request returns, passed as JSON the
 * way the list reads them. The test then taps the first club and leaves the list by its toolbar
 * arrow. The signed-in user comes from the SignedIn rule.
 */
package com.brarotia.club.module.club

import android.content.Intent
import app.data.HomeRepository
import app.home.converter.AllClubsData
import app.util.AppConfig
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.application.AppRunner
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signing.ParamSigner

/** All my clubs, opened with the clubs of the home page as HomeFragment hands them on, one opened, and the list left by its back arrow. */
@RunWith(RobolectricTestRunner::class)
class AllClubsScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun point() { AppRunner.pointApp() }
    }

    /**
     * As a rule, SignedIn signs the user in before the test body runs.
     */
    @get:Rule val user = AppRunner.SignedIn("Gus")

    @Test
    fun aClubOfTheListOpens() {
        val app = RuntimeEnvironment.getApplication()
        // The home page is fetched on the IO dispatcher and blocked on, so the list gets the clubs
        // the server actually returns.
        val home = runBlocking(Dispatchers.IO) {
            HomeRepository(ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig()), ParamSigner()).getHomePage().content!!
        }
        val clubs = AllClubsData(home.clubs.toMutableList())
        // The clubs travel to the screen as JSON under PARAM_ALL_CLUBS_JSON.
        val screen = AppRunner.start(Intent(app, AllClubsActivity::class.java).putExtra("PARAM_ALL_CLUBS_JSON", GsonUtils.toJson(clubs)))
        val name = clubs.items[0].club_info.name
        assertTrue(ClubScreens.shows(screen, name))
        // The tap goes to the row's click_area view rather than to the row itself.
        ClubScreens.click(ClubScreens.row(screen, name), com.brarotia.club.R.id.click_area)
        val next = AppRunner.nextStarted()!!
        assertEquals(ClubActivity::class.java.name, next.component!!.className)
        // club_id must carry the first club's id; 0 is the default when the extra is missing.
        assertEquals(clubs.items[0].club_info.id, next.getIntExtra("club_id", 0))
        // Back from the list by the title bar's arrow, next to its title.
        val bar = screen.findViewById<androidx.appcompat.widget.Toolbar>(com.brarotia.club.R.id.toolbar)
        assertEquals("All clubs", bar.title)
        (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<android.widget.ImageButton>().single().performClick()
        assertTrue(screen.isFinishing)
    }
}
