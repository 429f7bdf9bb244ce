/*
 * Stand-in for the backend's club endpoints (part of the stubs/server replacement): clubs joined and quit,
 * check-ins once a day, the club's moments, materials, playbacks, events and feed, likes and collections of
 * moments and materials, the collections listed by type, and artists followed and unfollowed, kept in memory.
 */
package stubs.server

import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * A club; the name is the one that every endpoint gives it. A group club has several artists. Its membership [rights]
 * are each a description and its short form.
 */
class ClubRec(val id: Int, val name: String, val slogan: String, val checkinUrl: String, val isGroup: Boolean = false,
    val rights: List<Pair<String, String>> = emptyList())

class ArtistRec(val id: Int, val name: String, val clubId: Int, val desc: String)

/** A moment of a club; [author] is the session key of the user who posted it, [userId] the id the app shows. */
class MomentRec(
    val id: Int, val clubId: Int, val author: String, val userId: Int, val userName: String, var text: String,
    var type: Int, var idents: List<String>, val createTime: Long
) {
    val likes: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/** A story (collect type 2), a video (collect type 1) or a playback (collect type 3) of a club. */
class MaterialRec(val id: Int, val clubId: Int, val kind: Int, val title: String, val text: String, val createTime: Long) {
    var plays = 0
    val likes: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

class EventRec(val id: Int, val clubId: Int, val title: String, val url: String)

/** A feed entry of a club, posted by one of its artists. */
class FeedRec(val id: Int, val clubId: Int, val artistId: Int, val text: String, val publishTime: Long) {
    val likes: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/** What the club endpoints serve; other parts' endpoints and tests read and change it as the backend would. */
object ClubState {
    const val MOMENT = 0
    const val VIDEO = 1
    const val STORY = 2
    const val PLAYBACK = 3
    const val FEED = 6

    val ids = AtomicInteger(1000)
    val clubs = ConcurrentHashMap<Int, ClubRec>()
    val artists = ConcurrentHashMap<Int, ArtistRec>()
    val moments = CopyOnWriteArrayList<MomentRec>()
    val materials = CopyOnWriteArrayList<MaterialRec>()
    val events = CopyOnWriteArrayList<EventRec>()
    val feeds = CopyOnWriteArrayList<FeedRec>()
    /** Per user: the clubs joined, with the time of the first join. */
    val joined = ConcurrentHashMap<String, MutableMap<Int, Long>>()
    /** Per user: when each club was first joined; kept when the user quits, so a later visit doesn't join again. */
    val firstJoins = ConcurrentHashMap<String, MutableMap<Int, Long>>()
    /** Per club and user: the days checked in. */
    val checkins = ConcurrentHashMap<Int, MutableMap<String, MutableList<LocalDate>>>()
    /** Per user: the artists followed. */
    val follows = ConcurrentHashMap<String, MutableSet<Int>>()
    /** Per user: what is collected, as (type, target id), oldest first. */
    val collects = ConcurrentHashMap<String, MutableList<Pair<Int, Int>>>()
    var today: () -> LocalDate = { LocalDate.now() }

    init {
        reset()
    }

    fun reset() {
        listOf(clubs, artists, joined, firstJoins, checkins, follows, collects).forEach { it.clear() }
        listOf(moments, materials, events, feeds).forEach { it.clear() }
        today = { LocalDate.now() }
        val now = System.currentTimeMillis() / 1000
        // Club 3 is a group club: its two artists share it.
        val seeds = listOf(Triple(1, "Aurora Club", listOf("Aurora")), Triple(2, "Nova Club", listOf("Nova")),
            Triple(3, "Comet", listOf("Cass", "Cole")))
        for ((clubId, clubName, artistNames) in seeds) {
            clubs[clubId] = ClubRec(clubId, clubName, "With ${artistNames.joinToString(" and ")}, every day",
                "https://web.service.example/checkin/$clubId", artistNames.size > 1,
                listOf("Members-only moments and videos" to "Exclusive", "The club's chat room with " +
                    artistNames.joinToString(" and ") to "Chat room", "A numbered membership card" to "Card"))
            artistNames.forEachIndexed { n, artistName ->
                val artistId = clubId * 100 + n
                artists[artistId] = ArtistRec(artistId, artistName, clubId, "$artistName sings and writes songs.")
                for (i in 1..3) {
                    moments += MomentRec(ids.incrementAndGet(), clubId, "artist:$artistId", artistId, artistName,
                        "$artistName's moment $i", if (i == 2) 1 else 0, if (i == 2) listOf("moment$i.jpg") else emptyList(),
                        now - i * 3600)
                    feeds += FeedRec(ids.incrementAndGet(), clubId, artistId, "$artistName's feed $i", now - i * 7200)
                }
            }
            val artistName = if (artistNames.size > 1) clubName else artistNames.single()
            materials += MaterialRec(ids.incrementAndGet(), clubId, STORY, "$artistName's story", "A day on the road", now - 100)
            materials += MaterialRec(ids.incrementAndGet(), clubId, VIDEO, "$artistName's video", "Rehearsal", now - 200)
            materials += MaterialRec(ids.incrementAndGet(), clubId, PLAYBACK, "$artistName live, part 1", "", now - 300)
            materials += MaterialRec(ids.incrementAndGet(), clubId, PLAYBACK, "$artistName live, part 2", "", now - 400)
                .apply { plays = 5 }
            events += EventRec(ids.incrementAndGet(), clubId, "$artistName's concert", "https://web.service.example/event/$clubId")
        }
    }

    fun club(id: Int?): ClubRec = clubs[id ?: -1] ?: throw ApiError("404", "no club $id")

    fun collected(user: String, type: Int, id: Int) = collects[user]?.contains(type to id) == true

    /** Collects or uncollects [id] of [type] for [user]; collecting twice or uncollecting what is not collected is refused. */
    fun setCollected(user: String, type: Int, id: Int, on: Boolean) {
        if (user.isEmpty()) throw ApiError("1012", "not logged in")
        val list = collects.getOrPut(user) { CopyOnWriteArrayList() }
        if (on == list.contains(type to id)) throw ApiError("400", if (on) "already collected" else "not collected")
        if (on) list += type to id else list -= type to id
    }

    fun collectCount(type: Int, id: Int) = collects.values.count { it.contains(type to id) }

    fun members(clubId: Int) = joined.values.count { clubId in it }
}

private fun pic(url: String, w: Int = 600, h: Int = 600) = mapOf(
    "ident" to url.substringAfterLast('/'), "max_height" to h, "max_width" to w, "original_height" to h,
    "original_width" to w, "url_pattern" to url, "original_url" to url
)

/** A solid blue 600x600 PNG: a picture that an answer names and no one uploaded. */
val solidPng: ByteArray by lazy {
    java.io.ByteArrayOutputStream().also { out ->
        val image = java.awt.image.BufferedImage(600, 600, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run { color = java.awt.Color(40, 90, 200); fillRect(0, 0, 600, 600); dispose() }
        javax.imageio.ImageIO.write(image, "png", out)
    }.toByteArray()
}

/** The picture [path] at [server]'s own address, where it is served: the uploaded file of that ident, or a solid PNG. */
fun served(server: StubServer, req: Request, path: String): String {
    val bytes = socialState.media[path.substringAfterLast('/')] ?: solidPng
    server.route("GET", path) { RawReply(200, bytes, "image/png") }
    return "http://${req.header("host")}/$path"
}

/** [answer] with each picture path that it names (url_pattern, original_url) [served]. */
fun hosted(server: StubServer, req: Request, answer: Any?): Any? = when (answer) {
    is Map<*, *> -> answer.mapValues { (key, v) ->
        if (key != "url_pattern" && key != "original_url" || v !is String || v.isEmpty() || v.startsWith("http")) hosted(server, req, v)
        else served(server, req, v)
    }
    is List<*> -> answer.map { hosted(server, req, it) }
    else -> answer
}

/** Registers routes on [server] whose answers name their pictures at its own address ([hosted]). */
class HostedRoutes(private val server: StubServer) {
    fun route(method: String, path: String, handler: (Request) -> Any?) =
        server.route(method, path) { req -> hosted(server, req, handler(req)) }
}

private fun clubUser(req: Request): String = req.header("sk") ?: req.header("token") ?: ""

private fun loggedIn(req: Request): String = clubUser(req).ifEmpty { throw ApiError("1012", "not logged in") }

private fun page(req: Request, items: List<Any>, size: Int = req.param("size")?.toIntOrNull() ?: 10): Map<String, Any> {
    val page = (req.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
    val from = ((page - 1) * size).coerceAtMost(items.size)
    return mapOf("has_next" to (from + size < items.size), "objects" to items.subList(from, minOf(from + size, items.size)))
}

private fun clubInfo(c: ClubRec, user: String): Map<String, Any?> {
    val joined = ClubState.joined[user]?.containsKey(c.id) == true
    return mapOf(
        "id" to c.id, "name" to c.name, "joined" to joined, "subscribed" to false, "user_alias" to "fans",
        "avatar" to pic("club/${c.id}/avatar.png", 200, 200), "background" to pic("club/${c.id}/bg.png", 750, 400),
        "v" to pic("club/${c.id}/v.png", 40, 40), "slogan" to c.slogan, "checkin_url" to c.checkinUrl,
        "is_group" to c.isGroup, "is_live" to false, "type" to 1, "badges" to emptyList<Any>(), "show_checkin_btn" to true
    )
}

/** The club with the caller's status in it, as the app's Club bean reads it. */
private fun clubJson(c: ClubRec, user: String): Map<String, Any?> {
    val joined = ClubState.joined[user]?.containsKey(c.id) == true
    return mapOf(
        "club_info" to clubInfo(c, user),
        "club_status" to mapOf("first_join_time" to (ClubState.firstJoins[user]?.get(c.id) ?: 0L), "joined" to joined, "comment_char_nums_limit" to 500),
        "membership_status" to mapOf("expire_time" to 0, "first_subscribe_time" to 0, "subscribed" to false,
            "member_days_remaining" to 0)
    )
}

private fun artistUser(a: ArtistRec, user: String): Map<String, Any?> = mapOf(
    "id" to a.id, "name" to a.name, "role" to 1, "avatar" to pic("artist/${a.id}/avatar.png", 200, 200),
    "badges" to emptyList<Any>(), "club_info" to clubInfo(ClubState.club(a.clubId), user)
)

fun momentJson(m: MomentRec, user: String): Map<String, Any?> {
    val c = ClubState.club(m.clubId)
    val pics = m.idents.map { pic("moment/$it") }
    return mapOf(
        "id" to m.id, "type" to m.type, "text" to m.text, "create_time" to m.createTime * 1000, "user_id" to m.userId,
        "club" to clubJson(c, user), "is_free" to true, "user_membership" to false,
        "user" to mapOf("id" to m.userId, "name" to m.userName, "role" to if (m.author.startsWith("artist:")) 1 else 0,
            "avatar" to pic("user/${m.userId}/avatar.png", 200, 200), "badges" to emptyList<Any>()),
        "info" to mapOf("n_comments" to 0, "n_likes" to m.likes.size,
            "n_collects" to ClubState.collectCount(ClubState.MOMENT, m.id)),
        "liked_by_me" to (user in m.likes), "collected_by_me" to ClubState.collected(user, ClubState.MOMENT, m.id),
        "pics" to pics, "commentable" to true, "allow_comment" to true, "allow_like" to true,
        "thumbnail" to mapOf("ident" to "", "original_height" to 0, "original_width" to 0, "url_pattern" to ""),
        // Only a video (type 3) or voice (type 2) moment carries its player.
        "video" to if (m.type == 3) mapOf("duration" to 0, "height" to 0, "width" to 0, "ident" to "", "url" to "") else null,
        "audio" to if (m.type == 2) mapOf("duration" to 0, "ident" to "", "url" to "") else null
    )
}

fun materialJson(m: MaterialRec, user: String): Map<String, Any?> {
    val info = mapOf("n_comments" to 0, "n_likes" to m.likes.size, "n_plays" to m.plays,
        "n_collects" to ClubState.collectCount(m.kind, m.id))
    return mapOf(
        "id" to m.id, "title" to m.title, "text" to m.text, "create_time" to m.createTime * 1000, "duration" to 60,
        "club" to clubJson(ClubState.club(m.clubId), user), "cover" to pic("material/${m.id}/cover.jpg", 720, 405),
        "info" to info, "video_info" to info, "pics" to listOf(pic("material/${m.id}/1.jpg")),
        // The players ask for the video at a resolution from resolution_url; there is one file for every resolution.
        "video" to if (m.kind == ClubState.STORY) null else mapOf("duration" to 60, "height" to 720, "width" to 1280,
            "ident" to "v${m.id}", "url" to "https://web.service.example/video/${m.id}.mp4",
            "resolution_url" to "https://web.service.example/video/${m.id}.mp4?resolution={resolution}", "resolutions" to listOf("720p")),
        "liked_by_me" to (user in m.likes), "collected_by_me" to ClubState.collected(user, m.kind, m.id),
        "is_free" to true, "user_membership" to false, "commentable" to true, "allow_comment" to true,
        "allow_like" to true, "url" to "https://web.service.example/material/${m.id}",
        // 4: a finished material, which the club's lists open as a video; 10 is a live to come, 20 a replay not yet up.
        "status" to 4
    )
}

fun feedJson(f: FeedRec, user: String): Map<String, Any?> {
    val c = ClubState.club(f.clubId)
    return mapOf(
        "id" to f.id, "type" to 1, "feed_type" to 0, "text" to f.text, "publish_time" to f.publishTime,
        "club" to clubInfo(c, user), "club_membership" to clubJson(c, user), "cover" to pic("feed/${f.id}.jpg"),
        "images" to listOf(pic("feed/${f.id}.jpg")), "video" to null,
        "user" to artistUser(ClubState.artists[f.artistId]!!, user), "n_likes" to f.likes.size, "n_comments" to 0,
        "liked_by_me" to (user in f.likes), "collected_by_me" to ClubState.collected(user, ClubState.FEED, f.id)
    )
}

private fun moment(req: Request): MomentRec {
    val id = req.param("target_id") ?: req.need("id")
    return ClubState.moments.firstOrNull { it.id.toString() == id } ?: throw ApiError("404", "no moment $id")
}

private fun material(req: Request, vararg kinds: Int): MaterialRec {
    val id = req.need("target_id")
    return ClubState.materials.firstOrNull { it.id.toString() == id && it.kind in kinds } ?: throw ApiError("404", "no material $id")
}

private fun ownMoment(req: Request): MomentRec {
    val m = moment(req)
    if (m.author != loggedIn(req)) throw ApiError("403", "not your moment")
    return m
}

fun clubEndpoints(stub: StubServer) {
    val server = HostedRoutes(stub)
    val s = ClubState
    server.route("GET", "api/app/club") { req ->
        val user = clubUser(req)
        val c = s.club(req.param("club_id")?.toIntOrNull())
        val days = s.checkins[c.id]?.get(user) ?: emptyList<LocalDate>()
        mapOf(
            "club_info" to clubJson(c, user), "user_club_info" to null,
            "announcements" to PaywebState.announcements.map { (id, a) ->
                mapOf("id" to id, "title" to a.first, "commentable" to a.second, "url" to "/mobile/#/announcement/$id")
            },
            "artists" to s.artists.values.filter { it.clubId == c.id }.map {
                mapOf("id" to it.id, "name" to it.name, "club_id" to c.id, "role" to 1, "avatar" to pic("artist/${it.id}/avatar.png"))
            },
            "club_short_desc" to c.slogan, "n_users" to s.members(c.id).toString(), "ads" to emptyList<Any>(),
            "n_continuous_checkin" to streak(days), "already_checked_in" to (s.today() in days),
            "config" to mapOf("show_video_preview" to true, "show_story_preview" to true), "show_events" to true,
            "show_feed" to true, "tc_desc" to mapOf("title" to "", "content" to ""), "link_list" to emptyList<Any>()
        )
    }
    server.route("POST", "api/app/club/join") { req ->
        val c = s.club(req.need("club_id").toIntOrNull())
        val now = System.currentTimeMillis() / 1000
        s.joined.getOrPut(loggedIn(req)) { ConcurrentHashMap() }.putIfAbsent(c.id, now)
        s.firstJoins.getOrPut(loggedIn(req)) { ConcurrentHashMap() }.putIfAbsent(c.id, now)
        null
    }
    server.route("POST", "api/app/club/quit") { req ->
        val c = s.club(req.need("club_id").toIntOrNull())
        s.joined[loggedIn(req)]?.remove(c.id) ?: throw ApiError("400", "not a member of ${c.name}")
        null
    }
    server.route("POST", "api/app/user/checkin") { req ->
        val user = loggedIn(req)
        val c = s.club(req.need("club_id").toIntOrNull())
        if (s.joined[user]?.containsKey(c.id) != true) throw ApiError("400", "not a member of ${c.name}")
        val byUser = s.checkins.getOrPut(c.id) { ConcurrentHashMap() }
        val days = byUser.getOrPut(user) { CopyOnWriteArrayList() }
        val today = s.today()
        if (today in days) throw ApiError("400", "already checked in today")
        days += today
        val rank = byUser.values.count { today in it }
        val members = s.members(c.id)
        mapOf("continuous_checkin" to streak(days), "today_checkin_rank" to rank,
            "exceeded_percentage" to "${(members - rank) * 100 / members}%")
    }
    server.route("GET", "api/app/moments") { req ->
        val user = clubUser(req)
        val clubId = req.param("club_id")?.toIntOrNull()
        val userId = req.param("user_id")?.toIntOrNull()
        page(req, s.moments.filter { (clubId == null || it.clubId == clubId) && (userId == null || it.userId == userId) }
            .sortedByDescending { it.createTime }.map { momentJson(it, user) })
    }
    server.route("DELETE", "api/app/moment") { req ->
        val m = ownMoment(req)
        s.moments.remove(m)
        s.collects.values.forEach { it.remove(s.MOMENT to m.id) }
        null
    }
    server.route("PUT", "api/app/moment") { req ->
        val m = ownMoment(req)
        val idents = req.param("idents")?.split(',')?.filter { it.isNotBlank() } ?: emptyList()
        val text = req.param("text") ?: ""
        if (text.isBlank() && idents.isEmpty()) throw ApiError("400", "empty moment")
        m.text = text
        m.idents = idents
        m.type = req.param("type")?.toIntOrNull() ?: m.type
        momentJson(m, m.author)
    }
    for (on in listOf(true, false)) {
        val verb = if (on) "" else "un"
        server.route("POST", "api/app/moment/${verb}like") { req ->
            val m = moment(req)
            val user = loggedIn(req)
            if (on) m.likes += user else m.likes -= user
            null
        }
        server.route("POST", "api/app/moment/${verb}collect") { req -> s.setCollected(loggedIn(req), s.MOMENT, moment(req).id, on); null }
        server.route("POST", "api/app/material/${verb}collect") { req ->
            val type = req.need("target_type").toInt()
            s.setCollected(loggedIn(req), type, material(req, type).id, on)
            null
        }
        server.route("POST", "api/app/live/${verb}collect") { req ->
            s.setCollected(loggedIn(req), s.PLAYBACK, material(req, s.PLAYBACK).id, on)
            null
        }
    }
    server.route("GET", "api/app/materials") { req ->
        val clubId = s.club(req.param("club_id")?.toIntOrNull()).id
        val kind = if (req.param("type") == "1") s.STORY else s.VIDEO
        page(req, s.materials.filter { it.clubId == clubId && it.kind == kind }.map { materialJson(it, clubUser(req)) })
    }
    server.route("GET", "api/app/playbacks") { req ->
        val clubId = s.club(req.param("club_id")?.toIntOrNull()).id
        val list = s.materials.filter { it.clubId == clubId && it.kind == s.PLAYBACK }
        val sorted = if (req.param("ordering") == "hot") list.sortedByDescending { it.plays } else list.sortedByDescending { it.createTime }
        page(req, sorted.map { materialJson(it, clubUser(req)) })
    }
    server.route("GET", "api/app/events") { req ->
        val clubId = s.club(req.param("club_id")?.toIntOrNull()).id
        page(req, s.events.filter { it.clubId == clubId }.map {
            mapOf("id" to it.id, "title" to it.title, "url" to it.url, "pic" to pic("event/${it.id}.jpg", 750, 300))
        })
    }
    server.route("GET", "api/feed/paged.json") { req ->
        val clubId = req.param("club_id")?.toIntOrNull()
        val artistId = req.param("artist_id")?.toIntOrNull()
        page(req, s.feeds.filter { (clubId == null || it.clubId == clubId) && (artistId == null || it.artistId == artistId) }
            .sortedByDescending { it.publishTime }.map { feedJson(it, clubUser(req)) })
    }
    server.route("GET", "api/app/collects") { req ->
        val user = loggedIn(req)
        val type = req.need("type").toInt()
        val items = (s.collects[user] ?: emptyList<Pair<Int, Int>>()).filter { it.first == type }.reversed().mapNotNull { (_, id) ->
            when (type) {
                s.MOMENT -> s.moments.firstOrNull { it.id == id }?.let { momentJson(it, user) }
                s.FEED -> s.feeds.firstOrNull { it.id == id }?.let { feedJson(it, user) }
                else -> s.materials.firstOrNull { it.id == id }?.let { materialJson(it, user) }
            }?.let { mapOf("id" to id, "target_id" to id, "target_type" to type, "target_info" to it) }
        }
        page(req, items)
    }
    server.route("GET", "api/artist/list.json") { req ->
        val user = clubUser(req)
        val clubId = s.club(req.param("club_id")?.toIntOrNull()).id
        s.artists.values.filter { it.clubId == clubId }.sortedBy { it.id }.map {
            mapOf("user" to artistUser(it, user), "followed" to (s.follows[user]?.contains(it.id) == true))
        }
    }
    server.route("GET", "api/app/artist") { req ->
        val user = clubUser(req)
        val a = s.artists[req.need("user_id").toIntOrNull()] ?: throw ApiError("404", "no artist")
        mapOf("background" to pic("artist/${a.id}/bg.jpg", 750, 500), "user" to artistUser(a, user),
            "followed" to (s.follows[user]?.contains(a.id) == true), "club_with_user" to clubJson(s.club(a.clubId), user),
            "show_feed" to true, "artist_desc" to a.desc)
    }
    for (on in listOf(true, false)) {
        server.route("POST", "api/app/artist/${if (on) "" else "un"}follow") { req ->
            val a = s.artists[req.need("artist_user_id").toIntOrNull()] ?: throw ApiError("404", "no artist")
            val set = s.follows.getOrPut(loggedIn(req)) { ConcurrentHashMap.newKeySet() }
            if (on) set += a.id else if (!set.remove(a.id)) throw ApiError("400", "not following ${a.name}")
            null
        }
    }
}

/** The days in a row, up to today, that [days] holds. */
private fun streak(days: List<LocalDate>): Int {
    var day = ClubState.today()
    if (day !in days) day = day.minusDays(1)
    var n = 0
    while (day in days) {
        n++
        day = day.minusDays(1)
    }
    return n
}
