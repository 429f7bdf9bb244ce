/*
 * Stores device-level preferences in one MMKV store, which CacheManager supplies anew on every
 * access; most members are plain getters and setters with built-in defaults. A few members add
 * logic: the update hint counts how often a version was offered and compares version strings
 * segment by segment, the first-launch flag is read and cleared in one call, hidden moments are
 * kept as a string set, and renew guides are kept as one JSON string per club.
 * shouldShowUpdateHint records each call before it decides, so calling it changes state, and its
 * answer depends on how often it ran for that version.
 */
package com.brarotia.club.utils

import cache.CacheManager
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import model2.RenewInfoBox

object DeviceSettings {

    private const val MMKV_DEVICE = "mmkv_device"
    private const val MMKV_REMIND_RENEW_DAYS = "mmkv_remind_renew_days"
    private const val MMKV_UPDATE_HINT_COUNT = "mmkv_update_hint_count"
    private const val MMKV_NEED_UPDATE_VERSION = "mmkv_need_update_version"
    private const val MMKV_FIRST_LAUNCH = "mmkv_first_launch"
    private const val MMKV_AGREEMENT_POP_JSON = "mmkv_agreement_pop_json"
    private const val MMKV_AGREEMENT_VERSION_CODE = "mmkv_agreement_version_code"
    private const val MMKV_USER_UPLOAD_VIDEO_DURATION = "mmkv_user_upload_video_duration"
    private const val MMKV_WATER_MARK_DARK_KEY = "mmkv_watermark_dark_key"
    private const val MMKV_WATER_MARK_LIGHT_KEY = "mmkv_watermark_light_key"
    private const val MMKV_CLIENT_TIME_STATE = "mmkv_client_time_state"
    private const val MMKV_IGNORE_TEENAGER_MODE = "mmkv_ignore_teenager_mode"
    private const val MMKV_IGNORE_TEENAGER_MODE_TMSP = "mmkv_ignore_teenager_mode_tmsp"
    private const val MMKV_VIDEO_QUALITY = "mmkv_video_quality"
    private const val MMKV_SHOW_FEED_GUIDE_KEY = "mmkv_show_feed_guide_key"
    private const val MMKV_LIVE_PUSH_DANMAKU_SIZE_VALUE = "mmkv_live_push_danmaku_size_value"
    private const val MMKV_LIVE_PUSH_DANMAKU_ALPHA_VALUE = "mmkv_live_push_danmaku_alpha_value"
    private const val MMKV_LIVE_PUSH_DANMAKU_SPEED_VALUE = "mmkv_live_push_danmaku_speed_value"
    private const val MMKV_LIVE_PUSH_DANMAKU_AREA_VALUE = "mmkv_live_push_danmaku_area_value"
    private const val MMKV_HIDE_MOMENT_SET_KEY = "mmkv_hide_moment_set_key"
    private const val MMKV_SPLASH_TIME_OUT = "mmkv_splash_time_out"
    private const val MMKV_SPLASH_INTERVAL_SECOND = "mmkv_splash_interval_second"
    private const val MMKV_FEED_BACK_URL = "mmkv_feed_back_url"
    private const val MMKV_REMOTE_AGREEMENT_VERSION_CODE = "mmkv_remote_agreement_version_code"
    private const val MMKV_LOOP_VOICE = "mmkv_loop_voice"
    private const val MMKV_LAST_SHOW_SPLASH = "mmkv_last_show_splash"
    private const val MMKV_LIKE_THRESHOLD = "mmkv_like_threshold"
    private const val MMKV_COMMENT_THRESHOLD = "mmkv_comment_threshold"
    private const val MMKV_RENEW_GUIDE = "mmkv_renew_guide"

    // 每次都重新获取设备存储
    private val mMMKV get() = CacheManager.instance.mmkvWithId(MMKV_DEVICE)

    private var mMaxRemindCount = 7
    fun getMaxRemindCount() = mMaxRemindCount

