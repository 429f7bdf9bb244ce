/*
 * The post part's endpoints of the backend stand-in: moments posted to a club, and topics (labels that moments are
 * posted under, created by users, listed on the square by heat or time, viewed and deleted by their author), with
 * a gift drawn once for each post made under a topic, and uploaded videos. Moments live in the club part's ClubState.
 */
package stubs.server

import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class TopicRec(val id: Int, val userId: Int, val name: String, val description: String, val picture: String,
               val clubIds: List<Int>) {
    val contents: MutableList<Int> = CopyOnWriteArrayList()
    var views = 0
}

object PostState {
    val topics = CopyOnWriteArrayList<TopicRec>()
    /** Gifts drawn, by the moment they were drawn for; each moment draws at most once. */
    val gifts = ConcurrentHashMap<Int, Map<String, Any?>>()
    /** Uploaded videos, by ident. */
    val videos = ConcurrentHashMap<String, ByteArray>()

    fun reset() {
        topics.clear(); gifts.clear(); videos.clear()
    }

    fun topic(id: String?) = topics.firstOrNull { it.id.toString() == id } ?: throw ApiError("404", "no topic $id")
}

private fun ids(json: String?): List<Int> =
    if (json.isNullOrBlank()) emptyList() else JsonParser.parseString(json).asJsonArray.map { it.asInt }

private fun picture(url: String) = mapOf("ident" to url.substringAfterLast('/'), "url_pattern" to url,
    "original_width" to 600, "original_height" to 600)

private fun topicJson(t: TopicRec): Map<String, Any?> = mapOf(
    "id" to t.id, "user" to t.userId, "name" to t.name, "description" to t.description,
    "picture_ident" to picture(t.picture), "content_count" to t.contents.size, "view_count" to t.views,
    "club" to t.clubIds.map { mapOf("id" to it, "name" to ClubState.clubs[it]?.name) }, "users" to emptyList<Any>(),
    "status" to 1, "created_at" to "", "updated_at" to ""
)

/** A moment as the square lists it: the club part's moment with the topics it was posted under. */
private fun squareJson(m: MomentRec, user: String): Map<String, Any?> = momentJson(m, user) + mapOf(
    "club_id_list" to listOf(m.clubId),
    "topics" to PostState.topics.filter { m.id in it.contents }.map { mapOf("id" to it.id, "name" to it.name) }
)

/** The parts of a multipart/form-data body, by name. */
private fun multipart(req: Request): Map<String, ByteArray> {
    val boundary = req.header("content-type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
    if (boundary.isEmpty()) return emptyMap()
    return String(req.body, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
        val name = Regex("name=\"([^\"]*)\"").find(part.substringBefore("\r\n\r\n"))?.groupValues?.get(1)
        name?.let { it to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1) }
    }.toMap()
}

private fun author(req: Request): Account = LoginStore.userOf(req) ?: throw ApiError("1012", "not logged in")

private fun sessionKey(req: Request) = req.header("sk") ?: req.header("token") ?: ""

