package com.brarotia.club.module.notification.viewmodel

import android.os.Looper
import app.notification.DateHeader
import app.notification.NoticeItem
import app.notification.NotificationDivider
import app.notification3.NotificationRepository
import app.util.AppConfig
import cache.CacheManager
import com.blankj.utilcode.util.Utils
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signing.ParamSigner
import stubs.server.HomeEndpoints
import stubs.server.HomeState
import stubs.server.StartState
import stubs.server.StubServer

/** Jobs 102–104: the notification page lists the server's notices under date headers, marks where the unread end, and opening it marks all read. */
@RunWith(RobolectricTestRunner::class)
class NotificationViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("club.api.baseUrl")
    }

    @Test
    fun listsNoticesUnderDatesAndMarksThemRead() {
        HomeEndpoints.state = HomeState()
        StartState.reset()
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        System.setProperty("club.api.baseUrl", server.start())
        val api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        val signer = ParamSigner()
        val repo = NotificationRepository(api, signer)
        val userRepo = UserRepo(app, api, WaClubDatabase.getDatabase(app)!!.userDao(), SkManager(), AccessTokenManager(), signer)
        val vm = NotificationViewModel(repo, userRepo)
        assertEquals(3, runBlocking { repo.getUnreadCount() }.content?.num)

        var done = false
        vm.fetchNotificationData(false) { done = true }
        val end = System.currentTimeMillis() + 5000
        while (!done || runBlocking { repo.getUnreadCount() }.content?.num != 0) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val list = vm.notifications.value!!
        assertEquals(4, list.count { it is NoticeItem })
        assertTrue(list.first() is DateHeader)
        // The divider follows the last of the three unread notices, before the one already read.
        val lastUnread = list.indexOfLast { it is NoticeItem && !it.isRead() }
        assertTrue(list[lastUnread + 1] is NotificationDivider)
        assertEquals(0, vm.status.value)
    }
}
