/*
 * Stand-in for the backend's home, feed, moment, profile and notification endpoints (see StubServer): clubs, feeds,
 * posts, goods, moments, the signed-in user and notifications held in memory. Likes and collects count up and down,
 * a read notification stays read (in StartState, which
 * also serves the unread count), lists page by page, size and cursor.
 */
package stubs.server

/** The state behind [homeEndpoints]; [HomeEndpoints.state] is the one the server uses. */
class HomeState {
    class Club(val id: Int, val name: String, var joined: Boolean, var subscribed: Boolean)
    class Feed(val id: Int, val clubId: Int, val type: Int, val text: String, val time: Long,
               var likes: Int, var liked: Boolean = false, var collected: Boolean = false, var comments: Int = 0)
    class Moment(val id: Int, val clubId: Int, val type: Int, val text: String, val time: Long,
                 var likes: Int, var liked: Boolean = false, var collected: Boolean = false)
    /** A notice; one about a moment names it by its text in [ClubState] ([about]), whose ids change with each reset. */
    class Notice(val id: Int, val type: Int, val title: String, val text: String, val time: Long,
                 val url: String, var read: Boolean = false, val about: String? = null)

    val clubs = listOf(Club(1, ClubState.club(1).name, true, true), Club(2, ClubState.club(2).name, true, false),
        Club(3, ClubState.club(3).name, false, false))
    val feeds = (1..12).map { Feed(100 + it, clubs[it % 3].id, if (it % 3 == 0) 2 else 1, "feed $it", T0 - it * 3600_000L, it) }
    val moments = (1..25).map { Moment(500 + it, clubs[it % 3].id, if (it % 2 == 0) 1 else 0, "moment $it", T0 - it * 600_000L, it % 4) }
    val goods = (1..4).map { Triple(it, clubs[it % 3].id, "good $it") }
    val notices = mutableListOf(
        Notice(1, 0, "Welcome", "Welcome to the club", T0, ""),
        Notice(2, 2, "", "nice shot", T0 - 60_000, "", about = "Aurora's moment 1"),
        Notice(3, 4, "", "see you there", T0 - 86_400_000L * 2, "", about = "Aurora's moment 2"),
        Notice(4, 0, "Maintenance", "The service pauses tonight", T0 - 86_400_000L * 3, "", read = true)
    )

    companion object { const val T0 = 1_765_000_000_000L }
}

object HomeEndpoints {
    var state = HomeState()

    /**
     * The caller's key in StartState, whose notification ids and read ids also back start's unread count: the
     * first call for a user gives it these notices, the ones marked read in [HomeState] already read.
     */
    fun noticeUser(req: Request): String {
        val user = LoginStore.userOf(req)?.id?.toString() ?: ""
        StartState.notifications.computeIfAbsent(user) {
            StartState.readNotifications.getOrPut(user) { java.util.concurrent.ConcurrentHashMap.newKeySet() }
                .addAll(state.notices.filter { it.read }.map { it.id })
            state.notices.map { it.id }.toMutableList()
        }
        StartState.readNotifications.getOrPut(user) { java.util.concurrent.ConcurrentHashMap.newKeySet() }
        return user
    }
}

