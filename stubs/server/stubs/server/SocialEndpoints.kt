/*
 * Stand-in for the backend of the social part (profile, account binding, push and privacy settings,
 * follows, direct messages, artist chats, reports, feedback, media upload, IM ticket), with in-memory state.
 * Accounts, sessions and the SMS inbox are the login part's (LoginStore); this keeps what a profile
 * adds to an account; a phone bound here is the account's "country phone" for phone login.
 */
package stubs.server

import java.util.concurrent.atomic.AtomicInteger

class SocialAccount(val account: Account) {
    val id get() = account.id
    var nickname: String
        get() = account.name
        set(value) { account.name = value }
    val phone get() = account.phone?.substringAfter(' ')
    val countryCode get() = account.phone?.substringBefore(' ')?.toIntOrNull() ?: 86
    /** Bound third parties by type (1 WeChat, 2 QQ, 3 Weibo), from the login identities "type:id". */
    val thirdParty get() = account.platforms.associate { it.substringBefore(':').toInt() to it.substringAfter(':') }.toSortedMap()
    var bio = ""
    var avatar = ""
    var background = ""
    var role = 0
    val privacy = linkedMapOf(
        "post_tab_is_public" to true, "like_tab_is_public" to true,
        "following_is_public" to true, "followers_is_public" to true
    )
    val push = linkedMapOf(
        "likes" to true, "replies" to true, "artist_updates" to true,
        "club_updates" to true, "events_and_benefits" to true
    )
    val following = linkedSetOf<Int>()
    /** The old phone's code once phone_change_verify accepted it: binding a new phone needs it. */
    var changeCode: String? = null
}

class SocialMessage(
    val id: Int, val conversation: Int, val sender: Int, val receiver: Int, val type: Int,
    val content: String, val idents: List<String>, val audioLength: Int, val createdAt: Long
) {
    var read = false
}

/**
 * A message of an artist chat: [room] is "conversation:<id>" or "chatroom:<club id>"; [artist] when an artist sent it,
 * and then it shows the moment of the artist's club with its [id]. Ids are the club's (ClubState.ids), as moments' are.
 */
class ChatRec(
    val id: Int, val room: String, val sender: Int, val artist: Boolean, val type: Int, val text: String,
    val ident: String, val free: Boolean, val createTime: Long
)

class SocialState {
    val ids = AtomicInteger(1000)
    private val profiles = mutableMapOf<Int, SocialAccount>()
    val messages = mutableListOf<SocialMessage>()
    /** Conversation id for each pair of users, "small:large". */
    val conversations = mutableMapOf<String, Int>()
    val media = mutableMapOf<String, ByteArray>()
    val reports = mutableListOf<Map<String, String>>()
    val feedbacks = mutableListOf<Map<String, String>>()
    val pushOnline = mutableSetOf<Int>()
    val chat = mutableListOf<ChatRec>()
    /** A user's remark for an artist, by "user:artist". */
    val remarks = mutableMapOf<String, String>()

    /** Signed-in and active accounts only. */
    val accounts: List<SocialAccount>
        get() = LoginStore.accounts.filter { !it.unregistering && !it.banned }.map { of(it) }

    fun of(a: Account) = profiles.getOrPut(a.id) { SocialAccount(a) }

    /** Empties the state as a new server starts, as LoginStore.reset() empties the accounts that it rests on. */
    fun reset() {
        ids.set(1000)
        listOf(profiles, conversations, media, remarks).forEach { it.clear() }
        listOf(messages, reports, feedbacks, chat).forEach { it.clear() }
        pushOnline.clear()
    }

    fun account(id: Int): SocialAccount =
        accounts.firstOrNull { it.id == id } ?: throw ApiError("1004", "user not found")
}

/** The social state, one for the process as the login part's LoginStore is, for tests to read. */
val socialState = SocialState()

