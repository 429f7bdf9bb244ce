package app.live

import com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel

import android.os.Looper
import app.feature.AppSettingRepository
import app.live.LiveRepository
import app.util.AppConfig
import cache.CacheManager
import com.blankj.utilcode.util.Utils
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel.Companion.PUSH_STATE
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.UserRepo
import network.ApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signing.ParamSigner
import stubs.server.LiveStore
import stubs.server.LoginStore
import stubs.server.StubServer

/** Job 83: an artist opens the room, starts, pauses and ends a push, and the server's room state follows. */
@RunWith(RobolectricTestRunner::class)
class LivePushStreamViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("club.api.baseUrl")
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun startPauseAndEndAPush() {
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        System.setProperty("club.api.baseUrl", server.start())
        val artist = LoginStore.create("artist").also { LoginStore.sessions["sk-artist"] = it }
        SkManager().sk = "sk-artist"
        val api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        val signer = ParamSigner()
        val db = WaClubDatabase.getDatabase(app)!!
        val userRepo = UserRepo(app, api, db.userDao(), SkManager(), AccessTokenManager(), signer)
        val vm = LivePushStreamViewModel(userRepo, LiveRepository(api, signer, db.liveGiftDao()), AppSettingRepository(api, signer))

        vm.fetchLiveRoomInfo { error("no room") }
        await { vm.rtmpUrl.value!!.isNotEmpty() }
        assertEquals("rtmp://127.0.0.1/live/${artist.id}", vm.rtmpUrl.value)
        assertEquals(PUSH_STATE.PUSH_STATE_DISABLE_AUDIENCE, vm.pushState.value)

        vm.updatePushContent("tonight")
        for (state in listOf(PUSH_STATE.PUSH_STATE_PUSHING, PUSH_STATE.PUSH_STATE_PAUSE, PUSH_STATE.PUSH_STATE_END)) {
            vm.updateRecordState(state)
            await { LiveStore.rooms[artist.id]?.first == state.value }
        }
        assertEquals("tonight", LiveStore.rooms[artist.id]?.second)
    }
}
