/*
 * Stand-in for the backend's membership, payment and teenager-mode endpoints (see StubServer). Orders are
 * created for known goods and stay unpaid (no payment channel can run here); store receipts are never verified.
 * Teenager mode is turned on with a 4-digit password and off only with the same one; time_sync keeps the
 * most time used today that a device reported. The on/off state is the one StartState keeps, so
 * teenager_mode_status agrees. Club announcements are served by id, each a page of the mobile site.
 */
package stubs.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object PaywebState {
    class Order(val id: Int, val user: String, val goodsId: Int, val channel: String, var paid: Boolean = false)

    /** Goods that can be ordered: id to (name, price in cents). */
    val goods = mapOf(1 to ("Monthly membership" to 1800), 2 to ("Yearly membership" to 16800))
    val orders = ConcurrentHashMap<Int, Order>()
    val nextOrder = AtomicInteger(1)
    /** Per user: the teenager-mode password while the mode is on, and the seconds used today. */
    val passwords = ConcurrentHashMap<String, String>()
    val usedSeconds = ConcurrentHashMap<String, Long>()
    /** Club announcements by id: title, and whether they take comments (each a page of the mobile site). */
    val announcements = mapOf(1 to ("Season tickets open" to false), 2 to ("Fan meeting" to true))

    fun reset() { orders.clear(); passwords.clear(); usedSeconds.clear(); nextOrder.set(1) }
}

/** A price in cents as the pages show it, in yuan with two decimals. */
private fun yuan(cents: Int) = "%.2f".format(cents / 100.0)

/**
 * An order's credential for its pay channel: channel 0 is WeChat Pay, which takes the fields of a pay request; channel 1
 * is Alipay, which takes an order string. Neither is signed with a merchant key (none can be had), and no payment ever
 * reaches the order.
 */
fun payCredential(channel: String, orderId: String, cents: Int, subject: String): Any =
    if (channel == "0") mapOf("appId" to "stub", "partnerId" to "stub", "prepayId" to "order$orderId",
        "packageValue" to "Sign=WXPay", "nonceStr" to java.util.UUID.randomUUID().toString().replace("-", ""),
        "timeStamp" to (System.currentTimeMillis() / 1000).toString(), "sign" to "")
    else listOf("app_id" to "stub", "method" to "alipay.trade.app.pay", "charset" to "utf-8", "version" to "1.0",
        "timestamp" to (System.currentTimeMillis() / 1000).toString(), "biz_content" to com.google.gson.Gson().toJson(
            mapOf("out_trade_no" to orderId, "total_amount" to yuan(cents), "subject" to subject)))
        .joinToString("&") { (k, v) -> k + "=" + java.net.URLEncoder.encode(v, "UTF-8") }

private fun payUser(req: Request): String = LoginStore.userOf(req)?.id?.toString() ?: ""

private fun needUser(req: Request): String =
    LoginStore.userOf(req)?.id?.toString() ?: throw ApiError("1012", "not signed in")