    fun setRemindRenewDays(remindRenewDays: Int) {
        mMMKV.putInt(MMKV_REMIND_RENEW_DAYS, remindRenewDays)
    }

    /**
     * Kept between 0 and 3 by recordNeedUpdateVersion, which is the only caller of
     * setUpdateHintCount.
     */
    private fun getUpdateHintCount(): Int {
        return mMMKV.getInt(MMKV_UPDATE_HINT_COUNT, 0)
    }

    private fun setUpdateHintCount(count: Int) {
        mMMKV.putInt(MMKV_UPDATE_HINT_COUNT, count)
    }

    private fun getNeedUpdateVersion(): String {
        return mMMKV.getString(MMKV_NEED_UPDATE_VERSION, "")
    }

    /**
     * Defaults to true, so a store where setFirstLaunchDone never ran reports a first launch.
     */
    private fun peekFirstLaunch(): Boolean {
        return mMMKV.getBoolean(MMKV_FIRST_LAUNCH, true)
    }

    private fun setFirstLaunchDone() {
        mMMKV.putBoolean(MMKV_FIRST_LAUNCH, false)
    }

    fun getAgreementPopJson(): String {
        return mMMKV.getString(MMKV_AGREEMENT_POP_JSON, "")
    }

    fun setAgreementPopJson(jsonStr: String) {
        mMMKV.putString(MMKV_AGREEMENT_POP_JSON, jsonStr)
    }

    fun getAgreementVersionCode(): Int {
        return mMMKV.getInt(MMKV_AGREEMENT_VERSION_CODE, 4)
    }

    fun setAgreementVersionCode(code: Int) {
        mMMKV.putInt(MMKV_AGREEMENT_VERSION_CODE, code)
    }

    /**
     * A substring match counts as the same version. If the stored value contains the given one,
     * the count rises by one, up to 3; otherwise the count resets to 0 and the new version is
     * stored. Five calls with the same new version leave the count at 0, 1, 2, 3 and then 3.
     */
    private fun recordNeedUpdateVersion(version: String) {
        if (getNeedUpdateVersion().contains(version)) {
            setUpdateHintCount(if (getUpdateHintCount() + 1 > 2) 3 else getUpdateHintCount() + 1)
        } else {
            setUpdateHintCount(0)
            mMMKV.putString(MMKV_NEED_UPDATE_VERSION, version)
        }
    }

    /**
     * Returns 1 when currentVersion is newer, -1 when it is older and 0 when they are equal. Both
     * strings are trimmed and split on dots, then compared segment by segment up to the shorter
     * length, stopping at the first difference. For example, 1.10 against 1.9 gives 10 - 9 > 0, so
     * the result is 1.
     */
    private fun compareVersions(currentVersion: String, newVersion: String): Int {
        if (currentVersion == newVersion) return 0
        val currentIt = currentVersion.trim().split(".")
        val newIt = newVersion.trim().split(".")
        val min = minOf(currentIt.size, newIt.size)
        var diff = 0
        var index = 0
        while (index < min) {
            try {
                diff = currentIt[index].toInt() - newIt[index].toInt()
            } catch (e: NumberFormatException){
                // A segment that is not an integer falls back to string order. For 1.0-beta
                // against 1.0, 0-beta is compared with 0, the longer string wins, and the result
                // is 1.
                diff = currentIt[index]. compareTo(newIt[index])
            }
            if (diff != 0) break
            index++
        }

        // When the shared segments are equal, the longer list decides. Any extra segment that is a
        // positive integer, or that is not a number, makes its version the newer one, so 1.2
        // equals 1.2.0 but is older than 1.2.1.
        if (diff == 0) {
            // 前面部分相同，检查长度
            if (currentIt.size > min) {
                // 后面的字符都是0时按照相等处理
                for (i in index until currentIt.size) {
                    try {
                        if (currentIt[i].isNotBlank() && currentIt[i].toInt() > 0) {
                            return 1
                        }
                    } catch (e: NumberFormatException){
                        return  1
                    }
                }
            } else {
                // 后面的字符都是0时按照相等处理
                for (i in index until newIt.size) {
                    try {
                        if (newIt[i].isNotBlank() && newIt[i].toInt() > 0) {
                            return -1
                        }
                    } catch (e: NumberFormatException){
                        return  -1
                    }
                }
            }
            return 0
        } else {
            return if (diff > 0) 1 else -1
        }
    }