fun socialEndpoints(server: StubServer) {
    val s = socialState.also { it.reset() }
    var codeSeed = 123456

    fun me(r: Request): SocialAccount {
        val a = LoginStore.userOf(r) ?: throw ApiError("1012", "not logged in")
        if (a.unregistering || a.banned) throw ApiError("1012", "not logged in")
        return s.of(a)
    }

    fun host(r: Request) = "http://" + (r.header("host") ?: "127.0.0.1")
    fun image(r: Request, ident: String) = mapOf(
        "ident" to ident, "max_height" to 1080, "max_width" to 1080, "original_height" to 1080,
        "original_width" to 1080, "url_pattern" to if (ident.isEmpty()) "" else "${host(r)}/media/$ident",
        "original_url" to if (ident.isEmpty()) "" else "${host(r)}/media/$ident"
    )

    fun isFollowing(a: Int, b: Int) = s.accounts.any { it.id == a && b in it.following }
    /** 0 not following, 1 following, 2 following each other. */
    fun followStatus(me: Int, other: Int) = when {
        isFollowing(me, other) && isFollowing(other, me) -> 2
        isFollowing(me, other) -> 1
        else -> 0
    }
    fun followers(id: Int) = s.accounts.filter { id in it.following }.map { it.id }

    fun profile(r: Request, viewer: SocialAccount, u: SocialAccount): Map<String, Any?> {
        val self = viewer.id == u.id
        val likes = 0
        return mapOf(
            "user_id" to u.id, "nickname" to u.nickname, "bio" to u.bio, "role" to u.role,
            "is_self" to self, "follow_status" to followStatus(viewer.id, u.id),
            "avatar" to image(r, u.avatar), "avatar_decoration" to null,
            "background_image" to image(r, u.background),
            "interactions" to mapOf(
                "followers" to mapOf("count" to followers(u.id).size, "is_public" to u.privacy["followers_is_public"]),
                "following" to mapOf("count" to u.following.size, "is_public" to u.privacy["following_is_public"]),
                "likes" to mapOf("count" to likes, "is_public" to true)
            ),
            "tab_visible" to mapOf(
                "post" to (u.privacy["post_tab_is_public"] == true),
                "like" to (u.privacy["like_tab_is_public"] == true)
            )
        )
    }

    fun page(r: Request, items: List<Any?>, path: String): Map<String, Any?> {
        val page = r.param("page")?.toIntOrNull() ?: 1
        val size = r.param("size")?.toIntOrNull() ?: 20
        val from = ((page - 1) * size).coerceAtMost(items.size)
        val to = (from + size).coerceAtMost(items.size)
        return mapOf(
            "count" to items.size,
            "previous" to if (page > 1) "$path?page=${page - 1}" else "",
            "next" to if (to < items.size) "$path?page=${page + 1}" else "",
            "results" to items.subList(from, to)
        )
    }

    /** Sends a code to the account's bound phone (or, with none, to the account itself). */
    fun issueCode(u: SocialAccount): String {
        codeSeed = (codeSeed * 7 + 1) % 900000 + 100000
        val code = codeSeed.toString()
        LoginStore.smsInbox[u.account.phone ?: "user ${u.id}"] = LoginStore.Sms(code, System.currentTimeMillis())
        return code
    }
    fun checkCode(u: SocialAccount, code: String?) {
        val key = u.account.phone ?: "user ${u.id}"
        val sms = LoginStore.smsInbox[key]
        if (code.isNullOrEmpty() || sms == null || sms.code != code ||
            System.currentTimeMillis() - sms.sentAt > LoginStore.CODE_TTL_MS
        ) throw ApiError("1013", "验证码错误或已过期")
        LoginStore.smsInbox.remove(key)
    }

    // ---- profile
    server.route("GET", "api/app/user/userinfo") { r ->
        val viewer = me(r)
        val target = r.param("user_id")?.toIntOrNull()?.let { s.account(it) } ?: viewer
        profile(r, viewer, target)
    }
    server.route("POST", "api/app/user/userinfo") { r ->
        val u = me(r)
        r.param("nickname")?.let {
            if (it.isBlank()) throw ApiError("1001", "nickname must not be empty")
            if (it.length > 20) throw ApiError("1001", "nickname too long")
            u.nickname = it
        }
        r.param("avatar")?.let { u.avatar = it }
        r.param("bio")?.let { u.bio = it }
        r.param("background_image_ident")?.let { u.background = it }
        mapOf("avatar" to image(r, u.avatar), "id" to u.id, "name" to u.nickname, "role" to u.role)
    }
    server.route("GET", "api/app/user/user_detail") { r ->
        val u = me(r)
        mapOf(
            "membership_info" to emptyList<Any>(), "user_clubs" to emptyList<Any>(), "user_clap" to 0,
            "user_account_balance" to mapOf("coin" to 0),
            "interactions" to mapOf(
                "followers" to mapOf("count" to followers(u.id).size, "is_public" to u.privacy["followers_is_public"]),
                "following" to mapOf("count" to u.following.size, "is_public" to u.privacy["following_is_public"]),
                "likes" to mapOf("count" to 0, "is_public" to true)
            )
        )
    }
    server.route("PUT", "api/app/user/privacy_settings") { r ->
        val u = me(r)
        u.privacy.keys.forEach { k -> r.param(k)?.let { u.privacy[k] = it.toBoolean() } }
        null
    }
    server.route("GET", "api/app/user/push_settings") { r -> me(r).push }
    server.route("POST", "api/app/user/push_settings") { r ->
        val u = me(r)
        u.push.keys.forEach { k -> r.param(k)?.let { u.push[k] = it == "1" || it == "true" } }
        null
    }
    server.route("POST", "api/app/user/push_settings/unfollow_club") { r -> r.need("cid"); me(r); null }

    // ---- phone, unregister, third parties
    server.route("POST", "api/app/user/phone_bind") { r ->
        me(r)
        val phone = r.need("phone")
        val key = LoginStore.key(r.need("country_code"), phone)
        if (phone.length < 5 || !phone.all { it.isDigit() }) throw ApiError("1005", "invalid phone number")
        if (LoginStore.accounts.any { it.phone == key && !it.unregistering }) throw ApiError("1006", "phone already bound")
        codeSeed = (codeSeed * 7 + 1) % 900000 + 100000
        LoginStore.smsInbox[key] = LoginStore.Sms(codeSeed.toString(), System.currentTimeMillis())
        null
    }
    server.route("POST", "api/app/user/phone_bind_verify") { r ->
        val u = me(r)
        val key = LoginStore.key(r.need("country_code"), r.need("phone"))
        val sms = LoginStore.smsInbox[key]
        if (sms == null || sms.code != r.param("code") || System.currentTimeMillis() - sms.sentAt > LoginStore.CODE_TTL_MS) {
            throw ApiError("1013", "验证码错误或已过期")
        }
        val origin = r.param("origin_code")
        if (origin != null && origin != u.changeCode) throw ApiError("1013", "the old phone is not verified")
        if (origin == null && u.phone != null) throw ApiError("1007", "a phone is already bound")
        LoginStore.smsInbox.remove(key)
        u.account.phone = key
        u.changeCode = null
        null
    }
    server.route("POST", "api/app/user/phone_change") { r ->
        val u = me(r)
        if (u.phone == null) throw ApiError("1008", "no phone bound")
        issueCode(u)
        null
    }
    server.route("POST", "api/app/user/phone_change_verify") { r ->
        val u = me(r)
        checkCode(u, r.param("code"))
        u.changeCode = r.param("code")
        null
    }
    server.route("POST", "api/app/user/unregister") { r -> issueCode(me(r)); null }
    server.route("POST", "api/app/user/unregister_verify") { r ->
        val u = me(r)
        checkCode(u, r.param("code"))
        u.account.unregistering = true
        LoginStore.sessions.values.removeIf { it === u.account }
        null
    }
    server.route("GET", "api/app/user/third_party_details") { r ->
        val u = me(r)
        mapOf(
            "third_party_platforms" to u.thirdParty.map {
                mapOf("type" to it.key, "nick_name" to listOf("WeChat", "QQ", "Weibo")[it.key - 1] + " " + it.value.takeLast(4))
            },
            "user_phone" to mapOf(
                "binding_status" to (u.phone != null),
                "display_phone_number" to (u.phone?.let { it.take(3) + "****" + it.takeLast(4) } ?: ""),
                "country_code" to u.countryCode
            )
        )
    }
    server.route("POST", "api/app/user/third_party_bind") { r ->
        val u = me(r)
        val type = r.need("type").toIntOrNull()?.takeIf { it in 1..3 } ?: throw ApiError("400", "unknown platform")
        val token = r.need("token")
        if (token.isBlank()) throw ApiError("1009", "sign-in was not completed")
        val identity = "$type:" + (r.param("id")?.takeIf { it.isNotEmpty() } ?: token)
        val other = LoginStore.byPlatform(identity)
        if (other != null && other !== u.account) throw ApiError("1010", "bound to another account")
        if (type in u.thirdParty) throw ApiError("1010", "already bound")
        u.account.platforms.add(identity)
        null
    }
    server.route("POST", "api/app/user/third_party_revoke") { r ->
        val u = me(r)
        val type = r.need("type").toIntOrNull() ?: throw ApiError("400", "unknown platform")
        if (type !in u.thirdParty) throw ApiError("1011", "not bound")
        if (u.phone == null && u.thirdParty.size == 1) throw ApiError("403", "the last sign-in method can't be removed")
        u.account.platforms.removeIf { it.startsWith("$type:") }
        null
    }

    // ---- follows and posts tabs
    server.route("POST", "api/app/user/follow") { r ->
        val u = me(r)
        val other = s.account(r.need("user_id").toIntOrNull() ?: throw ApiError("400", "bad user_id"))
        if (other.id == u.id) throw ApiError("1014", "can't follow yourself")
        when (r.need("action")) {
            "follow" -> u.following.add(other.id)
            "unfollow" -> u.following.remove(other.id)
            else -> throw ApiError("400", "unknown action")
        }
        mapOf("follow_status" to followStatus(u.id, other.id), "message" to "ok")
    }
    for ((path, ofFollowing) in listOf("api/app/user/following" to true, "api/app/user/followers" to false)) {
        server.route("GET", path) { r ->
            val viewer = me(r)
            val target = r.param("user_id")?.toIntOrNull()?.let { s.account(it) } ?: viewer
            val key = if (ofFollowing) "following_is_public" else "followers_is_public"
            if (target.id != viewer.id && target.privacy[key] != true) throw ApiError("1015", "this list is private")
            val ids = if (ofFollowing) target.following.toList() else followers(target.id)
            page(r, ids.mapNotNull { id -> s.accounts.firstOrNull { it.id == id } }.map {
                mapOf(
                    "user_id" to it.id, "nickname" to it.nickname, "follow_status" to followStatus(viewer.id, it.id),
                    "role" to it.role, "artist_club_id" to 0, "artist_club_is_group" to false,
                    "avatar" to image(r, it.avatar)
                )
            }, path)
        }
    }
    server.route("GET", "api/app/posts") { r ->
        val viewer = me(r)
        val target = r.param("user_id")?.toIntOrNull()?.let { s.account(it) } ?: viewer
        val tab = r.param("tab") ?: "post"
        val key = if (tab == "like") "like_tab_is_public" else "post_tab_is_public"
        if (target.id != viewer.id && target.privacy[key] != true) throw ApiError("1015", "this tab is private")
        page(r, emptyList<Any>(), "api/app/posts")
    }

    // ---- direct messages
    fun conversationOf(a: Int, b: Int) = s.conversations.getOrPut("${minOf(a, b)}:${maxOf(a, b)}") { s.ids.incrementAndGet() }
    fun messageJson(r: Request, m: SocialMessage): Map<String, Any?> {
        val sender = s.of(LoginStore.accounts.first { it.id == m.sender })
        return mapOf(
            "id" to m.id, "type" to m.type, "content" to m.content, "is_read" to m.read,
            "created_at" to isoTime(m.createdAt),
            "sender_id" to m.sender, "sender_name" to sender.nickname, "sender_avatar" to image(r, sender.avatar),
            "content_info" to mapOf(
                "images" to if (m.type == 1) m.idents.map { image(r, it) } else null,
                "audio" to if (m.type == 2) m.idents.firstOrNull()?.let {
                    mapOf("ident" to it, "duration" to m.audioLength, "url" to "${host(r)}/media/$it")
                } else null
            )
        )
    }
    /** A user that may be written to: an account, or a club's artist (ClubState.artists), whom fans may write to too. */
    fun receiver(r: Request, name: String): Int = (r.need(name).toIntOrNull() ?: throw ApiError("400", "bad $name"))
        .let { if (ClubState.artists.containsKey(it)) it else s.account(it).id }
    server.route("POST", "api/social/messages/send") { r ->
        val u = me(r)
        val to = receiver(r, "receiver_id")
        if (to == u.id) throw ApiError("1016", "can't message yourself")
        val type = r.need("type").toIntOrNull() ?: throw ApiError("400", "bad type")
        val idents = r.param("idents")?.split(',')?.filter { it.isNotEmpty() } ?: emptyList()
        val content = r.param("content") ?: ""
        if (type == 0 && content.isBlank()) throw ApiError("1017", "empty message")
        if (type != 0 && idents.isEmpty()) throw ApiError("1017", "no media")
        idents.forEach { if (it !in s.media) throw ApiError("1018", "unknown media $it") }
        val m = SocialMessage(
            s.ids.incrementAndGet(), conversationOf(u.id, to), u.id, to, type, content, idents,
            r.param("audio_length")?.toIntOrNull() ?: 0, System.currentTimeMillis()
        )
        s.messages.add(m)
        messageJson(r, m)
    }
    server.route("GET", "api/social/messages") { r ->
        val u = me(r)
        val other = r.param("user_id")?.toIntOrNull()
        val conversation = other?.let { conversationOf(u.id, it) } ?: r.param("conversation_id")?.toIntOrNull()
            ?: throw ApiError("400", "missing conversation")
        val list = s.messages.filter { it.conversation == conversation && (it.sender == u.id || it.receiver == u.id) }
            .sortedByDescending { it.id }
        page(r, list.map { messageJson(r, it) }, "api/social/messages/")
    }
    server.route("POST", "api/social/messages/mark_read") { r ->
        val u = me(r)
        val conversation = r.need("conversation_id").toIntOrNull()
        s.messages.filter { it.conversation == conversation && it.receiver == u.id }.forEach { it.read = true }
        null
    }
    server.route("GET", "api/social/messages/unread_count") { r ->
        val u = me(r)
        mapOf("count" to s.messages.count { it.receiver == u.id && !it.read })
    }
    server.route("GET", "api/social/conversations") { r ->
        val u = me(r)
        val items = s.messages.filter { it.sender == u.id || it.receiver == u.id }.groupBy { it.conversation }
            .values.map { it.maxBy { m -> m.id } to it.count { m -> m.receiver == u.id && !m.read } }
            .sortedByDescending { it.first.id }
            .map { (last, unread) ->
                val otherId = if (last.sender == u.id) last.receiver else last.sender
                val (name, avatar) = ClubState.artists[otherId]?.let { it.name to "artist${it.id}" }
                    ?: s.of(LoginStore.accounts.first { it.id == otherId }).let { it.nickname to it.avatar }
                mapOf(
                    "id" to last.conversation, "other_user_id" to otherId, "other_user_name" to name,
                    "other_user_avatar" to image(r, avatar), "last_message" to messageJson(r, last),
                    "unread_count" to unread, "updated_at" to isoTime(last.createdAt)
                )
            }
        page(r, items, "api/social/conversations/")
    }

    // ---- media, reports, feedback, IM
    server.route("POST", "api/app/media/upload") { r ->
        me(r)
        val files = multipartFiles(r)
        if (files.isEmpty()) throw ApiError("1019", "no file")
        val data = files.first()
        val ident = "m" + s.ids.incrementAndGet()
        s.media[ident] = data
        server.route("GET", "media/$ident") { RawReply(200, data, "image/png") }
        mapOf("duration" to 0, "ident" to ident, "url" to "${host(r)}/media/$ident") + image(r, ident)
    }
    server.route("GET", "api/app/report_options") { _ ->
        listOf(
            mapOf("title" to "Harmful content", "options" to listOf(
                mapOf("report_type" to 1, "text" to "Spam or advertising"),
                mapOf("report_type" to 2, "text" to "Abuse or harassment"),
                mapOf("report_type" to 3, "text" to "Pornography or violence")
            )),
            mapOf("title" to "Rights", "options" to listOf(
                mapOf("report_type" to 4, "text" to "Infringement"),
                mapOf("report_type" to 5, "text" to "Impersonation")
            ))
        )
    }
    server.route("POST", "api/app/report") { r ->
        val u = me(r)
        val type = r.need("report_type").toIntOrNull()?.takeIf { it >= 0 } ?: throw ApiError("400", "bad report_type")
        val contentId = r.need("content_id").toIntOrNull()?.takeIf { it > 0 } ?: throw ApiError("400", "bad content_id")
        val report = mapOf(
            "reporter" to u.id.toString(), "report_type" to type.toString(), "content_type" to r.need("content_type"),
            "content_id" to contentId.toString(), "desc" to (r.param("desc") ?: "")
        )
        if (s.reports.any { it - "desc" == report - "desc" }) throw ApiError("1020", "already reported")
        s.reports.add(report)
        null
    }
    server.route("POST", "api/feedback/create.json") { r ->
        val u = me(r)
        val text = r.need("text")
        if (text.isBlank()) throw ApiError("1021", "feedback text is empty")
        r.param("ident")?.split(',')?.forEach { if (it !in s.media) throw ApiError("1018", "unknown media $it") }
        s.feedbacks.add(mapOf("user" to u.id.toString(), "text" to text, "ident" to (r.param("ident") ?: ""), "mail" to (r.param("mail") ?: "")))
        null
    }
    // The web support page that the remote config names (feedback_url): a form for a text and a screenshot,
    // kept with the feedback sent from the app.
    server.route("GET", "feedback") {
        RawReply(200, ("<!doctype html><html><head><title>Feedback</title></head><body><form method=\"post\" " +
            "enctype=\"multipart/form-data\"><textarea name=\"text\"></textarea><input type=\"file\" name=\"image\" " +
            "accept=\"image/*\"><button>Send</button></form></body></html>").toByteArray(), "text/html; charset=utf-8")
    }
    server.route("POST", "feedback") { r ->
        val text = multipartFields(r)["text"]?.trim().orEmpty()
        val ident = multipartFiles(r).firstOrNull()?.takeIf { it.isNotEmpty() }?.let { data ->
            ("m" + s.ids.incrementAndGet()).also { s.media[it] = data }
        }
        if (text.isNotEmpty()) s.feedbacks.add(mapOf("user" to "web", "text" to text, "ident" to (ident ?: ""), "mail" to ""))
        RawReply(if (text.isEmpty()) 400 else 200, (if (text.isEmpty()) "Please describe the problem." else "Thank you.")
            .toByteArray(), "text/html; charset=utf-8")
    }
    server.route("GET", "api/app/im/user_sig") { r ->
        val u = me(r)
        mapOf("user_sig" to java.util.Base64.getEncoder().encodeToString("sig:${u.id}:${System.currentTimeMillis() / 1000}".toByteArray()))
    }
    server.route("GET", "api/app/im/pre_send_check") { r ->
        val u = me(r)
        if (receiver(r, "to_user_id") == u.id) throw ApiError("1016", "can't message yourself")
        null
    }

    // ---- artist chat: a 1:1 conversation with an artist and a club's chat room (chat.ChatApi)
    /** A paid membership; orders stay unpaid here, so only a test that pays one makes a subscriber. */
    fun subscribed(u: SocialAccount) = PaywebState.orders.values.any { it.user == u.id.toString() && it.paid }
    fun artistOf(id: Int?) = ClubState.artists[id ?: -1] ?: throw ApiError("404", "no artist $id")
    fun chatClub(r: Request, u: SocialAccount, clubId: Int): Map<String, Any?> {
        val c = ClubState.club(clubId)
        val joined = ClubState.joined[r.header("sk") ?: r.header("token") ?: ""]?.containsKey(c.id) == true
        return mapOf(
            "club_info" to mapOf("id" to c.id, "name" to c.name, "joined" to joined),
            "club_status" to mapOf("joined" to joined),
            "membership_status" to mapOf("subscribed" to subscribed(u), "expire_time" to 0)
        )
    }
    fun chatUser(r: Request, m: ChatRec): Map<String, Any?> = if (m.artist) artistOf(m.sender).let {
        mapOf("id" to it.id, "name" to it.name, "role" to 1, "avatar" to image(r, "artist${it.id}"), "badges" to emptyList<Any>())
    } else s.of(LoginStore.accounts.first { it.id == m.sender }).let {
        mapOf("id" to it.id, "name" to it.nickname, "role" to it.role, "avatar" to image(r, it.avatar), "badges" to emptyList<Any>())
    }
    fun chatJson(r: Request, m: ChatRec): Map<String, Any?> {
        val media = mapOf("ident" to m.ident, "url" to "${host(r)}/media/${m.ident}", "duration" to 0)
        return mapOf(
            "id" to m.id, "type" to m.type, "text" to m.text, "is_free" to m.free, "create_time" to m.createTime,
            "user" to chatUser(r, m), "pic" to if (m.type == 1) image(r, m.ident) else null,
            "audio" to if (m.type == 2) media else null, "video" to if (m.type == 3) media else null,
            "thumbnail" to image(r, m.ident),
            "url" to if (m.artist) "https://weechoapp.com/club/${artistOf(m.sender).clubId}/moment/${m.id}" else null
        )
    }
    /** Newest first, [size] a page, after the message id that the cursor names. */
    fun chatPage(r: Request, room: String): Map<String, Any?> {
        val size = r.param("size")?.toIntOrNull()?.coerceAtLeast(1) ?: 15
        val before = r.param("cursor")?.toIntOrNull() ?: Int.MAX_VALUE
        val list = s.chat.filter { it.room == room && it.id < before }.sortedByDescending { it.id }
        val items = list.take(size)
        return mapOf(
            "has_next" to (list.size > size), "next_cursor" to (items.lastOrNull()?.id?.toString() ?: ""),
            "objects" to items.map { chatJson(r, it) }
        )
    }
    fun addChat(room: String, u: SocialAccount, type: Int, text: String, ident: String): ChatRec {
        if (type == 0 && text.isBlank()) throw ApiError("1017", "empty message")
        if (type in 1..3 && ident !in s.media) throw ApiError("1018", "unknown media $ident")
        if (type !in 0..3) throw ApiError("400", "bad message_type")
        return ChatRec(ClubState.ids.incrementAndGet(), room, u.id, false, type, text, ident, true, System.currentTimeMillis())
            .also { s.chat.add(it) }
    }
    fun conversationRoom(u: SocialAccount, artistId: Int) = "conversation:" + conversationOf(u.id, -artistId)
    server.route("GET", "api/app/conversation") { r ->
        val u = me(r)
        val a = artistOf(r.need("user_id").toIntOrNull())
        val room = conversationRoom(u, a.id)
        mapOf(
            "id" to room.substringAfter(':').toInt(), "club" to chatClub(r, u, a.clubId),
            "remark" to (s.remarks["${u.id}:${a.id}"] ?: ""), "should_show_welcome_message" to s.chat.none { it.room == room },
            "user" to mapOf("id" to a.id, "name" to a.name, "role" to 1, "avatar" to image(r, "artist${a.id}"))
        )
    }
    server.route("GET", "api/app/conversation/messages") { r ->
        val u = me(r)
        val room = "conversation:" + r.need("conversation_id")
        if (s.conversations.none { (k, v) -> "conversation:$v" == room && k.split(':').contains(u.id.toString()) })
            throw ApiError("1030", "not your conversation")
        chatPage(r, room)
    }
    server.route("POST", "api/app/conversation/message") { r ->
        val u = me(r)
        val a = artistOf(r.need("user_id").toIntOrNull())
        chatJson(r, addChat(conversationRoom(u, a.id), u, 0, r.param("text") ?: "", ""))
    }
    server.route("POST", "api/app/conversation/remark") { r ->
        val u = me(r)
        val a = artistOf(r.need("user_id").toIntOrNull())
        val remark = r.param("remark")?.trim() ?: ""
        if (remark.length > 20) throw ApiError("1032", "remark too long")
        if (remark.isEmpty()) s.remarks.remove("${u.id}:${a.id}") else s.remarks["${u.id}:${a.id}"] = remark
        null
    }
    server.route("GET", "api/app/chatroom/config") { r ->
        val u = me(r)
        val c = ClubState.club(r.need("chatroom_id").toIntOrNull())
        mapOf("club_id" to c.id, "can_send" to subscribed(u), "title" to c.name, "club_membership" to chatClub(r, u, c.id))
    }
    server.route("GET", "api/app/chatroom/messages") { r ->
        val u = me(r)
        val c = ClubState.club(r.need("chatroom_id").toIntOrNull())
        if (!subscribed(u)) throw ApiError("1031", "for members only")
        val room = "chatroom:${c.id}"
        if (s.chat.none { it.room == room }) ClubState.artists.values.filter { it.clubId == c.id }.forEach {
            val moment = MomentRec(ClubState.ids.incrementAndGet(), c.id, "artist:${it.id}", it.id, it.name,
                "Welcome to ${c.name}!", 0, emptyList(), System.currentTimeMillis() / 1000).also { m -> ClubState.moments += m }
            s.chat.add(ChatRec(moment.id, room, it.id, true, 0, moment.text, "", true, System.currentTimeMillis()))
        }
        chatPage(r, room)
    }
    server.route("POST", "api/app/chatroom/message") { r ->
        val u = me(r)
        val c = ClubState.club(r.need("chatroom_id").toIntOrNull())
        if (!subscribed(u)) throw ApiError("1031", "for members only")
        val type = r.need("message_type").toIntOrNull() ?: throw ApiError("400", "bad message_type")
        chatJson(r, addChat("chatroom:${c.id}", u, type, r.param("text") ?: "", r.param("ident") ?: ""))
    }
    /** The sender's own message; a recall only within two minutes of sending. */
    fun ownChat(r: Request, recall: Boolean): ChatRec {
        val u = me(r)
        val m = s.chat.firstOrNull { it.id == r.need("message_id").toIntOrNull() } ?: throw ApiError("404", "no message")
        if (m.artist || m.sender != u.id) throw ApiError("403", "not your message")
        if (recall && System.currentTimeMillis() - m.createTime > 2 * 60 * 1000) throw ApiError("1033", "too late to recall")
        return m
    }
    server.route("POST", "api/app/message/delete") { r -> s.chat.remove(ownChat(r, false)); null }
    server.route("POST", "api/app/message/recall") { r -> s.chat.remove(ownChat(r, true)); null }
}

/** A time as the server writes it: local time with microseconds, no zone. */
private fun isoTime(ms: Long): String = java.time.LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), java.time.ZoneId.systemDefault())
    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS"))

/** The file parts of a multipart/form-data body. */
/** The plain fields of a multipart form, by name. */
private fun multipartFields(r: Request): Map<String, String> {
    val boundary = r.header("content-type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
        ?: return emptyMap()
    return String(r.body, Charsets.UTF_8).split("--$boundary").filter { "name=\"" in it && "filename=" !in it }
        .associate { it.substringAfter("name=\"").substringBefore('"') to it.substringAfter("\r\n\r\n").removeSuffix("\r\n") }
}

private fun multipartFiles(r: Request): List<ByteArray> {
    val type = r.header("content-type") ?: return emptyList()
    val boundary = type.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return emptyList()
    val body = String(r.body, Charsets.ISO_8859_1)
    return body.split("--$boundary").filter { it.contains("filename=") }.map { part ->
        val data = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        data.toByteArray(Charsets.ISO_8859_1)
    }
}
