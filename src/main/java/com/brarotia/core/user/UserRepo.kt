/*
 * Keeps the signed-in user as a row in userDao and mirrors it into memory, LiveData, the sk and
 * token stores, and WebView cookies. A forever observer on the DAO's LiveData rebuilds currentUser
 * and posts it to userInfoLive whenever the row changes. Writes therefore reach readers only
 * through that observer, never directly. Each update method reads the stored row, changes one or a
 * few fields, carries current_date and current_duration over, and writes a whole row back under
 * rowWrites. Network calls go through UserApi services obtained from apiFactory, and editUserInfo
 * signs its parameters first.
 */
package com.brarotia.core.user

import android.annotation.SuppressLint
import android.app.Application
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.blankj.utilcode.util.TimeUtils
import com.brarotia.core.db.UserEntity
import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.network.vo.AccessTokenManager
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.network.vo.SkManager
import com.brarotia.core.user.response.EditUserInfoBean
import app.db.UserDao
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import network.ApiFactory
import signing.ParamSigner
import app.util.AppConfig
import app.util.DeviceInfo

/**
 * UserRepo
 * -----------------------------------
 * 用户账号仓库，负责本地登录信息持久化与 Cookie 同步。
 */
class UserRepo(
    private val application: Application,
    private val apiFactory: ApiFactory,
    val userDao: UserDao,
    private val secretStore: SkManager,
    private val tokenStore: AccessTokenManager,
    private val paramSigner: ParamSigner,
) {
    @Volatile
    private var currentUser: UserInfoBean? = null
    /**
     * Fed only by postValue in init. postValue sets the value later on the main thread, so value
     * can briefly trail currentUser.
     */
    private val userInfoLive = MediatorLiveData<Resource<UserInfoBean>>()

    private val userInfoSource = MediatorLiveData<Resource<UserInfoBean>>()

    /** The stored row is rebuilt by one of the update methods at a time, so that writes at once keep each other's fields. */
    private val rowWrites = Mutex()

    /**
     * 当前用户信息的响应式流。
     */
    val userEntityLive: LiveData<UserEntity?> = userDao.getCurrentLive()

    /**
     * observeForever has no lifecycle owner, so the observer stays registered for the life of the
     * repo. LiveData requires observeForever to be called on the main thread, so the repo must be
     * constructed there.
     */
    init {
        //获取和观察数据库
        userEntityLive.observeForever { entity ->
            currentUser = entity?.toUserInfo()
            // A deleted row posts Resource.success with null data, not an error.
            userInfoLive.postValue(Resource.success(currentUser, null))
        }
    }

    /**
     * Same mapping as UserInfoMapper's, but for a non-null row. A null or empty decoration becomes
     * a null avatar_decoration.
     */
    private fun UserEntity.toUserInfo(): UserInfoBean {
        return UserInfoBean(
            is_new_user = is_new_user,
            sk = sk,
            access_token = access_token,
            expires_in = expires_in,
            is_teenager_mode = is_teenager_mode,
            user_info = UserInfo(
                avatar = Avatar("", 0, 0, 0, 0, url_pattern = avatar),
                avatar_decoration = avatar_decoration.takeIf { !it.isNullOrEmpty() }
                    ?.let { Avatar("", 0, 0, 0, 0, url_pattern = it) },
                id = id,
                name = name,
                role = role,
                unread_count = unreadCount
            )
        )
    }

    /**
     * A null decoration is stored as an empty string. Date and duration come from the caller
     * because the bean does not hold them.
     */
    private fun UserInfoBean.toEntity(
        currentDate: Long,
        currentDuration: Long,
    ): UserEntity {
        return UserEntity(
            id = user_info.id,
            name = user_info.name,
            sk = sk,
            access_token = access_token,
            expires_in = expires_in,
            is_new_user = is_new_user,
            avatar = user_info.avatar.url_pattern,
            avatar_decoration = user_info.avatar_decoration?.url_pattern ?: "",
            role = user_info.role,
            unreadCount = user_info.unread_count,
            is_teenager_mode = is_teenager_mode,
            current_date = currentDate,
            current_duration = currentDuration
        )
    }

    fun getUserInfoLiveData(): LiveData<Resource<UserInfoBean>> = userInfoLive

    /** The same LiveData, for callers that read it as a property. */
    @get:JvmName("userInfoLiveData")
    val userInfoLiveData: LiveData<Resource<UserInfoBean>> get() = userInfoLive

    /**
     * 直接获取本地缓存的 `user_info`，可能为空。
     */
    fun getUserInfo(): UserInfoBean? = currentUser

    /**
     * Builds a new AppConfig on each call. The three getters below append their paths with no
     * separator, so the base URL is expected to end with '/'.
     */
    fun getBaseUrl(): String = AppConfig().baseUrl

    fun getPersonalInfoUrl(): String = getBaseUrl() + "misc/collected_personal_information/"

    fun getThirdPartyInfoUrl(): String = getBaseUrl() + "misc/third_party_info/"

    fun getIdentifyUrl(): String = getBaseUrl() + "mobile/#/identify/"

    /**
     * Reads the DAO directly rather than currentUser, so it sees the row even before the observer
     * has run. Returns false when no row is stored.
     */
    fun isTeenagerMode(): Boolean = userDao.getCurrent()?.is_teenager_mode ?: false

    /**
     * 登录成功后写库并设置 Cookie。
     * 增加当前时间 currentDate 和累计时长 currentDuration。
     */
    suspend fun login(bean: UserInfoBean) {
        // Credentials go to the stores before the row is written. Unlike updateUser, login does
        // not take rowWrites and writes with insert.
        secretStore.sk = bean.sk
        tokenStore.accessToken = bean.access_token
        // Keeps the stored date and duration across logins, so a new login keeps the time already
        // counted. With no stored row, the date is now and the duration is 0.
        val currentDate = userDao.getCurrent()?.current_date ?: System.currentTimeMillis()
        val currentDuration = userDao.getCurrent()?.current_duration ?: 0L
        userDao.insert(bean.toEntity(currentDate, currentDuration))
        setCookies(bean.sk, bean.access_token, bean.user_info.id.toString())
    }

    /**
     * Same steps as login, but under rowWrites and written with userDao.update where login uses
     * insert.
     */
    suspend fun updateUser(bean: UserInfoBean): Unit = rowWrites.withLock {
        secretStore.sk = bean.sk
        tokenStore.accessToken = bean.access_token
        val currentDate = userDao.getCurrent()?.current_date ?: System.currentTimeMillis()
        val currentDuration = userDao.getCurrent()?.current_duration ?: 0L
        userDao.update(bean.toEntity(currentDate, currentDuration))
        setCookies(bean.sk, bean.access_token, bean.user_info.id.toString())
    }

    /**
     * 获取用户详情并透传接口返回实体。
     */
    suspend fun fetchUserDetail(): ApiResponse<UserDetailBean> {
        // Passes the response through unchanged; nothing is written to the stored row.
        return apiFactory.getService(UserApi::class.java).getUserDetail()
    }

    /**
     * Runs on Dispatchers.IO and returns the Int from userDao.deleteAll. The stored credentials
     * are cleared before the row, and the observer then posts null data. Cookies are left to
     * clearCookies.
     */
    suspend fun deleteUser(): Int {
        // After an update under way, so that the update does not put the signed-out user back.
        return withContext(Dispatchers.IO) { rowWrites.withLock {
            secretStore.clearSk()
            tokenStore.clearAccessToken()
            userDao.deleteAll()
        } }
    }

    /**
     * 修改用户昵称/头像
     */
    suspend fun editUserInfo(nickname: String?, avatar: String?): ApiResponse<EditUserInfoBean> {
        // Null or empty arguments are left out of the form, so only the given fields are sent.
        // This does not touch the stored row; updateUserInfo does that.
        val params = mutableMapOf<String, String>()
        if (!nickname.isNullOrEmpty()) params["nickname"] = nickname
        if (!avatar.isNullOrEmpty()) params["avatar"] = avatar
        val signed = paramSigner.sign(params)
        return apiFactory.getService(UserApi::class.java).editUserInfo(signed)
    }

    /**
     * Replaces only unreadCount. Every other column is copied from the stored row, and the date
     * and duration are carried over.
     */
    suspend fun updateUnreadCount(unreadCount: Int): Unit = rowWrites.withLock {
        val currentDate = userDao.getCurrent()?.current_date ?: System.currentTimeMillis()
        val currentDuration = userDao.getCurrent()?.current_duration ?: 0L
        // Builds on the stored user. Nothing is written when no user is stored.
        userDao.getCurrent()?.toUserInfo()?.let {
            val oldUserInfo = it
            val updatedEntity = UserEntity(
                id = oldUserInfo.user_info.id,
                name = oldUserInfo.user_info.name,
                sk = oldUserInfo.sk,
                access_token = oldUserInfo.access_token,
                expires_in = oldUserInfo.expires_in,
                is_new_user = oldUserInfo.is_new_user,
                avatar = oldUserInfo.user_info.avatar.url_pattern,
                avatar_decoration = oldUserInfo.user_info.avatar_decoration?.url_pattern ?: "",
                role = oldUserInfo.user_info.role,
                unreadCount = unreadCount,
                is_teenager_mode = oldUserInfo.is_teenager_mode,
                current_date = currentDate,
                current_duration = currentDuration
            )
            userDao.insert(updatedEntity)
        }
    }

    /**
     * Null arguments keep the stored values, so a call with only nickname changes the name alone.
     * An empty string is not null and is stored as given. Nothing is written when no user is
     * stored.
     */
    suspend fun updateUserInfo(
        nickname: String? = null,
        avatarUrl: String? = null,
        avatarDecorationUrl: String? = null,
        role: Int? = null
    ): Unit = rowWrites.withLock {
        val currentDate = userDao.getCurrent()?.current_date ?: System.currentTimeMillis()
        val currentDuration = userDao.getCurrent()?.current_duration ?: 0L
        userDao.getCurrent()?.toUserInfo()?.let {
            val oldUserInfo = it
            val updatedEntity = UserEntity(
                id = oldUserInfo.user_info.id,
                name = nickname ?: oldUserInfo.user_info.name,
                sk = oldUserInfo.sk,
                access_token = oldUserInfo.access_token,
                expires_in = oldUserInfo.expires_in,
                is_new_user = oldUserInfo.is_new_user,
                avatar = avatarUrl ?: oldUserInfo.user_info.avatar.url_pattern,
                avatar_decoration = avatarDecorationUrl ?: oldUserInfo.user_info.avatar_decoration?.url_pattern.orEmpty(),
                role = role ?: oldUserInfo.user_info.role,
                unreadCount = oldUserInfo.user_info.unread_count,
                is_teenager_mode = oldUserInfo.is_teenager_mode,
                current_date = currentDate,
                current_duration = currentDuration
            )
            userDao.insert(updatedEntity)
        }
    }

    /**
     * Does nothing when no user is stored.
     */
    suspend fun updateTeenagerMode(isTeenager: Boolean): Unit = rowWrites.withLock {
        // Only is_teenager_mode changes. The date and duration read here are carried over
        // unchanged.
        val currentDate = userDao.getCurrent()?.current_date ?: System.currentTimeMillis()
        val currentDuration = userDao.getCurrent()?.current_duration ?: 0L
        userDao.getCurrent()?.toUserInfo()?.let {
            val oldUserInfo = it
            val updatedEntity = UserEntity(
                id = oldUserInfo.user_info.id,
                name = oldUserInfo.user_info.name,
                sk = oldUserInfo.sk,
                access_token = oldUserInfo.access_token,
                expires_in = oldUserInfo.expires_in,
                is_new_user = oldUserInfo.is_new_user,
                avatar = oldUserInfo.user_info.avatar.url_pattern,
                avatar_decoration = oldUserInfo.user_info.avatar_decoration?.url_pattern ?: "",
                role = oldUserInfo.user_info.role,
                unreadCount = oldUserInfo.user_info.unread_count,
                is_teenager_mode = isTeenager,
                current_date = currentDate,
                current_duration = currentDuration
            )
            userDao.insert(updatedEntity)
        }

    }

    /**
     * Sets the same ten name=value cookies on each listed domain. A cookie string with no expiry
     * attribute is a session cookie for that domain. flush writes the cookies to persistent
     * storage.
     */
    private fun setCookies(sk: String, token: String, userId: String) {
        val cookieManager = CookieManager.getInstance()
        // clearCookies turns acceptance off, so it is turned back on before any cookie is set.
        cookieManager.setAcceptCookie(true)

        val cookieDomains = listOf(
            ".service.example",
            ".service-web.example",
        )
        for (domain in cookieDomains) {
            cookieManager.setCookie(domain, "version=${DeviceInfo.getVersionName(application)}")
            cookieManager.setCookie(domain, "device_id=${DeviceInfo.uuid}")
            cookieManager.setCookie(domain, "platform=${DeviceInfo.platform}")
            cookieManager.setCookie(domain, "sk=$sk")
            cookieManager.setCookie(domain, "token=$token")
            cookieManager.setCookie(domain, "user_id=$userId")
            cookieManager.setCookie(domain, "has_expires=0")
            cookieManager.setCookie(domain, "is_persistent=0")
            cookieManager.setCookie(domain, "expires_utc=0")
            cookieManager.setCookie(domain, "device_model=${DeviceInfo.deviceModel}")
        }

        cookieManager.flush()
    }

    /**
     * Removes every cookie in the WebView store, not only the ones set here. Acceptance stays off
     * until setCookies or refreshCookies turns it back on. The removal finishes asynchronously,
     * and its result is dropped.
     */
    fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(false)
        cookieManager.removeAllCookies { result -> ignoreResult(result) }
        cookieManager.flush()
    }

    private fun ignoreResult(@Suppress("UNUSED_PARAMETER") result: Boolean?) {}

    /**
     * Unlike setCookies, this takes sk, token and user id from the user last posted to
     * userInfoLive, or else from the cached user, and leaves those cookies out when there is none.
     */
    fun refreshCookies() {
        // The LiveData value is set only by posts from init, which is why currentUser is the
        // fallback. When the user is null, the sk, token and user_id cookies are not set, so any
        // values already in the store remain.
        val user = getUserInfoLiveData().value?.data ?: currentUser
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        val cookieDomains = listOf(
            ".service.example",
            ".service-web.example",
        )
        for (domain in cookieDomains) {
            cookieManager.setCookie(domain, "version=${DeviceInfo.getVersionName(application)}")
            cookieManager.setCookie(domain, "device_id=${DeviceInfo.uuid}")
            cookieManager.setCookie(domain, "platform=${DeviceInfo.platform}")
            if (user != null) {
                cookieManager.setCookie(domain, "sk=${user.sk}")
                cookieManager.setCookie(domain, "token=${user.access_token}")
                cookieManager.setCookie(domain, "user_id=${user.user_info.id}")
            }
            cookieManager.setCookie(domain, "has_expires=0")
            cookieManager.setCookie(domain, "is_persistent=0")
            cookieManager.setCookie(domain, "expires_utc=0")
            cookieManager.setCookie(domain, "device_model=${DeviceInfo.deviceModel}")
        }

        cookieManager.flush()
    }

    /**
     * With no stored row, currentDate and currentDuration are both 0. When TimeUtils.isToday(currentDate)
     * holds, the stored duration plus 10 is returned. Otherwise 0 is returned.
     */
    fun getAllowedDuration(): Long {
        val currentDate = userDao.getCurrent()?.current_date ?: 0L
        val currentDuration = userDao.getCurrent()?.current_duration ?: 0L
        // Example: a stored date from today with a duration of 30 returns 40, while a date from
        // yesterday returns 0. With no row, date 0 is not today, so the result is 0.
        return if (TimeUtils.isToday(currentDate)) {
            currentDuration + 10
        } else {
            0L
        }
    }

    @SuppressLint("SimpleDateFormat")
    suspend fun updateAllowedDuration(newDuration: Long? = null): Unit = rowWrites.withLock {
        val isTeenagerMode = isTeenagerMode()
        val currentDuration = newDuration ?: getAllowedDuration()

        // Stamps the row with the current time truncated to whole seconds. getAllowedDuration
        // later passes this date to TimeUtils.j.
        val currentDate = getGmt8Millis()
        // is_teenager_mode comes from the isTeenagerMode() value read above rather than from
        // oldUserInfo. Nothing is written when no user is stored.
        userDao.getCurrent()?.toUserInfo()?.let {
            val oldUserInfo = it
            val updatedEntity = UserEntity(
                id = oldUserInfo.user_info.id,
                name = oldUserInfo.user_info.name,
                sk = oldUserInfo.sk,
                access_token = oldUserInfo.access_token,
                expires_in = oldUserInfo.expires_in,
                is_new_user = oldUserInfo.is_new_user,
                avatar = oldUserInfo.user_info.avatar.url_pattern,
                avatar_decoration = oldUserInfo.user_info.avatar_decoration?.url_pattern ?: "",
                role = oldUserInfo.user_info.role,
                unreadCount = oldUserInfo.user_info.unread_count,
                is_teenager_mode = isTeenagerMode,
                current_date = currentDate,
                current_duration = currentDuration
            )
            userDao.insert(updatedEntity)
        }
    }

    companion object {
        /**
         * GMT+8 时区下的当前时间（精确到秒）的毫秒值
         */
        @SuppressLint("SimpleDateFormat")
        fun getGmt8Millis(): Long {
            // Formats now as a GMT+8 string down to whole seconds and parses it back in the same
            // zone. The result is the current instant with milliseconds dropped, not shifted by
            // eight hours; for example, 12:00:00.750 becomes 12:00:00.000. A null parse result
            // gives 0.
            val format = SimpleDateFormat("yyyyMMdd_HHmmss").apply {
                timeZone = TimeZone.getTimeZone(TimeZone.getTimeZone("GMT+08").id)
            }
            return format.parse(format.format(Date(System.currentTimeMillis())))?.time ?: 0
        }
    }


}