    /**
     * Records the version first, so the count after this call is 0 on the first call for a new
     * version and 1 on the second. The hint shows only on those two calls, and only while the
     * installed version is older. The count still advances when the app is already current.
     */
    fun shouldShowUpdateHint(latestVersion: String): Boolean {
        recordNeedUpdateVersion(latestVersion)
        val shouldDisplayByCount = getUpdateHintCount() <= 1
        val r = compareVersions(AppUtils.getAppVersionName(), latestVersion)
        if (r < 0 && shouldDisplayByCount) {
            return true
        }
        return false
    }

    /**
     * A forced update skips the counter: it does not record the version and does not limit how
     * often it returns true.
     */
    fun shouldShowUpdate(latestVersion: String, force: Boolean) = if (!force) {
        shouldShowUpdateHint(latestVersion)
    } else {
        compareVersions(AppUtils.getAppVersionName(), latestVersion) < 0
    }

    fun getUserUploadVideoDuration(): Int {
        return mMMKV.getInt(MMKV_USER_UPLOAD_VIDEO_DURATION, 60)
    }

    /**
     * A null duration stores the default of 60 instead.
     */
    fun setUserUploadVideoDuration(duration: Int?) {
        mMMKV.putInt(MMKV_USER_UPLOAD_VIDEO_DURATION, duration ?: 60)
    }

    fun getWatermarkDarkKey(): String {
        return mMMKV.getString(MMKV_WATER_MARK_DARK_KEY, "")
    }

    fun setWatermarkDarkKey(key: String) {
        mMMKV.putString(MMKV_WATER_MARK_DARK_KEY, key)
    }

    fun getWatermarkLightKey(): String {
        return mMMKV.getString(MMKV_WATER_MARK_LIGHT_KEY, "")
    }

    fun setWatermarkLightKey(key: String) {
        mMMKV.putString(MMKV_WATER_MARK_LIGHT_KEY, key)
    }

    /**
     * Returns true only when the installed version name compares older, as judged by
     * compareVersions; equal versions give false.
     */
    fun isAppVersionBelow(version: String): Boolean {
        return compareVersions(AppUtils.getAppVersionName(), version) < 0
    }

    fun getClientTimeState(): Int {
        return mMMKV.getInt(MMKV_CLIENT_TIME_STATE, 0)
    }

    fun setClientTimeState(state: Int) {
        mMMKV.putInt(MMKV_CLIENT_TIME_STATE, state)
    }

    fun isIgnoreTeenagerMode(): Boolean {
        return mMMKV.getBoolean(MMKV_IGNORE_TEENAGER_MODE, false)
    }

    fun setIgnoreTeenagerMode(ignore: Boolean) {
        mMMKV.putBoolean(MMKV_IGNORE_TEENAGER_MODE, ignore)
    }

    fun getIgnoreTeenagerModeTimestamp(): Long {
        return mMMKV.getLong(MMKV_IGNORE_TEENAGER_MODE_TMSP, 0L)
    }

    fun setIgnoreTeenagerModeTimestamp(timestamp: Long) {
        mMMKV.putLong(MMKV_IGNORE_TEENAGER_MODE_TMSP, timestamp)
    }

    fun setVideoQuality(quality: String) {
        mMMKV.putString(MMKV_VIDEO_QUALITY, quality)
    }

