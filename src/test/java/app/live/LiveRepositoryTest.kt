/*
 * Tests LiveRepository and PayRepository against a stub server started in each test: a fan's view
 * of the room the artist set up, and a gift that the coin balance cannot pay for, before and after
 * an unpaid coin order. signIn makes a session key current and builds new repositories for it, so
 * the user changes whenever it is called again.
 */
package app.live

import app.data.PayRepository
import app.util.AppConfig
import cache.CacheManager
import com.blankj.utilcode.util.Utils
import com.brarotia.club.database.WaClubDatabase
import com.brarotia.club.module.live.bean.GiftsDataBean
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.SkManager
import kotlinx.coroutines.runBlocking
import network.ApiFactory
import network.ResponseUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signing.ParamSigner
import stubs.server.LoginStore
import stubs.server.StubServer

/** The live repositories: a room and its state, gifts paid in coins, unpaid coin orders. */
@RunWith(RobolectricTestRunner::class)
class LiveRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer()

    /**
     * The base URL property is cleared so that a later test does not send requests to this stopped
     * server.
     */
    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("club.api.baseUrl")
    }

    /**
     * getOrPut leaves an existing session in place, so an account registered under sk earlier is
     * kept, not replaced.
     */
    private fun signIn(sk: String): Pair<LiveRepository, PayRepository> {
        Utils.init(app)
        CacheManager.instance.init(app, app.filesDir.absolutePath + "/mmkv")
        LoginStore.sessions.getOrPut(sk) { LoginStore.create(sk) }
        SkManager().sk = sk
        val api = ApiFactory(app, SkManager(), AccessTokenManager(), AppConfig())
        val db = WaClubDatabase.getDatabase(app)!!
        return LiveRepository(api, ParamSigner(), db.liveGiftDao()) to PayRepository(api, ParamSigner())
    }

    /** A fan's room shows the state the artist set, with the stream the player takes. */
    @Test
    fun aRoomShowsTheArtistsState() = runBlocking {
        // The server starts inside each test, and its URL is set before signIn builds the
        // ApiFactory.
        System.setProperty("club.api.baseUrl", server.start())
        // The artist account is registered under "sk-artist" first, so signIn's getOrPut keeps it
        // instead of creating an account named after the key, and artist.id is the room's id.
        val artist = LoginStore.create("artist").also { LoginStore.sessions["sk-artist"] = it }
        val (live, _) = signIn("sk-artist")
        // The artist sets status 3 and the text "tonight"; the fan must see this status.
        assertTrue(ResponseUtils.isSuccess(live.updateLiveState(3, "tonight")))
        val (fanLive, _) = signIn("sk-fan")
        val room = fanLive.getLiveInfo(artist.id).content!!
        assertEquals(3, room.status)
        // The room's chatroom id is the artist's account id.
        assertEquals(artist.id, room.chatroom_id)
        // The third stream entry is the one checked to hold an FLV URL.
        assertTrue(room.play_info.streams[2].flv.endsWith(".flv"))
    }

    /** A gift beyond the coins is refused, and a coin order stays unpaid, so it still is. */
    @Test
    fun giftsNeedCoinsThatAnUnpaidOrderDoesNotGive() = runBlocking {
        System.setProperty("club.api.baseUrl", server.start())
        val (live, pay) = signIn("sk-fan")
        val gifts = live.getGiftsData(1).content as GiftsDataBean
        // The first gift whose value is above 0, so sending it needs coins.
        val echoGift = gifts.gift_list.first { it.value > 0 }
        assertEquals(0, gifts.user_account_balance.echo_value)
        // With a balance of 0, the send is refused.
        assertFalse(ResponseUtils.isSuccess(live.sendGift(echoGift.id, 1, 1)))

        val sku = pay.getCoinSkus().content!!.echo_skus.first()
        // Creating the order succeeds, but nothing pays it.
        assertTrue(ResponseUtils.isSuccess(pay.createOrder(sku.id.toString(), "1")))
        assertFalse(ResponseUtils.isSuccess(live.sendGift(echoGift.id, 1, 1)))
        // An unpaid order adds no coins, so the balance stays 0 and the gift is still refused.
        assertEquals(0, (live.getGiftsData(1).content as GiftsDataBean).user_account_balance.echo_value)
    }
}
