/*
 * The detail part of the backend stand-in: a moment, material (story or video) or playback of ClubState looked up
 * by id (a club's moments are for its members), views counted, materials and playbacks liked, and comments and
 * replies stored, listed newest first, counted, liked and deleted by their author only. The seeded videos are served
 * from memory for the download job, and a moment's voice or video at this server's own address; the pictures that
 * the answers name are served there too (HostedRoutes). Comments live in DetailStore, fresh for each server start.
 */
package stubs.server

import java.util.concurrent.CopyOnWriteArrayList

/** A comment (commentId == 0) or a reply to comment [commentId], on [targetType] [targetId]. */
class CommentRec(val id: Int, val userId: Int, val text: String, val targetType: String, val targetId: Int) {
    val time = System.currentTimeMillis()
    val likes = HashSet<Int>()
    var commentId = 0
    var replyUserId: Int? = null
    var parent: Int? = null
}

object DetailStore {
    val comments = CopyOnWriteArrayList<CommentRec>()
    val replies = CopyOnWriteArrayList<CommentRec>()
    /** Video files by material id, as the player and the download job fetch them. */
    val videos = HashMap<Int, ByteArray>()
    /** Moments and materials for the club's paying members only (is_free false); no one here has paid. */
    val membersOnly: MutableSet<Int> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    fun reset() {
        comments.clear(); replies.clear(); videos.clear(); membersOnly.clear()
    }
}