    fun getVideoQuality(): String {
        return mMMKV.getString(MMKV_VIDEO_QUALITY, "720p")
    }

    fun isShowFeedGuide(): Boolean {
        return mMMKV.getBoolean(MMKV_SHOW_FEED_GUIDE_KEY, false)
    }

    fun setShowFeedGuide(show: Boolean) {
        mMMKV.putBoolean(MMKV_SHOW_FEED_GUIDE_KEY, show)
    }

    fun getLivePushDanmakuSizeValue(): Float {
        return mMMKV.getFloat(MMKV_LIVE_PUSH_DANMAKU_SIZE_VALUE, 0f)
    }

    fun setLivePushDanmakuSizeValue(value: Float) {
        mMMKV.putFloat(MMKV_LIVE_PUSH_DANMAKU_SIZE_VALUE, value)
    }

    fun getLivePushDanmakuAlphaValue(): Int {
        return mMMKV.getInt(MMKV_LIVE_PUSH_DANMAKU_ALPHA_VALUE, 0)
    }

    fun setLivePushDanmakuAlphaValue(value: Int) {
        mMMKV.putInt(MMKV_LIVE_PUSH_DANMAKU_ALPHA_VALUE, value)
    }

    fun getLivePushDanmakuSpeedValue(): Float {
        return mMMKV.getFloat(MMKV_LIVE_PUSH_DANMAKU_SPEED_VALUE, 50f)
    }

    fun setLivePushDanmakuSpeedValue(value: Float) {
        mMMKV.putFloat(MMKV_LIVE_PUSH_DANMAKU_SPEED_VALUE, value)
    }

    fun getLivePushDanmakuAreaValue(): Float {
        return mMMKV.getFloat(MMKV_LIVE_PUSH_DANMAKU_AREA_VALUE, 0f)
    }

    fun setLivePushDanmakuAreaValue(value: Float) {
        mMMKV.putFloat(MMKV_LIVE_PUSH_DANMAKU_AREA_VALUE, value)
    }

    /**
     * Returns the stored set, or an empty LinkedHashSet when the key is absent.
     */
    fun getHiddenMomentSet(): MutableSet<String>? {
        return mMMKV.getStringSet(MMKV_HIDE_MOMENT_SET_KEY, LinkedHashSet())
    }

    /**
     * Adds the id as a string and writes the whole set back under the same key. A repeated id
     * leaves the contents as they were, since a set holds no duplicates.
     */
    fun addHiddenMoment(momentID: Int) {
        getHiddenMomentSet()?.apply {
            add(momentID.toString())
        }.also {
            mMMKV.putStringSet(MMKV_HIDE_MOMENT_SET_KEY, it)
        }
    }

    /**
     * Overwrites the stored set with an empty one instead of removing the key.
     */
    fun clearHiddenMoments() {
        mMMKV.putStringSet(MMKV_HIDE_MOMENT_SET_KEY, LinkedHashSet())
    }

    fun setSplashTimeOut(timeOut: Int) {
        mMMKV.putInt(MMKV_SPLASH_TIME_OUT, timeOut)
    }

    fun getSplashIntervalSecond(): Int {
        return mMMKV.getInt(MMKV_SPLASH_INTERVAL_SECOND, 0)
    }

    fun setSplashIntervalSecond(second: Int) {
        mMMKV.putInt(MMKV_SPLASH_INTERVAL_SECOND, second)
    }

    fun getFeedBackUrl(): String {
        // The same URL serves as the default and as the fallback when getString yields null; the web base URL
        // setting (club.web.baseUrl) points it at that site's feedback page.
        val default = System.getProperty("club.web.baseUrl")?.let { it + "feedback" } ?: "https://support.qq.com/embed/PRODUCT_ID/new-post/"
        return mMMKV.getString(MMKV_FEED_BACK_URL, default) ?: default
    }

    fun setFeedBackUrl(url: String?) {
        mMMKV.putString(MMKV_FEED_BACK_URL, url)
    }