fun homeEndpoints(server: StubServer) {
    fun state() = HomeEndpoints.state
    // The pictures that the answers name, served at this server's address as solid grey PNGs of the size the answer gives.
    val pngs = java.util.concurrent.ConcurrentHashMap<Pair<Int, Int>, ByteArray>()
    fun png(w: Int, h: Int) = pngs.getOrPut(w to h) { java.io.ByteArrayOutputStream().also { out ->
        val image = java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run { color = java.awt.Color(150, 150, 150); fillRect(0, 0, w, h); dispose() }
        javax.imageio.ImageIO.write(image, "png", out)
    }.toByteArray() }
    fun image(req: Request, ident: String, w: Int = 600, h: Int = 600): Map<String, Any> {
        server.route("GET", "img/$ident") { RawReply(200, png(w, h), "image/png") }
        return mapOf("ident" to ident, "max_height" to h, "max_width" to w, "original_height" to h, "original_width" to w,
            "url_pattern" to "http://${req.header("host")}/img/$ident", "original_url" to "http://${req.header("host")}/img/$ident")
    }
    fun clubInfo(req: Request, c: HomeState.Club) = mapOf(
        "avatar" to image(req, "club${c.id}"), "background" to image(req, "clubbg${c.id}", 750, 420), "id" to c.id,
        "joined" to c.joined, "name" to c.name, "subscribed" to c.subscribed, "user_alias" to "${c.name} fan",
        "v" to image(req, "v${c.id}", 40, 40), "slogan" to "${c.name} together", "checkin_url" to null,
        "is_group" to false, "is_live" to false, "type" to 1, "badges" to emptyList<Any>(),
        "show_checkin_btn" to false, "home_color" to "#F2F2F2", "vip_card_cover" to image(req, "card${c.id}", 640, 400),
        "vip_card_back_cover" to image(req, "cardback${c.id}", 640, 400))
    fun club(req: Request, c: HomeState.Club) = mapOf(
        "club_info" to clubInfo(req, c),
        "club_status" to mapOf("first_join_time" to HomeState.T0, "joined" to c.joined, "comment_char_nums_limit" to 240),
        "membership_status" to mapOf("expire_time" to HomeState.T0 + 86_400_000L * 30, "first_subscribe_time" to HomeState.T0,
            "subscribed" to c.subscribed, "card_number" to if (c.subscribed) "No.${c.id}0001" else null,
            "member_days_remaining" to if (c.subscribed) 30 else 0))
    fun clubOf(id: Int?) = state().clubs.firstOrNull { it.id == id } ?: throw ApiError("404", "no club $id")
    fun artist(req: Request, c: HomeState.Club) = mapOf("id" to c.id, "user_id" to 900 + c.id, "name" to "${c.name} artist",
        "avatar" to image(req, "artist${c.id}"), "badges" to emptyList<Any>(), "role" to 2, "club_info" to null,
        "club_id" to c.id, "club_name" to c.name)
    fun feed(req: Request, f: HomeState.Feed): Map<String, Any?> {
        val c = clubOf(f.clubId)
        return mapOf("id" to f.id, "type" to f.type, "feed_type" to 1, "text" to f.text, "publish_time" to f.time,
            "club" to clubInfo(req, c), "club_membership" to club(req, c), "user" to artist(req, c),
            "cover" to image(req, "cover${f.id}", 720, 1280),
            "images" to if (f.type == 1) (1..3).map { image(req, "feed${f.id}_$it", 720, 960) } else null,
            "video" to if (f.type == 2) mapOf("duration" to 15, "height" to 1280, "width" to 720, "ident" to "v${f.id}",
                "url" to "http://${req.header("host")}/video/${f.id}.mp4", "resolution_url" to null, "resolutions" to null) else null,
            "n_likes" to f.likes, "n_comments" to f.comments, "liked_by_me" to f.liked, "collected_by_me" to f.collected)
    }
    fun moment(req: Request, m: HomeState.Moment): Map<String, Any?> {
        val c = clubOf(m.clubId)
        return mapOf("model_type" to "moment", "id" to m.id, "type" to m.type, "text" to m.text, "create_time" to m.time,
            "club" to club(req, c), "user" to artist(req, c), "is_free" to true, "user_membership" to c.subscribed,
            "info" to mapOf("n_comments" to 0, "n_likes" to m.likes, "n_collects" to if (m.collected) 1 else 0),
            "liked_by_me" to m.liked, "collected_by_me" to m.collected,
            "pics" to if (m.type == 1) listOf(image(req, "moment${m.id}", 800, 600)) else emptyList(),
            "commentable" to true, "allow_comment" to true, "allow_like" to true)
    }
    fun <T> page(list: List<T>, req: Request, size: Int = 10): Pair<List<T>, Boolean> {
        val p = (req.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val n = req.param("size")?.toIntOrNull() ?: size
        val from = ((p - 1) * n).coerceAtMost(list.size)
        return list.subList(from, (from + n).coerceAtMost(list.size)) to (from + n < list.size)
    }
    /** The cursor is the index of the next feed; "" or "0" start from the top, 5 a page. */
    fun feedPage(req: Request, cursor: String?): Map<String, Any?> {
        val from = cursor?.toIntOrNull()?.coerceIn(0, state().feeds.size) ?: 0
        val to = (from + 5).coerceAtMost(state().feeds.size)
        return mapOf("objects" to state().feeds.subList(from, to).map { feed(req, it) },
            "next_cursor" to if (to < state().feeds.size) to.toString() else "", "has_next" to (to < state().feeds.size))
    }
    fun feedOf(req: Request) = req.need("target_id").toIntOrNull()?.let { id -> state().feeds.firstOrNull { it.id == id } }
        ?: throw ApiError("404", "no feed ${req.param("target_id")}")

    server.route("GET", "api/app/home") { req ->
        mapOf("live_list" to emptyList<Any>(), "announcements" to listOf(mapOf("commentable" to false, "id" to 1,
                "title" to "Season tickets open", "url" to "http://${req.header("host")}/announcement/1")),
            "banners" to state().clubs.map { mapOf("id" to it.id, "pic" to image(req, "banner${it.id}", 750, 300),
                "title" to "${it.name} news", "url" to "https://weechoapp.com/club/${it.id}") },
            "clubs" to state().clubs.filter { it.joined }.map { club(req, it) },
            "stories" to emptyList<Any>(), "videos" to emptyList<Any>(),
            "artist_list" to state().clubs.map { artist(req, it) },
            "merch_tag_list" to emptyList<Any>(), "topic_list" to emptyList<Any>(),
            "merch_list" to state().goods.map { mapOf("image" to image(req, "good${it.first}"), "name" to it.third,
                "url" to "http://${req.header("host")}/good/${it.first}", "short_desc" to "from ${clubOf(it.second).name}") },
            "recommend_list" to emptyList<Any>(), "feeds" to feedPage(req, "0"))
    }
    server.route("GET", "api/app/feed/recommend") { req -> feedPage(req, req.param("next_cursor")) }
    server.route("GET", "api/app/post/recommend") { req ->
        val (items, more) = page(state().moments, req)
        mapOf("next" to more.toString(),
            "results" to items.map { moment(req, it) })
    }
    server.route("GET", "api/app/good/recommend") { req ->
        val clubId = req.param("club_id")?.toIntOrNull()
        mapOf("objects" to state().goods.filter { clubId == null || it.second == clubId }.map {
            mapOf("image" to image(req, "good${it.first}"), "name" to it.third,
                "url" to "http://${req.header("host")}/good/${it.first}", "short_desc" to clubOf(it.second).name) })
    }
    server.route("POST", "api/app/feed/like") { req ->
        val f = feedOf(req)
        if (f.liked) throw ApiError("409", "already liked")
        f.liked = true; f.likes++; null
    }
    server.route("POST", "api/app/feed/unlike") { req ->
        val f = feedOf(req)
        if (!f.liked) throw ApiError("409", "not liked")
        f.liked = false; f.likes--; null
    }
    server.route("POST", "api/app/feed/collect") { req ->
        val f = feedOf(req)
        if (f.collected) throw ApiError("409", "already collected")
        f.collected = true; null
    }
    server.route("POST", "api/app/feed/uncollect") { req ->
        val f = feedOf(req)
        if (!f.collected) throw ApiError("409", "not collected")
        f.collected = false; null
    }
    /** The app's APK of the version asked for (api/app/version names it): a zip whose one entry holds that version. */
    server.route("GET", "download/app.apk") { req ->
        val out = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(out).use { it.putNextEntry(java.util.zip.ZipEntry("version")); it.write(req.need("version").toByteArray()) }
        RawReply(200, out.toByteArray(), "application/vnd.android.package-archive")
    }
    server.route("GET", "api/app/notifications") { req ->
        val read = StartState.readNotifications.getValue(HomeEndpoints.noticeUser(req))
        val (items, more) = page(state().notices.sortedByDescending { it.time }, req, 15)
        mapOf("has_next" to more, "objects" to items.map { n ->
            // The links that the app routes: a like opens its moment, a comment the moment's comments.
            val m = ClubState.moments.firstOrNull { it.text == n.about }
            val url = when { m == null -> n.url; n.type == 4 -> "https://weechoapp.com/moment/${m.id}/comment"
                else -> "https://weechoapp.com/club/${m.clubId}/moment/${m.id}" }
            mapOf("create_time" to n.time, "src_id" to n.id, "type" to n.type, "url" to url, "is_read" to (n.id in read),
                "extra_info" to mapOf("title" to n.title, "text" to n.text, "time" to n.time, "comment_id" to n.id,
                    "comment_target_id" to (m?.id ?: 0), "comment_target_type" to 0, "comment_text" to n.text,
                    "comment_reply_text" to "", "n_likes" to 1, "sample_liked_users" to listOf(artist(req, state().clubs[0])),
                    "sender_user" to artist(req, state().clubs[1])))
        })
    }
    server.route("POST", "api/app/notification_mark_all_as_read") { req ->
        val user = HomeEndpoints.noticeUser(req)
        StartState.readNotifications.getValue(user).addAll(StartState.notifications.getValue(user)); null
    }
}