fun postEndpoints(stub: StubServer) {
    val server = HostedRoutes(stub)
    PostState.reset()
    val s = ClubState

    /** Posts a moment to the club given, or to the first club the author joined. */
    fun newMoment(req: Request, text: String, type: Int, idents: List<String>, clubId: Int?): MomentRec {
        val a = author(req)
        if (text.isBlank() && idents.isEmpty()) throw ApiError("400", "empty post")
        val club = clubId ?: s.joined[sessionKey(req)]?.keys?.firstOrNull() ?: s.clubs.keys.minOrNull()
            ?: throw ApiError("404", "no club")
        return MomentRec(s.ids.incrementAndGet(), club, sessionKey(req), a.id, a.name, text, type, idents,
            System.currentTimeMillis() / 1000).also { s.moments += it }
    }

    server.route("POST", "api/app/moment") { req ->
        val idents = req.param("idents").orEmpty().split(',').filter { it.isNotBlank() }
        val m = newMoment(req, req.param("text").orEmpty(), req.param("type")?.toIntOrNull() ?: 0, idents,
            req.param("club_id")?.toIntOrNull())
        momentJson(m, m.author)
    }

    /** A video with its duration and size, which must be given; it is served back under media/. */
    server.route("POST", "api/app/media/upload_video") { req ->
        author(req)
        val parts = multipart(req)
        val file = parts["file"]?.takeIf { it.isNotEmpty() } ?: throw ApiError("1019", "no file")
        val (duration, width, height) = listOf("duration", "width", "height").map {
            parts[it]?.let { v -> String(v).toIntOrNull() }?.takeIf { n -> n >= 0 } ?: throw ApiError("400", "bad $it")
        }
        val ident = "v" + s.ids.incrementAndGet()
        PostState.videos[ident] = file
        socialState.media[ident] = file  // uploaded media, which a chat message may carry
        server.route("GET", "media/$ident") { RawReply(200, file, "video/mp4") }
        val url = "http://${req.header("host") ?: "127.0.0.1"}/media/$ident"
        mapOf("duration" to duration, "ident" to ident, "url" to url, "url_pattern" to url, "original_url" to url,
            "max_width" to width, "max_height" to height, "original_width" to width, "original_height" to height)
    }

    server.route("POST", "api/app/topic/create") { req ->
        val a = author(req)
        val name = req.need("name").trim()
        if (name.isEmpty()) throw ApiError("400", "empty topic name")
        if (PostState.topics.any { it.name == name }) throw ApiError("409", "topic exists")
        val t = TopicRec(s.ids.incrementAndGet(), a.id, name, req.param("description").orEmpty(),
            req.param("picture_ident").orEmpty(), ids(req.param("club")))
        PostState.topics += t
        topicJson(t)
    }

    server.route("POST", "api/app/topic/content") { req ->
        val topicIds = ids(req.param("topics"))
        val topics = topicIds.map { PostState.topic(it.toString()) }
        val idents = req.param("idents").orEmpty().split(',').filter { it.isNotBlank() }
        val m = newMoment(req, req.param("text").orEmpty(), req.param("type")?.toIntOrNull() ?: 0, idents,
            ids(req.param("club")).firstOrNull())
        topics.forEach { it.contents += m.id }
        mapOf("id" to m.id, "user" to m.userId, "text" to m.text, "type" to m.type, "gift" to topics.isNotEmpty())
    }

    server.route("POST", "api/app/topic/content/gift") { req ->
        val id = req.need("topic_content_id").toInt()
        val m = s.moments.firstOrNull { it.id == id } ?: throw ApiError("404", "no content $id")
        if (m.author != sessionKey(req)) throw ApiError("403", "not your post")
        if (PostState.topics.none { id in it.contents }) throw ApiError("404", "no gift for this post")
        PostState.gifts.getOrPut(id) {
            val artist = s.artists.values.firstOrNull { it.clubId == m.clubId }
            mapOf("artist_name" to (artist?.name ?: ""), "club_id" to m.clubId, "duration" to 0,
                "file_name" to "gift_$id.png", "gift_type" to "image", "media_type" to "image",
                "name" to "Thank-you card", "winning_display_url" to served(stub, req, "gift/$id.png"),
                "image_width" to 375f, "image_height" to 500f)
        }
    }

    server.route("DELETE", "api/app/topic/content") { req ->
        val id = req.need("topic_content_id").toInt()
        val m = s.moments.firstOrNull { it.id == id } ?: throw ApiError("404", "no content $id")
        if (m.author != sessionKey(req)) throw ApiError("403", "not your post")
        s.moments.remove(m)
        PostState.topics.forEach { it.contents.remove(id) }
        mapOf("id" to id)
    }

    /** Topics seen on screen: each listed topic counts one view. */
    server.route("POST", "api/app/topic/increment-views") { req ->
        ids(req.param("topic_id_list")).forEach { id -> PostState.topics.firstOrNull { it.id == id }?.let { it.views++ } }
        null
    }

    /** A topic post (a moment posted under a topic) by its id, as its link opens it; others are gone (1034). */
    server.route("GET", "api/app/topic") { req ->
        val id = req.need("topic_id").toIntOrNull()
        val m = s.moments.firstOrNull { it.id == id && PostState.topics.any { t -> id in t.contents } }
            ?: throw ApiError("1034", "no topic content $id")
        squareJson(m, sessionKey(req))
    }

    server.route("GET", "api/app/topic/label") { req -> topicJson(PostState.topic(req.need("label_id"))) }

    server.route("GET", "api/app/topic/labels") { req ->
        val clubId = req.param("type")?.toIntOrNull() ?: 0
        // "hot" (and no keyword, "recommended") lists the hottest first, "activity" the last posted to.
        val keyword = req.param("keyword").orEmpty()
        val all = PostState.topics
            .filter { clubId == 0 || it.clubIds.isEmpty() || clubId in it.clubIds }
            .sortedByDescending { if (keyword == "activity") (it.contents + it.id).max() else it.contents.size * 10 + it.views }
        val page = (req.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val size = req.param("size")?.toIntOrNull() ?: 10
        val from = ((page - 1) * size).coerceAtMost(all.size)
        val to = minOf(from + size, all.size)
        mapOf("count" to all.size, "previous" to null, "next" to if (to < all.size) "page=${page + 1}" else null,
            "results" to all.subList(from, to).map { topicJson(it) })
    }

    /** The artists' clubs that topics and their posts go to (every caller asks with topic_id 1). */
    server.route("GET", "api/app/topic/artists") { req ->
        req.need("topic_id")
        mapOf("clubs" to s.artists.values.sortedBy { it.clubId }.distinctBy { it.clubId }.map {
            val club = s.club(it.clubId)
            mapOf("id" to club.id, "name" to club.name, "slogan" to club.slogan, "checkin_url" to club.checkinUrl,
                "user_alias" to it.name, "is_live" to false, "avatar" to picture("user/${it.id}/avatar.png"))
        })
    }

    /** Moments of a club or a topic, newest first, or by likes when the ordering is "hot". */
    server.route("GET", "api/app/topic/square") { req ->
        val user = sessionKey(req)
        val clubId = req.param("club_id")?.toIntOrNull()
        val topicId = req.param("topic_id")?.toIntOrNull()?.takeIf { it > 0 }
        val inTopic = topicId?.let { PostState.topic(it.toString()).contents }
        val list = s.moments
            .filter { clubId == null || it.clubId == clubId }
            .filter { inTopic == null || it.id in inTopic }
            .let { ms -> if (req.param("ordering") == "hot") ms.sortedByDescending { it.likes.size } else ms.sortedByDescending { it.createTime } }
        val page = (req.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val size = req.param("page_size")?.toIntOrNull() ?: 10
        val from = ((page - 1) * size).coerceAtMost(list.size)
        val to = minOf(from + size, list.size)
        mapOf("count" to list.size, "previous" to "", "next" to if (to < list.size) "page=${page + 1}" else "",
            "results" to list.subList(from, to).map { squareJson(it, user) })
    }
}
