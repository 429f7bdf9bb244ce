package app.live

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import stubs.server.LoginStore
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** Jobs 80 and 81 on the server stand-in: the gift list, a gift refused without coins, the SKUs and an unpaid order. */
class LiveServerTest {
    private val server = StubServer()
    private lateinit var base: String

    @Before fun start() {
        base = server.start()
        LoginStore.sessions["sk-live"] = LoginStore.create("fan")
    }

    @After fun stop() = server.stop()

    private fun call(method: String, path: String, form: String? = null): JsonObject {
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("sk", "sk-live")
        if (form != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(form.toByteArray()) }
        }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    @Test fun giftsCostCoinsAndCoinOrdersStayUnpaid() {
        val gifts = call("GET", "api/app/live/gift_list?live_id=1")
        assertEquals(0, gifts["content"].asJsonObject["user_account_balance"].asJsonObject["echo_value"].asInt)
        assertEquals("ok", call("POST", "api/app/live/send_gift", "gift_id=1&live_id=1&quantity=1")["status"].asString)
        val refused = call("POST", "api/app/live/send_gift", "gift_id=2&live_id=1&quantity=1")
        assertEquals("4001", refused["code"].asString)
        assertEquals(2, call("GET", "api/app/user/coin/skus")["content"].asJsonObject["echo_skus"].asJsonArray.size())
        assertEquals("ok", call("POST", "api/app/user/coin/buy", "goods_id=1&pay_channel=alipay")["status"].asString)
        // The order is unpaid: the balance stays at 0 and the gift is still refused.
        assertEquals("4001", call("POST", "api/app/live/send_gift", "gift_id=2&live_id=1&quantity=1")["code"].asString)
        call("PUT", "api/app/live/artist_room_info", "state=3&push_content=hi")
        assertEquals(3, call("GET", "api/app/live/artist_room_info")["content"].asJsonObject["status"].asInt)
    }
}
