/*
 * Stand-in for the backend's start-up endpoints (part of the stubs/server replacement): the splash ads, the remote
 * config with its agreement, the app version, the user's watermark, teenager mode, unread notifications and the
 * memberships due for renewal, kept in memory.
 */
package stubs.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class SplashAd(
    val name: String, val img: String, val width: Int, val height: Int, val startTime: Long, val endTime: Long,
    val showTimeSecond: Int, val toUrl: String?
)

class Membership(val clubId: Int, val clubName: String, val expiresAt: Long)

/** What the start endpoints serve; other parts and tests change it the way the backend's admin would. */
object StartState {
    val splashAds = CopyOnWriteArrayList<SplashAd>()
    var splashMinIntervalSecond = 3600
    var splashLoadTimeoutMs = 500
    var agreementVersion = 4
    var agreementTitle = "User agreement"
    var agreementContent = "<p>Please read the <a href=\"https://web.service.example/agreement\">agreement</a>.</p>"
    var latestVersion = "1.0.0"
    var minSupportedVersion = "1.0.0"
    var changelog = ""
    val teenagerMode = ConcurrentHashMap<String, Boolean>()
    /** Per user: the ids of notifications, and the ones read. */
    val notifications = ConcurrentHashMap<String, MutableList<Int>>()
    val readNotifications = ConcurrentHashMap<String, MutableSet<Int>>()
    val memberships = ConcurrentHashMap<String, MutableList<Membership>>()

    fun reset() {
        splashAds.clear(); teenagerMode.clear(); notifications.clear(); readNotifications.clear(); memberships.clear()
        agreementVersion = 4
    }
}

/** The signed-in caller's account id, as the keys of StartState's maps; "" for a guest. */
private fun userKey(req: Request): String = LoginStore.userOf(req)?.id?.toString() ?: ""

private fun versionLess(a: String, b: String): Boolean {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
        if (d != 0) return d < 0
    }
    return false
}

private fun pic(url: String, w: Int, h: Int) = mapOf(
    "ident" to url.substringAfterLast('/'), "max_height" to h, "max_width" to w, "original_height" to h,
    "original_width" to w, "url_pattern" to url, "original_url" to url
)

fun startEndpoints(server: StubServer) {
    val s = StartState
    server.route("GET", "api/app/open_screen") {
        val now = System.currentTimeMillis()
        mapOf(
            "objects" to s.splashAds.filter { it.endTime >= now }.map {
                mapOf(
                    "name" to it.name, "image" to pic(it.img, it.width, it.height), "start_time" to it.startTime,
                    "end_time" to it.endTime, "show_time_second" to it.showTimeSecond, "to_url" to it.toUrl
                )
            },
            "min_interval_second" to s.splashMinIntervalSecond, "load_timeout_ms" to s.splashLoadTimeoutMs
        )
    }
    server.route("GET", "api/app/config") {
        mapOf(
            "prevent_content_leakage" to false, "like_count_threshold" to 10000, "comment_count_threshold" to 10000,
            "agreement_pop_up" to mapOf(
                "agreement_list_url" to "https://web.service.example/agreements", "content" to s.agreementContent,
                "title" to s.agreementTitle, "version_code" to s.agreementVersion
            ),
            "feedback_url" to "http://${it.header("host")}/feedback", "user_upload_video_duration" to 300
        )
    }
    server.route("GET", "api/app/version") { req ->
        val current = req.header("version") ?: req.param("version") ?: s.latestVersion
        mapOf(
            "changelog" to s.changelog, "download_address" to "download/app.apk?version=${s.latestVersion}",
            "latest_version" to s.latestVersion, "show_update_version" to s.latestVersion,
            "force_update" to versionLess(current, s.minSupportedVersion)
        )
    }
    server.route("GET", "api/app/user_watermark") { req ->
        val user = userKey(req).ifEmpty { throw ApiError("1012", "not logged in") }
        // Each user's tiles, served at this server's address: a faint bar on a clear 240×80 PNG, dark ink for the
        // light theme and light ink for the dark one.
        fun tile(kind: String, ink: java.awt.Color): Map<String, Any> {
            val out = java.io.ByteArrayOutputStream()
            val image = java.awt.image.BufferedImage(240, 80, java.awt.image.BufferedImage.TYPE_INT_ARGB)
            image.createGraphics().run { color = ink; fillRect(40, 32, 160, 16); dispose() }
            javax.imageio.ImageIO.write(image, "png", out)
            server.route("GET", "watermark/$user/$kind.png") { RawReply(200, out.toByteArray(), "image/png") }
            return pic("http://${req.header("host")}/watermark/$user/$kind.png", 240, 80)
        }
        mapOf("watermark_light" to tile("light", java.awt.Color(0, 0, 0, 24)),
            "watermark_dark" to tile("dark", java.awt.Color(255, 255, 255, 24)))
    }
    server.route("GET", "api/app/teenager_mode_status") { req ->
        mapOf("is_teenager_mode" to (s.teenagerMode[userKey(req)] ?: false))
    }
    server.route("GET", "api/app/notification_unread_num") { req ->
        val user = HomeEndpoints.noticeUser(req)
        val read = s.readNotifications[user] ?: emptySet<Int>()
        mapOf("num" to (s.notifications[user] ?: emptyList<Int>()).count { it !in read })
    }
    server.route("GET", "api/app/membership_remind_renewal") { req ->
        val now = System.currentTimeMillis()
        val due = (s.memberships[userKey(req)] ?: emptyList<Membership>()).mapNotNull {
            val days = TimeUnit.MILLISECONDS.toDays(it.expiresAt - now).toInt()
            if (it.expiresAt <= now || days > 7) null
            else mapOf(
                "club_info" to mapOf("id" to it.clubId, "name" to it.clubName),
                "club_status" to emptyMap<String, Any>(),
                "membership_status" to mapOf("member_days_remaining" to days)
            )
        }
        mapOf("need_renewal_clubs" to due)
    }
}
