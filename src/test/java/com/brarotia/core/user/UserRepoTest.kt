/*
 * Exercises UserRepo against the Room database and the stores that SkManager and
 * AccessTokenManager read. One repository logs in, and a second, separately built one reads the
 * user back, so the state lives in storage rather than in either instance; new manager objects
 * likewise see the saved sk and token. deleteUser then removes the single stored row and clears
 * both values. A second test checks the cookies that refreshCookies sets when no user is stored.
 */
package com.brarotia.core.user

import android.app.Application
import android.webkit.CookieManager
import org.robolectric.RuntimeEnvironment
import app.util.AppConfig
import cache.CacheManager
import com.blankj.utilcode.util.Utils
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signing.ParamSigner

/** Logging in stores the user, session key and token so that a new repository reads them back; logging out clears them. */
@RunWith(RobolectricTestRunner::class)
class UserRepoTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new repository with new managers, so they share only the database and
     * whatever the managers persist.
     */
    private fun repo(): UserRepo {
        val dao = WaClubDatabase.getDatabase(app)!!.userDao()
        return UserRepo(app, ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig()), dao, SkManager(), AccessTokenManager(), ParamSigner())
    }

    @Test
    fun loginIsStoredAndLogoutClearsIt() {
        Utils.init(app)
        // The cache gets a directory under filesDir before any manager reads or writes.
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        val first = repo()
        val second = repo()
        val user = UserInfoBean(
            is_new_user = false, sk = "sk-9", access_token = "token-9", expires_in = 3600, is_teenager_mode = true,
            user_info = UserInfo(avatar = Avatar("", 0, 0, 0, 0, url_pattern = "a.png"), avatar_decoration = null,
                id = 42, name = "Ann", role = 1, unread_count = 3)
        )
        // Blocks until login has finished, so the reads below see its writes.
        runBlocking(Dispatchers.IO) { first.login(user) }

        val stored = runBlocking(Dispatchers.IO) { second.userDao.getCurrent()!! }
        assertEquals(42, stored.id)
        assertEquals("Ann", stored.name)
        assertTrue(stored.is_teenager_mode)
        assertTrue(runBlocking(Dispatchers.IO) { second.isTeenagerMode() })
        assertEquals("sk-9", SkManager().sk)
        assertEquals("token-9", AccessTokenManager().accessToken)

        // deleteUser returns the number of rows removed: one, the user stored above.
        assertEquals(1, runBlocking { second.deleteUser() })
        assertNull(runBlocking(Dispatchers.IO) { second.userDao.getCurrent() })
        assertNull(SkManager().sk)
        assertNull(AccessTokenManager().accessToken)
    }

    /** With no user signed in, the web pages get no session cookies rather than ones that read "null". */
    @Test
    fun cookiesWithNoUserCarryNoSession() {
        Utils.init(app)
        repo().refreshCookies()
        // Cookies are read back for the domain named here.
        val cookies = CookieManager.getInstance().getCookie(".service.example")
        assertTrue(cookies, cookies.contains("platform="))
        // The whole cookie string is the failure message, so a failing run shows what was set.
        assertFalse(cookies, cookies.contains("sk=null") || cookies.contains("token=null") || cookies.contains("user_id=null"))
    }
}
