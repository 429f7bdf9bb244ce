package app.live

import com.brarotia.club.module.live.viewmodel.LivePushStreamViewModel

import android.os.Looper
import com.brarotia.club.application.AppRunner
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
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.live.bean.GroupMessageBean
import com.brarotia.club.module.live.bean.User
import com.brarotia.core.user.Avatar
import com.brarotia.core.user.UserInfo
import com.brarotia.core.user.UserInfoBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import app.live.message.UserInfoComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import stubs.imsdk.ImService
import util.AppConstants
import java.time.Duration

/** An artist opens the room, starts, pauses and ends a push, and the server's room state follows. */
@RunWith(RobolectricTestRunner::class)
class LivePushStreamViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer()

    /**
     * A second IM client, separate from the SDK singleton that the view model uses, acts as the
     * viewer.
     */
    private val fan = ImService.newClient()

    /**
     * Both IM clients are logged out and both system properties are cleared, so a later test in
     * the JVM does not inherit this test's server or IM app id.
     */
    @After
    fun tearDown() {
        V2TIMManager.getInstance().logout(null)
        fan.logout(null)
        server.stop()
        System.clearProperty("club.api.baseUrl")
        System.clearProperty("club.im.sdkAppId")
    }

    /**
     * Fails the test with "timed out" when the condition is still false once idleUntil's default
     * timeout has passed.
     */
    private fun await(done: () -> Boolean) = check(AppRunner.idleUntil(done = done)) { "timed out" }

    /**
     * Set by openRoom; the danmaku test also uses it to sign in.
     */
    private lateinit var userRepo: UserRepo

    /**
     * Order matters here: utilities and the cache start first, the base URL is set before
     * ApiFactory is built, and the artist's session exists before it becomes the current key. The
     * room counts as open only once rtmpUrl is non-empty; a failed room fetch throws through the
     * callback.
     */
    private fun openRoom(): Pair<stubs.server.Account, LivePushStreamViewModel> {
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        System.setProperty("club.api.baseUrl", server.start())
        val artist = LoginStore.create("artist").also { LoginStore.sessions["sk-artist"] = it }
        SkManager().sk = "sk-artist"
        val api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        val signer = ParamSigner()
        val db = WaClubDatabase.getDatabase(app)!!
        userRepo = UserRepo(app, api, db.userDao(), SkManager(), AccessTokenManager(), signer)
        val vm = LivePushStreamViewModel(userRepo, LiveRepository(api, signer, db.liveGiftDao()), AppSettingRepository(api, signer))
        vm.fetchLiveRoomInfo { error("no room") }
        await { vm.rtmpUrl.value!!.isNotEmpty() }
        return artist to vm
    }

    @Test
    fun startPauseAndEndAPush() {
        val (artist, vm) = openRoom()
        // The push URL ends with the artist's account id.
        assertEquals("rtmp://127.0.0.1/live/${artist.id}", vm.rtmpUrl.value)
        // A newly opened room starts in the DISABLE_AUDIENCE state.
        assertEquals(PUSH_STATE.PUSH_STATE_DISABLE_AUDIENCE, vm.pushState.value)

        vm.updatePushContent("tonight")
        // Each state is set and then awaited on the server, which stores a room as a pair of
        // status and content, so the steps reach it in order.
        for (state in listOf(PUSH_STATE.PUSH_STATE_PUSHING, PUSH_STATE.PUSH_STATE_PAUSE, PUSH_STATE.PUSH_STATE_END)) {
            vm.updateRecordState(state)
            await { LiveStore.rooms[artist.id]?.first == state.value }
        }
        assertEquals("tonight", LiveStore.rooms[artist.id]?.second)
    }

    /** On the artist's side: signed in to the room's IM group, the artist sees a viewer's danmaku and the count. */
    @Test
    fun aViewersDanmakuReachesTheArtistsRoom() {
        // Set before openRoom, since AppConstants.imSdkAppId reads the property on each access.
        System.setProperty("club.im.sdkAppId", "1400000001")
        val (artist, vm) = openRoom()
        // The artist's profile is stored through the repository's login, so that the IM login can
        // use it.
        val me = UserInfo(Avatar("", 0, 0, 0, 0, url_pattern = ""), null, artist.id, artist.name, 1, 0)
        runBlocking(Dispatchers.IO) { userRepo.login(UserInfoBean(false, "sk-artist", user_info = me, is_teenager_mode = false)) }
        await { userRepo.getUserInfo() != null }
        V2TIMManager.getInstance().initSDK(app, AppConstants.imSdkAppId, V2TIMSDKConfig(), null)
        var joined = false
        // The group is joined only from the login callback, and joined is set only after the join
        // succeeds.
        vm.loginIM { vm.joinGroup { joined = true } }
        await { joined }
        vm.startGroupListening {}
        vm.startIMCommentLoopNotification()
        vm.startLiveNumbersCount()

        // The fan joins the group named by the view model's chatroom id.
        val room = vm.chatroomId.toString()
        fan.initSDK(app, AppConstants.imSdkAppId, V2TIMSDKConfig(), null)
        fan.login("77", ImService.genUserSig(AppConstants.imSdkAppId, "77", 600), null)
        fan.joinGroup(room, "", null)
        val danmaku = GroupMessageBean("hello", User("", 77, "fan", 0, null), 0)
        // The danmaku goes as a custom group message holding a GroupMessageBean in JSON, which the
        // artist's listener decodes.
        fan.sendGroupCustomMessage(GsonUtils.toJson(danmaku).toByteArray(), room, 1, null)
        // Six seconds of looper time let the comment loop and the viewer counter run their
        // scheduled work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        assertEquals("hello", (vm.commentList.value!!.single() as UserInfoComment).content)
        // The expected count of 2 matches the two group members here, the artist and the fan.
        assertEquals(2, vm.liveNumbers.value)
    }
}
