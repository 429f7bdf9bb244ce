/*
 * The live part of the backend stand-in: live rooms (one per live_id, made on first ask), the IM user signature,
 * the gift list and gift sending paid from the account's coins (refused without enough), the coin SKUs with
 * orders that stay unpaid, and the artist's own room state (GET and PUT). State lives in LiveStore. Each room's chat
 * group is created on the IM service stand-in with the room and dismissed when the artist ends the live; user
 * signatures are signed for the IM app id that the app uses (the setting `club.im.sdkAppId`).
 */
package stubs.server

import stubs.imsdk.ImService

object LiveStore {
    class Wallet(var clap: Int = 0, var echo: Int = 0)
    class Gift(val id: Int, val name: String, val type: Int, val value: Int, val currency: Int)

    /** type 1 (clap) is paid in clap_value, type 2 (echo) in echo_value, the coins. */
    val gifts = listOf(Gift(1, "掌声", 1, 0, 1), Gift(2, "回声", 2, 10, 2), Gift(3, "火箭", 2, 100, 2))
    val skus = listOf(Triple(1, "60 回声", 600), Triple(2, "300 回声", 3000))
    val wallets = HashMap<Int, Wallet>()
    val orders = ArrayList<Pair<Int, Int>>()
    /** The artist's room state and push content, by account id. */
    val rooms = HashMap<Int, Pair<Int, String>>()
    val sent = ArrayList<Triple<Int, Int, Int>>()

    fun reset() { wallets.clear(); orders.clear(); rooms.clear(); sent.clear() }
    fun wallet(id: Int) = wallets.getOrPut(id) { Wallet() }
}

private fun livePic(url: String, w: Int = 600, h: Int = 600) = mapOf(
    "ident" to url.substringAfterLast('/'), "max_height" to h, "max_width" to w, "original_height" to h,
    "original_width" to w, "url_pattern" to url, "original_url" to url
)

/** A paid membership order makes a subscriber; the pay stand-ins leave orders unpaid. */
private fun isMember(account: Account?) =
    account != null && PaywebState.orders.values.any { it.user == account.id.toString() && it.paid }

private fun liveClub(id: Int, member: Boolean = false) = mapOf(
    "club_info" to mapOf("id" to id, "name" to "Club $id", "avatar" to livePic("club/$id/avatar.png", 200, 200),
        "badges" to emptyList<Any>(), "is_live" to true, "type" to 1),
    "club_status" to mapOf("joined" to false, "first_join_time" to 0),
    "membership_status" to mapOf("subscribed" to member, "expire_time" to 0, "first_subscribe_time" to 0)
)

private fun liveUser(id: Int, name: String) =
    mapOf("id" to id, "name" to name, "avatar" to livePic("user/$id/avatar.png", 200, 200), "badges" to emptyList<Any>())

private fun balance(w: LiveStore.Wallet) = mapOf("clap_value" to w.clap, "echo_value" to w.echo, "points" to 0, "level" to 1)

private fun me(req: Request): Account = LoginStore.userOf(req) ?: throw ApiError("1012", "not logged in")

/** The room's streams, lowest quality first; the player takes the third, the original. */
private fun streams(id: Int) = listOf("sd" to "标清", "hd" to "高清", "origin" to "原画").map { (q, name) ->
    mapOf("flv" to "http://127.0.0.1/live/${id}_$q.flv", "hls" to "http://127.0.0.1/live/${id}_$q.m3u8", "name" to name)
}

