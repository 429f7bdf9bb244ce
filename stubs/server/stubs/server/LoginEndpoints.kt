/*
 * The login part of the backend stand-in: SMS codes issued per phone number and checked once, accounts created
 * and kept (phone and third-party identities, banned and unregistering states), sessions and the area-code list
 * (SocialEndpoints binds a phone to an account). State lives in LoginStore, fresh for each server start.
 */
package stubs.server

import java.util.UUID
import kotlin.random.Random

class Account(val id: Int, var name: String) {
    var phone: String? = null
    val platforms = HashSet<String>()
    var banned = false
    /** Set while the account is in the cooling-off period after asking to be unregistered. */
    var unregistering = false
    /** The account's role in its clubs, as the app's user_info gives it: 2 for a moderator. */
    var role = 0
}

object LoginStore {
    const val CODE_TTL_MS = 10 * 60 * 1000L

    class Sms(val code: String, val sentAt: Long)

    /** The last code sent to each "country_code phone"; a new one replaces it. */
    val smsInbox = HashMap<String, Sms>()
    val accounts = ArrayList<Account>()
    val sessions = HashMap<String, Account>()

    fun reset() {
        smsInbox.clear(); accounts.clear(); sessions.clear()
    }

    fun key(country: String, phone: String) = "$country $phone"

    fun byPhone(country: String, phone: String) =
        accounts.firstOrNull { it.phone == key(country, phone) || it.phone == phone }

    /** The signed-in account of a request, from its sk or token header. */
    fun userOf(req: Request): Account? =
        (req.header("token")?.let { sessions[it] }) ?: req.header("sk")?.let { sessions[it] }

    fun byPlatform(identity: String) = accounts.firstOrNull { identity in it.platforms }

    fun create(name: String) = Account(accounts.size + 1, name).also { accounts.add(it) }
}

fun loginEndpoints(server: StubServer) {
    val store = LoginStore
    store.reset()

    fun issueCode(req: Request): Any? {
        val phone = req.need("phone")
        val country = req.need("country_code")
        if (phone.isEmpty() || !phone.all { it.isDigit() }) throw ApiError("1005", "手机号格式不正确")
        val code = "%06d".format(Random.nextInt(1_000_000))
        store.smsInbox[store.key(country, phone)] = LoginStore.Sms(code, System.currentTimeMillis())
        return null
    }

    /** Checks the code sent to the phone; it is used up only when [consume] is true. */
    fun checkCode(req: Request, consume: Boolean): Pair<String, String> {
        val phone = req.need("phone")
        val country = req.need("country_code")
        val key = store.key(country, phone)
        val sms = store.smsInbox[key]
        if (sms == null || sms.code != req.need("code") ||
            System.currentTimeMillis() - sms.sentAt > LoginStore.CODE_TTL_MS
        ) throw ApiError("1013", "验证码错误或已过期")
        if (consume) store.smsInbox.remove(key)
        return country to phone
    }

    fun refuseState(account: Account) {
        if (account.banned) throw ApiError("1029", "账号已被封禁")
        if (account.unregistering) throw ApiError("1040", "账号处于注销冷静期，重新激活后可继续使用")
    }

    /** Opens a session and answers with the user as UserInfoBean reads it. */
    fun session(account: Account, isNew: Boolean): Map<String, Any?> {
        val sk = UUID.randomUUID().toString()
        val token = UUID.randomUUID().toString()
        store.sessions[sk] = account
        store.sessions[token] = account
        return mapOf(
            "is_new_user" to isNew, "sk" to sk, "access_token" to token, "expires_in" to 7 * 24 * 3600,
            "is_teenager_mode" to false,
            "user_info" to mapOf(
                "id" to account.id, "name" to account.name, "role" to account.role, "unread_count" to 0,
                "avatar" to mapOf(
                    "ident" to "avatar${account.id}", "max_height" to 0, "max_width" to 0, "original_height" to 0,
                    "original_width" to 0, "url_pattern" to "", "original_url" to ""
                )
            )
        )
    }

    fun platformIdentity(req: Request): String {
        val type = req.need("type")
        if (type !in setOf("1", "2", "3")) throw ApiError("400", "unknown platform $type")
        val token = req.need("token")
        if (token.isEmpty()) throw ApiError("400", "missing token")
        // WeChat (1) sends only its auth code; QQ and Weibo send their user id as well.
        return "$type:" + (req.param("id")?.takeIf { it.isNotEmpty() } ?: token)
    }

    server.route("POST", "api/app/user/send_sms_code") { issueCode(it) }

    server.route("POST", "api/app/user/phone_login") { req ->
        val (country, phone) = checkCode(req, consume = false)
        val account = store.byPhone(country, phone) ?: throw ApiError("1007", "该手机号未注册")
        refuseState(account)
        checkCode(req, consume = true)
        session(account, false)
    }

    server.route("POST", "api/app/user/phone_register") { req ->
        val (country, phone) = checkCode(req, consume = false)
        if (store.byPhone(country, phone) != null) throw ApiError("1008", "该手机号已注册")
        checkCode(req, consume = true)
        val account = store.create("用户" + phone.takeLast(4))
        account.phone = store.key(country, phone)
        session(account, true)
    }

    server.route("POST", "api/app/user/phone_reactivate") { req ->
        val (country, phone) = checkCode(req, consume = false)
        val account = store.byPhone(country, phone) ?: throw ApiError("1007", "该手机号未注册")
        if (account.banned) throw ApiError("1029", "账号已被封禁")
        checkCode(req, consume = true)
        account.unregistering = false
        session(account, false)
    }

    server.route("POST", "api/app/user/third_party_login") { req ->
        val identity = platformIdentity(req)
        val known = store.byPlatform(identity)
        if (known != null) {
            refuseState(known)
            session(known, false)
        } else {
            val account = store.create("用户" + (store.accounts.size + 1))
            account.platforms.add(identity)
            session(account, true)
        }
    }

    server.route("POST", "api/app/user/third_party_reactivate") { req ->
        val account = store.byPlatform(platformIdentity(req)) ?: throw ApiError("1007", "账号不存在")
        if (account.banned) throw ApiError("1029", "账号已被封禁")
        account.unregistering = false
        session(account, false)
    }

    server.route("GET", "api/app/get_country_codes.json") { AREA_CODES }
}

private fun area(cn: String, cl: String, en: String, code: String) =
    mapOf("cn" to cn, "cl" to cl, "en" to en, "el" to en.take(1), "code" to code)

/** The area codes the phone pages offer: Chinese name with its pinyin initial, English name, dialling code. */
private val AREA_CODES = listOf(
    area("中国", "Z", "China", "86"), area("中国香港", "Z", "Hong Kong", "852"),
    area("中国澳门", "Z", "Macao", "853"), area("中国台湾", "Z", "Taiwan", "886"),
    area("日本", "R", "Japan", "81"), area("韩国", "H", "South Korea", "82"),
    area("美国", "M", "United States", "1"), area("加拿大", "J", "Canada", "1"),
    area("英国", "Y", "United Kingdom", "44"), area("法国", "F", "France", "33"),
    area("德国", "D", "Germany", "49"), area("新加坡", "X", "Singapore", "65"),
    area("澳大利亚", "A", "Australia", "61"), area("马来西亚", "M", "Malaysia", "60")
)