fun paywebEndpoints(server: StubServer) {
    val s = PaywebState

    server.route("GET", "api/app/membership/info") { req ->
        val target = req.need("target_user_id")
        val clubRec = ClubState.clubs[target.toIntOrNull()]
        // The caller's membership of the club asked for, as StartState holds it (the renew bar reads the same),
        // else the one that home's club list answers (HomeState's subscribed club, 30 days from now).
        val user = payUser(req)
        val held = StartState.memberships[user].orEmpty().firstOrNull { it.clubId == clubRec?.id }
            ?.takeIf { it.expiresAt > System.currentTimeMillis() }
            ?: HomeEndpoints.state.clubs.firstOrNull { it.id == clubRec?.id && it.subscribed && user.isNotEmpty() }
                ?.let { Membership(it.id, it.name, System.currentTimeMillis() + 30 * 86_400_000L + 3_600_000L) }
        mapOf("user" to mapOf("id" to target), "materials" to emptyList<Any>(),
            "membership" to mapOf("subscribed" to (held != null), "expires_at" to (held?.expiresAt ?: 0),
                "card_number" to held?.let { "No.${it.clubId}${user.padStart(4, '0')}" },
                "member_days_remaining" to (held?.let { (it.expiresAt - System.currentTimeMillis()) / 86_400_000L } ?: 0)),
            "club" to hosted(server, req, mapOf("id" to (clubRec?.id ?: 0), "name" to clubRec?.name,
                "vip_card_cover" to mapOf("url_pattern" to "club/$target/card.png", "original_url" to "club/$target/card.png"),
                "vip_card_back_cover" to mapOf("url_pattern" to "club/$target/card_back.png",
                    "original_url" to "club/$target/card_back.png"))))
    }
    server.route("GET", "api/app/membership/detail") { req ->
        val club = req.need("target_user_id")
        val clubRec = ClubState.clubs[club.toIntOrNull()]
        val user = payUser(req)
        mapOf("goods" to s.goods.map { (id, g) ->
                val price = yuan(g.second)
                mapOf("id" to id, "name" to g.first, "price" to price, "product_id" to "membership_$id", "type" to 1,
                    "desc" to g.first, "months" to if (id == 1) 1 else 12, "days" to if (id == 1) 30 else 365,
                    "background" to mapOf("ident" to "", "max_height" to 0, "max_width" to 0, "original_height" to 0,
                        "original_width" to 0, "url_pattern" to "", "original_url" to ""), "honor_membership" to false,
                    "display" to mapOf("title" to g.first, "display_price" to price, "original_price" to price,
                        "money_type" to "CNY", "desc" to "", "promotion" to "", "remark" to "", "strike_text" to "",
                        "preferential_desc" to "", "additional_desc" to "")) },
            "user" to mapOf("claps" to 0, "echos" to 0),
            "membership" to mapOf("subscribed" to s.orders.values.any { it.user == user && it.paid }),
            "club" to mapOf("id" to (club.toIntOrNull() ?: 0), "name" to clubRec?.name,
                "vip_rights" to clubRec?.rights.orEmpty().mapIndexed { n, (desc, abbr) ->
                    mapOf("id" to n + 1, "desc" to desc, "desc_abbr" to abbr,
                        "icon" to served(server, req, "club/$club/right${n + 1}.png")) },
                "vip_card_cover" to hosted(server, req, mapOf("ident" to "card.png", "max_height" to 400,
                    "max_width" to 640, "original_height" to 400, "original_width" to 640,
                    "url_pattern" to "club/$club/card.png", "original_url" to "club/$club/card.png"))))
    }
    server.route("POST", "api/app/pay/create_order") { req ->
        val user = needUser(req)
        val goodsId = req.need("goods_id").toIntOrNull()?.takeIf { it in s.goods } ?: throw ApiError("404", "no such goods")
        val channel = req.need("pay_channel")
        if (channel != "0" && channel != "1") throw ApiError("400", "no such pay channel")
        val order = PaywebState.Order(s.nextOrder.getAndIncrement(), user, goodsId, channel)
        s.orders[order.id] = order
        val (name, cents) = s.goods.getValue(goodsId)
        mapOf("credential" to payCredential(channel, order.id.toString(), cents, name))
    }
    server.route("POST", "api/app/pay/goods_state") { req ->
        val user = needUser(req)
        val goodsId = req.need("goods_id").toIntOrNull() ?: throw ApiError("400", "bad goods_id")
        val paid = s.orders.values.any { it.user == user && it.goodsId == goodsId && it.paid }
        if (!paid) throw ApiError("402", "order not paid")
        null
    }
    server.route("POST", "api/app/pay/verify_receipt") { req ->
        needUser(req)
        req.need("receipt_data")
        throw ApiError("402", "receipt not verified")
    }

    server.route("GET", "api/app/club/announcement") { req ->
        val id = req.need("announcement_id").toIntOrNull()
        val (title, commentable) = s.announcements[id] ?: throw ApiError("404", "no such announcement")
        mapOf("id" to id, "title" to title, "commentable" to commentable, "url" to "/mobile/#/announcement/$id",
            "n_comments" to DetailStore.comments.count { it.targetType == "announcement" && it.targetId == id })
    }

    server.route("POST", "api/app/teenager_mode/open") { req ->
        val user = needUser(req)
        val pwd = req.need("password")
        if (!Regex("\\d{4}").matches(pwd)) throw ApiError("400", "the password is 4 digits")
        if (s.passwords.containsKey(user)) throw ApiError("409", "teenager mode is already on")
        s.passwords[user] = pwd
        StartState.teenagerMode[user] = true
        null
    }
    server.route("POST", "api/app/teenager_mode/close") { req ->
        val user = needUser(req)
        val pwd = req.need("password")
        val saved = s.passwords[user] ?: throw ApiError("409", "teenager mode is off")
        if (saved != pwd) throw ApiError("403", "wrong password")
        s.passwords.remove(user)
        StartState.teenagerMode[user] = false
        null
    }
    server.route("GET", "api/app/teenager_mode/state") { req ->
        val on = s.passwords.containsKey(payUser(req))
        mapOf("is_close" to !on, "is_continue" to on, "msg" to if (on) "teenager mode is on" else "teenager mode is off")
    }
    server.route("POST", "api/app/teenager_mode/time_sync") { req ->
        val user = payUser(req)
        // The app reports the whole time it counted today; the day's time is the most any device reported.
        val used = req.need("duration").toLongOrNull()?.takeIf { it >= 0 } ?: throw ApiError("400", "bad duration")
        val total = s.usedSeconds.merge(user, used, ::maxOf)!!
        mapOf("duration" to total, "is_teenager_mode" to s.passwords.containsKey(user),
            "server_timestamp" to System.currentTimeMillis())
    }

    // The web pages that the app opens under the web base URL: the mobile site (its route follows "#", which
    // the browser keeps), the membership, recharge, collected personal information, third-party information, user
    // agreement, privacy policy and community convention pages, each a small page that reaches the app's bridge.
    // The mobile site's poster picture (a page shares it as a thumb or saves it): one solid 8x8 PNG.
    val poster = java.util.Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGOwD9yKFTEMLQkAohlRQQ5vzZcAAAAASUVORK5CYII=")
    server.route("GET", "mobile/img/poster.png") { RawReply(200, poster, "image/png") }
    for (path in listOf("mobile", "misc/membership_agreement", "misc/recharge_help", "misc/collected_personal_information",
            "misc/third_party_info", "misc/user_agreement", "misc/privacy_policy", "misc/community_agreement")) {
        server.route("GET", path) {
            RawReply(200, ("<!doctype html><html><head><title>$path</title></head><body><h1>$path</h1><script>" +
                "function app(m,a){return JSON.parse(_dsbridge.call(m,JSON.stringify({data:a})))}</script></body></html>")
                .toByteArray(), "text/html; charset=utf-8")
        }
    }
}