fun liveEndpoints(server: StubServer) {
    val store = LiveStore
    store.reset()

    server.route("GET", "api/app/live") { req ->
        val id = req.need("live_id").toIntOrNull() ?: throw ApiError("400", "bad live_id")
        val account = LoginStore.userOf(req)
        val (state, content) = store.rooms[id] ?: (0 to "")
        ImService.createGroup(id.toString())
        // The artist's push state as the audience sees it: not started, preparing, streaming (3), ended (4).
        val status = intArrayOf(1, 2, 2, 3, 2, 4)[state]
        mapOf(
            "id" to id, "chatroom_id" to id, "title" to content.ifEmpty { "Live $id" }, "status" to status,
            "cover" to livePic("live/$id/cover.png"), "club" to liveClub(id, isMember(account)), "user" to liveUser(id, "Artist $id"),
            "live_records" to emptyList<Any>(), "multiplier" to 1, "start_time" to 0L,
            "play_info" to mapOf("expires_time" to System.currentTimeMillis() / 1000 + 3600, "streams" to streams(id)),
            "IM_info" to mapOf("badges" to emptyList<Any>(), "name_color" to "#FFFFFF", "name" to (account?.name ?: ""),
                "avatar" to null),
            "is_free" to 0, "user_membership" to isMember(account), "events" to emptyList<Any>(), "event_latest_update_time" to 0L
        )
    }

    server.route("GET", "api/app/live/user_sig") { req ->
        val sdkAppId = System.getProperty("club.im.sdkAppId")?.toIntOrNull() ?: throw ApiError("500", "no IM app")
        mapOf("user_sig" to ImService.genUserSig(sdkAppId, me(req).id.toString(), 7 * 24 * 3600))
    }

    server.route("GET", "api/app/live/gift_list") { req ->
        val account = me(req)
        mapOf(
            "gift_list" to store.gifts.map {
                mapOf("id" to it.id, "name" to it.name, "type" to it.type, "value" to it.value, "currency" to it.currency,
                    "image" to livePic("gift/${it.id}.png", 120, 120), "animation" to null)
            },
            "user_account_balance" to balance(store.wallet(account.id))
        )
    }

    server.route("POST", "api/app/live/send_gift") { req ->
        val account = me(req)
        val gift = store.gifts.firstOrNull { it.id == req.need("gift_id").toIntOrNull() }
            ?: throw ApiError("404", "no gift")
        val quantity = req.param("quantity")?.toIntOrNull() ?: 1
        if (quantity < 1) throw ApiError("400", "bad quantity")
        val cost = gift.value * quantity
        val w = store.wallet(account.id)
        val have = if (gift.currency == 1) w.clap else w.echo
        if (have < cost) throw ApiError("3002", "余额不足")
        if (gift.currency == 1) w.clap -= cost else w.echo -= cost
        store.sent += Triple(account.id, gift.id, quantity)
        balance(w)
    }

    server.route("GET", "api/app/user/coin/skus") { req ->
        val account = me(req)
        mapOf(
            "echo_skus" to store.skus.map { (id, name, price) ->
                mapOf("id" to id, "name" to name, "price" to price, "rank" to id, "type" to 2,
                    "value" to name.substringBefore(' ').toInt(), "giving_name" to "",
                    "giving_type" to 0, "giving_value" to 0)
            },
            "user_account_balance" to balance(store.wallet(account.id)), "is_purchased" to store.orders.any { it.first == account.id }
        )
    }

    server.route("POST", "api/app/user/coin/buy") { req ->
        val account = me(req)
        val sku = store.skus.firstOrNull { it.first == req.need("goods_id").toIntOrNull() } ?: throw ApiError("404", "no sku")
        val channel = req.need("pay_channel")
        if (channel != "0" && channel != "1") throw ApiError("400", "no such pay channel")
        store.orders += account.id to sku.first
        // The order is made but never paid here: the credential is for the pay stand-ins, which answer unpaid.
        mapOf("credential" to payCredential(channel, "coin-${store.orders.size}", sku.third, sku.second))
    }

    server.route("GET", "api/app/live/artist_room_info") { req ->
        val account = me(req)
        val (state, content) = store.rooms[account.id] ?: (0 to "")
        ImService.createGroup(account.id.toString())
        mapOf(
            "id" to account.id, "chatroom_id" to account.id, "club" to liveClub(account.id),
            "cover" to livePic("live/${account.id}/cover.png"), "multiplier" to 1, "status" to state,
            "push_info" to mapOf("rtmp" to "rtmp://127.0.0.1/live/${account.id}", "expires_time" to 0L),
            "user" to liveUser(account.id, account.name), "push_content" to content, "create_time" to 0L,
            "total_countdown_ms" to 0, "events" to emptyList<Any>(), "event_latest_update_time" to 0L, "games_url" to null
        )
    }

    server.route("PUT", "api/app/live/artist_room_info") { req ->
        val account = me(req)
        val state = req.need("state").toIntOrNull() ?: throw ApiError("400", "bad state")
        store.rooms[account.id] = state to (req.param("push_content") ?: store.rooms[account.id]?.second ?: "")
        // The live has ended (PUSH_STATE_END): its chat group goes.
        if (state == 5) ImService.dismissGroup(account.id.toString())
        null
    }
}