    fun getRemoteAgreementVersionCode(): Int {
        return mMMKV.getInt(MMKV_REMOTE_AGREEMENT_VERSION_CODE, Int.MAX_VALUE)
    }

    fun setRemoteAgreementVersionCode(code: Int) {
        mMMKV.putInt(MMKV_REMOTE_AGREEMENT_VERSION_CODE, code)
    }

    fun isLoopVoice(): Boolean {
        return mMMKV.getBoolean(MMKV_LOOP_VOICE, false)
    }

    fun setLoopVoice(looping: Boolean) {
        mMMKV.putBoolean(MMKV_LOOP_VOICE, looping)
    }

    fun getLastShowSplash(): Long {
        return mMMKV.getLong(MMKV_LAST_SHOW_SPLASH, 0)
    }

    fun setLastShowSplash(timeMili: Long) {
        mMMKV.putLong(MMKV_LAST_SHOW_SPLASH, timeMili)
    }

    /**
     * Returns true only on the first call against a fresh store. That call also clears the flag,
     * so every later call returns false.
     */
    fun consumeFirstLaunch(): Boolean {
        return peekFirstLaunch().also {
            if (it) {
                setFirstLaunchDone()
            }
        }
    }

    /**
     * Both thresholds default to 0, and InteractionThresholds.loadThresholds reads them into
     * memory.
     */
    fun getLikeThreshold() = mMMKV.getInt(MMKV_LIKE_THRESHOLD, 0)

    fun setLikeThreshold(likeThreshold: Int) {
        mMMKV.putInt(MMKV_LIKE_THRESHOLD, likeThreshold)
    }

    fun getCommentThreshold() = mMMKV.getInt(MMKV_COMMENT_THRESHOLD, 0)

    fun setCommentThreshold(commentThreshold: Int) {
        mMMKV.putInt(MMKV_COMMENT_THRESHOLD, commentThreshold)
    }

    /**
     * Each set entry holds one RenewInfoBox, which is rebuilt with GsonUtils.e.
     */
    private fun getRenewGuide(): MutableList<RenewInfoBox> {
        // Parses each stored JSON string back into a RenewInfoBox, and a missing set gives an
        // empty list. The list is mutable so that saveRenewGuide can edit it before writing it
        // back.
        return mMMKV.getStringSet(MMKV_RENEW_GUIDE, LinkedHashSet()).orEmpty().map {
            GsonUtils.fromJson(it, RenewInfoBox::class.java)
        }.toMutableList()
    }

    /**
     * Shows when the club has no entry or its lastShowTime is -1. Otherwise it shows when TimeUtils.j
     * rejects the last show time.
     */
    fun shouldShowRenewGuide(clubID: Int): Boolean {
        // The check uses TimeUtils.isToday, so a club whose guide was saved with today's time gets
        // false until the date changes. If no box matches clubID, the result is true.
        return getRenewGuide().find { it.clubID == clubID }?.let { renewGuideBox ->
            renewGuideBox.lastShowTime == -1L || !TimeUtils.isToday(renewGuideBox.lastShowTime)
        } ?: true
    }

    /**
     * Keeps at most one entry per club: entries with the same clubID are dropped before the new
     * box is added, and the whole list is written back as a set of JSON strings.
     */
    fun saveRenewGuide(renewGlideBox: RenewInfoBox) {
        getRenewGuide().apply {
            removeAll { it.clubID == renewGlideBox.clubID }
            add(renewGlideBox)
        }.run {
            mMMKV.putStringSet(MMKV_RENEW_GUIDE, map { GsonUtils.toJson(it) }.toSet())
        }
    }

    /**
     * Writes an empty set, so shouldShowRenewGuide returns true for every club afterwards.
     */
    fun clearRenewGuide() {
        val set = mutableSetOf<String>()
        mMMKV.putStringSet(MMKV_RENEW_GUIDE, set)
    }
}