fun detailEndpoints(stub: StubServer) {
    val server = HostedRoutes(stub)
    val s = DetailStore
    val club = ClubState
    s.reset()

    fun me(req: Request): Account = LoginStore.userOf(req) ?: throw ApiError("1012", "未登录")
    fun myId(req: Request): Int = LoginStore.userOf(req)?.id ?: 0
    /** The caller as ClubState keys users (its session key). */
    fun clubUser(req: Request): String = req.header("sk") ?: req.header("token") ?: ""
    fun idOf(req: Request, name: String) = req.need(name).toIntOrNull() ?: throw ApiError("400", "bad $name")

    /** A commenter; a club's artist (ClubState.artists) is role 1, with its club. */
    fun user(id: Int): Map<String, Any?> = mapOf(
        "id" to id, "name" to (LoginStore.accounts.firstOrNull { it.id == id }?.name ?: "user$id"),
        "role" to (if (club.artists.containsKey(id)) 1 else 0),
        "avatar" to mapOf("url_pattern" to "user/$id/avatar.png", "original_width" to 200, "original_height" to 200),
        "badges" to emptyList<Any>(),
        "club_info" to club.artists[id]?.let { mapOf("id" to it.clubId, "is_group" to club.club(it.clubId).isGroup) }
    )

    fun info(comments: Int, likes: Int, extra: Map<String, Any?> = emptyMap()) =
        extra + mapOf("n_comments" to comments, "n_likes" to likes)

    fun replyJson(r: CommentRec, me: Int) = mapOf(
        "id" to r.id, "comment_id" to r.commentId, "user" to user(r.userId), "create_time" to r.time,
        "text" to r.text, "liked_by_me" to (me in r.likes), "info" to info(0, r.likes.size),
        "reply_user" to r.replyUserId?.let { user(it) }, "allow_like" to true
    )

    fun commentJson(c: CommentRec, me: Int) = mapOf(
        "id" to c.id, "user" to user(c.userId), "create_time" to c.time, "text" to c.text,
        "liked_by_me" to (me in c.likes), "info" to info(s.replies.count { it.commentId == c.id }, c.likes.size),
        "replies" to s.replies.filter { it.commentId == c.id }.map { replyJson(it, me) }, "ip_address" to null,
        "allow_like" to true, "topic_content" to (if (c.targetType == "post") c.targetId else 0), "parent" to c.parent
    )

    fun count(type: String, id: Int) = s.comments.count { it.targetId == id && (it.targetType == type || type == "") }

    /** One page of a target's comments, newest first, with the fields of both page beans. */
    fun page(type: String, target: Int, from: Int, size: Int, me: Int): Map<String, Any?> {
        val all = s.comments.filter { it.targetType == type && it.targetId == target }.sortedByDescending { it.id }
        val rows = all.drop(from).take(size).map { commentJson(it, me) }
        val next = if (from + size < all.size) (from + size).toString() else null
        return mapOf("has_next" to (next != null), "next_cursor" to next, "objects" to rows, "results" to rows,
            "count" to all.size, "next" to next, "previous" to null)
    }

    /** The bytes of a seeded video file. */
    fun seeded() = ByteArray(64 * 1024) { (it % 251).toByte() }
    /**
     * A moment's voice and video at this server's own address (momentJson gives empty urls): a video (type 3) at
     * video/<id>.mp4 and a voice (type 2) at audio/<id>.m4a, with the bytes of the seeded videos.
     */
    fun momentMedia(m: MomentRec, json: Map<String, Any?>, host: String): Map<String, Any?> {
        val file = when (m.type) { 3 -> "video/${m.id}.mp4"; 2 -> "audio/${m.id}.m4a"; else -> null }
        file?.let { f -> s.videos.getOrPut(m.id) { seeded() }.let { server.route("GET", f) { _ -> RawReply(200, it, "video/mp4") } } }
        @Suppress("UNCHECKED_CAST")
        fun media(key: String) = (json[key] as Map<String, Any?>?)?.plus(mapOf("url" to host + file, "ident" to "v${m.id}"))
        return mapOf("video" to media("video"), "audio" to media("audio"))
    }

    server.route("GET", "api/app/moment") { req ->
        val m = club.moments.firstOrNull { it.id == idOf(req, "id") } ?: throw ApiError("2233", "内容已删除")
        val user = clubUser(req)
        if (club.joined[user]?.containsKey(m.clubId) != true) throw ApiError("403", "加入俱乐部后可查看")
        val json = momentJson(m, user)
        @Suppress("UNCHECKED_CAST")
        json + mapOf("info" to info(count("", m.id), m.likes.size, json["info"] as Map<String, Any?>),
            "is_free" to (m.id !in s.membersOnly)) + momentMedia(m, json, "http://${req.header("host")}/")
    }
    // The videos of the materials: the bytes of each, at the url that materialJson gives it (the web host points
    // here); a material's file is served from the time it is seeded or looked up, so materials made after a reset
    // have theirs too.
    fun serveVideo(m: MaterialRec) {
        if (m.kind == club.STORY || s.videos.containsKey(m.id)) return
        s.videos[m.id] = seeded()
        server.route("GET", "video/${m.id}.mp4") { req ->
            val bytes = s.videos.getOrPut(m.id) { seeded() }
            // A download resumes with "Range: bytes=N-": the rest of the file from N.
            val from = req.header("range")?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull()
            if (from == null) RawReply(200, bytes, "video/mp4")
            else RawReply(206, bytes.copyOfRange(from.coerceAtMost(bytes.size), bytes.size), "video/mp4",
                mapOf("Content-Range" to "bytes $from-${bytes.size - 1}/${bytes.size}"))
        }
    }
    club.materials.forEach(::serveVideo)

    fun material(kinds: List<Int>) = { req: Request ->
        val m = club.materials.firstOrNull { it.id == idOf(req, "id") && it.kind in kinds }
            ?: throw ApiError("2233", "内容已删除")
        serveVideo(m)
        val json = materialJson(m, clubUser(req))
        @Suppress("UNCHECKED_CAST")
        val i = info(count("", m.id), m.likes.size, json["info"] as Map<String, Any?>)
        // The video is served by this server (materialJson names the web host, which this machine doesn't reach).
        @Suppress("UNCHECKED_CAST")
        val video = (json["video"] as Map<String, Any?>?)?.plus(mapOf("url" to "http://${req.header("host")}/video/${m.id}.mp4",
            "resolution_url" to "http://${req.header("host")}/video/${m.id}.mp4?resolution={resolution}"))
        json + mapOf("info" to i, "video_info" to i, "is_free" to (m.id !in s.membersOnly), "video" to video)
    }
    server.route("GET", "api/app/material", material(listOf(club.VIDEO, club.STORY)))
    server.route("GET", "api/app/playback", material(listOf(club.PLAYBACK)))

    fun views(kinds: List<Int>) = { req: Request ->
        val m = club.materials.firstOrNull { it.id == idOf(req, "id") && it.kind in kinds }
            ?: throw ApiError("2233", "内容已删除")
        m.plays++
        null
    }
    server.route("POST", "api/app/material/increment-views", views(listOf(club.VIDEO, club.STORY)))
    server.route("POST", "api/app/playback/increment-views", views(listOf(club.PLAYBACK)))

    // A playback's likes (api/app/live/like) are kept as a material's are.
    for (path in listOf("material", "live")) for (on in listOf(true, false)) {
        server.route("POST", "api/app/$path/${if (on) "" else "un"}like") { req ->
            val user = clubUser(req).ifEmpty { throw ApiError("1012", "未登录") }
            val m = club.materials.firstOrNull { it.id == idOf(req, "target_id") } ?: throw ApiError("2233", "内容已删除")
            if (on) m.likes += user else m.likes -= user
            null
        }
    }

    server.route("GET", "api/app/comments/top") { req ->
        val page = (req.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        page(req.need("target_type"), idOf(req, "target_id"), (page - 1) * 20, 20, myId(req))
    }
    server.route("GET", "api/app/comments") { req ->
        val size = req.param("size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        page(req.need("target_type"), idOf(req, "target_id"), req.param("cursor")?.toIntOrNull() ?: 0, size, myId(req))
    }
    server.route("GET", "api/app/post/comments") { req ->
        val size = req.param("size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = (req.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        page("post", idOf(req, "topic_content_id"), (page - 1) * size, size, myId(req))
    }

    fun text(req: Request) = req.param("text")?.trim()?.takeIf { it.isNotEmpty() }
        ?: throw ApiError("400", "评论内容不能为空")
    fun nextId() = club.ids.incrementAndGet()

    server.route("POST", "api/app/comment") { req ->
        val me = me(req).id
        val c = CommentRec(nextId(), me, text(req), req.need("target_type"), idOf(req, "target_id"))
        s.comments += c
        commentJson(c, me)
    }
    server.route("POST", "api/app/post/comment") { req ->
        val me = me(req).id
        val c = CommentRec(nextId(), me, text(req), "post", idOf(req, "topic_content"))
        c.parent = req.param("parent")?.toIntOrNull()
        s.comments += c
        commentJson(c, me)
    }
    server.route("POST", "api/app/comment/reply") { req ->
        val me = me(req).id
        val parent = s.comments.firstOrNull { it.id == idOf(req, "comment_id") } ?: throw ApiError("404", "评论已删除")
        val r = CommentRec(nextId(), me, text(req), parent.targetType, parent.targetId)
        r.commentId = parent.id
        r.replyUserId = req.param("reply_user_id")?.toIntOrNull()
        s.replies += r
        replyJson(r, me)
    }

    fun delete(list: MutableList<CommentRec>, param: String) = { req: Request ->
        val me = me(req).id
        val c = list.firstOrNull { it.id == idOf(req, param) } ?: throw ApiError("404", "评论已删除")
        if (c.userId != me) throw ApiError("403", "只能删除自己的评论")
        list.remove(c)
        s.replies.removeAll { it.commentId == c.id }
        null
    }
    server.route("DELETE", "api/app/comment", delete(s.comments, "id"))
    server.route("DELETE", "api/app/post/comment", delete(s.comments, "id"))
    server.route("DELETE", "api/app/comment/reply", delete(s.replies, "comment_reply_id"))

    for (path in listOf("comment", "post_comment")) for (on in listOf(true, false)) {
        server.route("POST", "api/app/$path/${if (on) "" else "un"}like") { req ->
            val me = me(req).id
            val id = idOf(req, "target_id")
            val c = (s.comments + s.replies).firstOrNull { it.id == id } ?: throw ApiError("404", "评论已删除")
            if (on) c.likes += me else c.likes -= me
            null
        }
    }

    server.route("GET", "api/app/get_media_meta") { req ->
        val bytes = s.videos[req.need("ident").removePrefix("v").toIntOrNull()] ?: throw ApiError("404", "媒体不存在")
        mapOf("Content-Length" to bytes.size.toLong(), "Content-Type" to "video/mp4")
    }
    server.route("GET", "api/app/club/get_user_info") { req ->
        val account = me(req)
        val target = idOf(req, "target_id")
        val key = clubUser(req)
        val json = club.moments.firstOrNull { it.id == target }?.let { momentJson(it, key) }
            ?: club.materials.firstOrNull { it.id == target }?.let { materialJson(it, key) }
            ?: throw ApiError("404", "内容已删除")
        // The caller's card in the target's club: the club, and the caller's name and avatar.
        mapOf("club_info" to (json["club"] as Map<*, *>)["club_info"], "name" to account.name,
            "avatar" to user(account.id)["avatar"])
    }
}
