/*
 * Holds the home screen's background tasks for app update, remote settings, splash, teen mode,
 * renewal reminders and watermarks, each started with launchOnIO and reported back through a
 * callback, EventBus or LiveData. Server responses are checked with ResponseUtils.isSuccess before
 * their content is written into DeviceSettings, UserRepo or the splash cache. Caller-supplied
 * callbacks are always invoked on Dispatchers.Main. The update flow relies on call order:
 * fetchVersionInfo or fetchVersionInfoInSetting stores the download address that startDownloadFile
 * later reads, and cancelDownload works through downloadJob and the cancelled flag.
 */
package com.brarotia.club.module.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.splash.repo.SplashEntityRepo
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.FileDownloader
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.core.db.SplashEntity
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import model2.RemoteDurationBean
import app.data.HomeRepository
import model2.RenewInfoBox
import model2.RenewInfoBoxWapper
import network.ResponseUtils
import app.feature.AppSettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import org.greenrobot.eventbus.EventBus

class AppUpdateViewModel(
    private val userRepo: UserRepo,
    private val apiService: AppSettingRepository,
    private val remoteService: HomeRepository,
    private val splashRepo: SplashEntityRepo,
) : BaseViewModel() {

    /**
     * Handle of the running download; cancelled by cancelDownload and onCleared, and replaced on
     * each startDownloadFile call.
     */
    private var downloadJob: Job? = null
    /**
     * Kept so a new fetchRemoteConfig call cancels the previous one, so only the latest request
     * writes settings.
     */
    private var remoteConfigJob: Job? = null
    /**
     * startDownloadFile resets this to false, so a cancelDownload made before a download starts
     * has no effect on that download.
     */
    private var cancelled: Boolean = false
    private var downloadPath: String? = null
    /**
     * Empty until a version check succeeds; startDownloadFile passes this value to the download
     * request.
     */
    private var downloadAddress: String = ""

    //全局续期提示框
    private val renewInfoLiveData = MutableLiveData<RenewInfoBoxWapper?>(null)

    /**
     * The flag is set before the job is cancelled, so getCancelled reports true even if the
     * coroutine has already finished.
     */
    fun cancelDownload() {
        cancelled = true
        downloadJob?.cancel()
    }

    fun fetchRemoteConfig() {
        remoteConfigJob?.cancel()
        remoteConfigJob = launchOnIO({
            val response = remoteService.getRemoteConfig()
            if (ResponseUtils.isSuccess(response)) {
                val configBean = response.content
                configBean?.feedback_url?.let { DeviceSettings.setFeedBackUrl(it) }
                DeviceSettings.setUserUploadVideoDuration(configBean?.user_upload_video_duration)
                val localVersionCode = DeviceSettings.getAgreementVersionCode()
                // When version_code is missing the remote value defaults to 4, so any local code
                // below 4 still stores the popup JSON and the new remote code.
                val remoteVersionCode = configBean?.agreement_pop_up?.version_code ?: 4
                if (localVersionCode < remoteVersionCode) {
                    DeviceSettings.setAgreementPopJson(GsonUtils.toJson(configBean?.agreement_pop_up))
                    DeviceSettings.setRemoteAgreementVersionCode(remoteVersionCode)
                }
                //更新点赞评论阈值
                val likeThreshold = configBean?.like_count_threshold ?: 0
                val commentThreshold = configBean?.comment_count_threshold ?: 0
                DeviceSettings.setLikeThreshold(likeThreshold)
                DeviceSettings.setCommentThreshold(commentThreshold)
                InteractionThresholds.setThresholds(likeThreshold, commentThreshold)
            }
        }, {})
    }

    override fun onCleared() {
        super.onCleared()
        // Only the download is cancelled here; the other launches are left to the base class.
        downloadJob?.cancel()
    }

    fun remoteDurationSync() {
        launchOnIO({
            val mode = userRepo.isTeenagerMode()
            val duration = userRepo.getAllowedDuration()
            val latestDate = UserRepo.getGmt8Millis()
            // Nothing is reported outside teen mode, on either the normal path or the fallback
            // block.
            if (mode) {
                val response = remoteService.reportDuration(latestDate, duration)
                if (ResponseUtils.isSuccess(response)) {
                    val bean = response.content
                    val dRemoteAvailableDuration = bean?.duration ?: 0L
                    val remoteTimestamp= bean?.server_timestamp ?: 0L
                    val dCurLocalDate = TimeUtils.millis2String(latestDate, "yyyy-MM-dd")
                    val dRemoteServerDate = TimeUtils.millis2String(remoteTimestamp, "yyyy-MM-dd")
                    // Both timestamps are formatted as yyyy-MM-dd, so only the calendar day is
                    // compared. If the days match, the client time state becomes 0; if they
                    // differ, it becomes 1 and the local duration is kept.
                    if (dCurLocalDate == dRemoteServerDate) {
                        DeviceSettings.setClientTimeState(0)
                        // The larger value is kept. For example, local 1200 and remote 1800 stores
                        // 1800, while local 1800 and remote 1200 keeps 1800.
                        if (duration < (dRemoteAvailableDuration)) {
                            userRepo.updateAllowedDuration((dRemoteAvailableDuration))
                        }
                        // The event carries the duration read before the update, not the server
                        // value.
                        EventBus.getDefault().post(RemoteDurationBean(duration, mode, latestDate))
                    }
                    if (dCurLocalDate != dRemoteServerDate) {
                        DeviceSettings.setClientTimeState(1)
                        EventBus.getDefault().post(RemoteDurationBean(duration, mode, latestDate))
                    }
                } else {
                    // A failed response still posts the local duration, so subscribers always
                    // receive one event while in teen mode.
                    EventBus.getDefault().post(RemoteDurationBean(duration, mode, latestDate))
                }
            }

        }, {
            // Second block given to launchOnIO: it reads mode and duration again instead of
            // reusing values from the first block, and posts the local state.
            val mode = userRepo.isTeenagerMode()
            val latestDate = UserRepo.getGmt8Millis()
            if (mode) {
                EventBus.getDefault().post(RemoteDurationBean(userRepo.getAllowedDuration(), mode, latestDate))
            }
        })

    }

    fun setDownloadPath(path: String?) {
        downloadPath = path
    }

    fun setDownloadAddress(address: String) {
        downloadAddress = address
    }

    fun setCancelled(value: Boolean) {
        cancelled = value
    }

    fun startDownloadFile(
        downloadPath: String,
        onProgressChanged: (progress: Int) -> Unit,
        onDownloadFinished: () -> Unit,
        onDownloadError: () -> Unit
    ) {
        // The job is stored so cancelDownload and onCleared can stop it. Every outcome ends in a
        // main-thread callback: progress, finished, or error.
        downloadJob = launchOnIO({
            setDownloadPath(downloadPath)
            setCancelled(false)
            // 切回主线程
            withContext(Dispatchers.Main) {
                // Resets the caller's progress display to 0 before any bytes arrive.
                onProgressChanged(0)
            }
            val response = apiService.downloadFile(downloadProgressCallBack@{ bytesRead, contentLength, isDone ->
                if (isDone) {
                    return@downloadProgressCallBack
                }
                viewModelScope.launch(Dispatchers.Main) {
                    // Percentage from bytes read. For example, 512 of 2048 bytes gives 512f / 2048
                    // * 100 = 25. A new main coroutine is launched for each update.
                    val progress = (bytesRead.toFloat() / contentLength * 100).toInt()
                    onProgressChanged(progress)
                }
            }, downloadAddress)
            if (response.isSuccessful) {
                // FileDownloader writes the response to downloadPath. Its own onProgress is
                // ignored because progress already comes from the network callback. It receives
                // the value cancelled has at this moment.
                FileDownloader.download(downloadPath, response, object : FileDownloader.DownloadListener {
                    override fun onStart() {}
                    override fun onProgress(progress: Int) {}
                    override fun onError(error: String) {
                        viewModelScope.launch(Dispatchers.Main) { onDownloadError() }
                    }
                    override fun onSuccess(absolutePath: String) {
                        viewModelScope.launch(Dispatchers.Main) { onDownloadFinished() }
                    }
                }, cancelled)
            } else {
                // A non-successful HTTP response is reported as an error without writing a file.
                withContext(Dispatchers.Main) {
                    onDownloadError()
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                onDownloadError()
            }
        })
    }

    fun fetchRenewInfo() {
        launchOnIO({
            val response = remoteService.getRenewInfo()
            if (ResponseUtils.isSuccess(response)) {
                val bean = response.content
                // Each club needing renewal becomes one box, holding its name, remaining member
                // days and id.
                val list = bean?.need_renewal_clubs?.map {
                    RenewInfoBox(
                        it.club_info.name,
                        it.membership_status.member_days_remaining,
                        it.club_info.id,
                        -1L
                    )
                }
                // A null or empty list clears the stored renew guide and leaves the LiveData
                // unchanged, so a previously posted value stays visible.
                if (list.isNullOrEmpty()) {
                    DeviceSettings.clearRenewGuide()
                } else {
                    // postValue is used because this runs off the main thread.
                    renewInfoLiveData.postValue(RenewInfoBoxWapper(0, list.toMutableList()))
                }
            }
        }, {})
    }

    fun fetchSplash(onFetchSplash: (entity: SplashEntity?) -> Unit) {
        launchOnIO({
            val response = remoteService.getSplashConfig()
            // A failed response calls back with null and leaves both the cache and the splash
            // settings untouched.
            if (!ResponseUtils.isSuccess(response)) {
                withContext(Dispatchers.Main) {
                    onFetchSplash(null)
                }
                return@launchOnIO
            }
            val bean = response.content
            val list = bean?.splashItem?.map {
                SplashEntity(
                    it.image.url_pattern,
                    it.image.original_width,
                    it.image.original_height,
                    it.start_time,
                    it.end_time,
                    it.show_time_second,
                    it.to_url ?: "",
                    it.name,
                )
            } ?: mutableListOf()
            // Defaults apply when fields are missing: a 500 ms load timeout and a 3600 s minimum
            // interval.
            DeviceSettings.setSplashTimeOut(response.content?.load_timeout_ms ?: 500)
            DeviceSettings.setSplashIntervalSecond(response.content?.min_interval_second ?: 3600)
            // A non-empty server list replaces the whole cache; an empty one keeps the cached
            // entries.
            if (list.isNotEmpty()) {
                splashRepo.clearAllSplashEntity()
                splashRepo.saveSplashEntities(list)
            }
            // Expired entries are removed after saving, and items not yet started are filtered out
            // only when picking. Future items therefore stay cached for later launches.
            splashRepo.clearExpiredSplashEntity()
            //当前时间小于start_time的都需要过滤
            val splashList =
                splashRepo.getAllSplashEntity().filter { System.currentTimeMillis() >= it.start_time }
            if (splashList.isNotEmpty()) {
                // random() is safe here because the list was checked to be non-empty.
                val randomSplash = splashList.random()
                withContext(Dispatchers.Main) {
                    onFetchSplash(randomSplash)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onFetchSplash(null)
                }
            }
        }, {
            withContext(Dispatchers.Main) {
                onFetchSplash(null)
            }
        })

    }

    fun fetchTeenagerMode(onRequestFinished: () -> Unit) {
        launchOnIO({
            val response = remoteService.getTeenagerMode()
            if (ResponseUtils.isSuccess(response)) {
                val bean = response.content
                // A missing flag is stored as false; a failed response keeps the stored mode.
                userRepo.updateTeenagerMode(bean?.is_teenager_mode ?: false)
            }
            // The callback runs whether or not the request succeeded, so callers can always
            // continue.
            withContext(Dispatchers.Main) {
                onRequestFinished()
            }
        }, {
            withContext(Dispatchers.Main) {
                onRequestFinished()
            }
        })
    }

    fun fetchVersionInfo(onRequestSucceed: (update: String, versionName: String, versionDes: String, isForceUpdate: Boolean) -> Unit) {
        launchOnIO({
            //check update
            val response = apiService.getVersionInfo()
            if (ResponseUtils.isSuccess(response)) {
                // This local value shadows the field; setDownloadAddress writes it to the field
                // for startDownloadFile.
                val downloadAddress = response.content?.download_address ?: ""
                setDownloadAddress(downloadAddress)
                // The callback runs only on success; on failure the caller hears nothing.
                withContext(Dispatchers.Main) {
                    onRequestSucceed(
                        response.content?.show_update_version ?: "",
                        response.content?.changelog ?: "",
                        response.content?.latest_version ?: "",
                        response.content?.force_update == true
                    )
                }
            }
        }, {})
    }

    fun fetchVersionInfoInSetting(onRequestSucceed: (update: String, versionName: String, versionDes: String, isForceUpdate: Boolean) -> Unit) {
        launchOnIO({
            //check update
            val response = apiService.getVersionInfo()
            if (ResponseUtils.isSuccess(response)) {
                val downloadAddress = response.content?.download_address ?: ""
                setDownloadAddress(downloadAddress)
                withContext(Dispatchers.Main) {
                    // Same as fetchVersionInfo except for the first argument, which is
                    // latest_version instead of show_update_version.
                    onRequestSucceed(
                        response.content?.latest_version ?: "",
                        response.content?.changelog ?: "",
                        response.content?.latest_version ?: "",
                        response.content?.force_update == true
                    )
                }
            }
        }, {})
    }

    fun fetchWatermark(onFetched: () -> Unit = {}) {
        launchOnIO({
            // The response is read without an isSuccess check; missing URLs become empty strings.
            val response = apiService.getWatermark()
            val lightUrl = response.content?.watermarkLight?.original_url ?: ""
            val darkUrl = response.content?.watermarkDark?.original_url ?: ""
            val lightKey = DeviceSettings.getWatermarkLightKey()
            val darkKey = DeviceSettings.getWatermarkDarkKey()

            //key相同即没有更新 直接返回
            if (lightKey.contains(lightUrl) && darkKey.contains(darkUrl)) {
                return@launchOnIO
            }
            //同步缓存水印image
            if (lightUrl.isNotEmpty()) {
                // submit().get() blocks this IO thread until Glide has the file, and the file is
                // then copied into the cache's watermark folder.
                val file = Glide.with(WaClubApp.context).asFile().load(lightUrl).submit().get()
                FileUtils.copy(
                    file, File(WaClubApp.context.cacheDir.absolutePath + "/watermark/watermark_light.png").apply { mkdirs() }
                )
            }
            if (darkUrl.isNotEmpty()) {
                val file = Glide.with(WaClubApp.context).asFile().load(darkUrl).submit().get()
                FileUtils.copy(
                    file, File(WaClubApp.context.cacheDir.absolutePath + "/watermark/watermark_dark.png").apply { mkdirs() }
                )
            }
            // Keys are saved only after both copies succeed, so a failure partway through leaves
            // the old keys and the next call retries.
            DeviceSettings.setWatermarkLightKey(lightUrl)
            DeviceSettings.setWatermarkDarkKey(darkUrl)
            // onFetched runs only after an update; the early return above skips it.
            withContext(Dispatchers.Main) { onFetched() }
        }, {})
    }

    /** A started, unexpired splash from the cache, picked at random, or null; no request is made. */
    fun loadSplashEntity(onLoaded: (SplashEntity?) -> Unit) {
        launchOnIO({
            splashRepo.clearExpiredSplashEntity()
            // randomOrNull returns null when no cached splash has started.
            val splash = splashRepo.getAllSplashEntity().filter { System.currentTimeMillis() >= it.start_time }.randomOrNull()
            withContext(Dispatchers.Main) { onLoaded(splash) }
        }, { withContext(Dispatchers.Main) { onLoaded(null) } })
    }

    /** This view model keeps no moments: the tabs' own view models update their collect and like states. */
    fun updateCollectState() {}

    fun updateLikeState() {}

    /**
     * Null until startDownloadFile has run.
     */
    fun getDownloadPath(): String? {
        return downloadPath
    }

    fun getDownloadAddress(): String {
        return downloadAddress
    }

    fun getRenewInfoLiveData() = renewInfoLiveData

    fun getCancelled(): Boolean {
        return cancelled
    }

    fun localDurationSync() {
        launchOnIO({
            // Uses the no-argument overload, so no server value is applied, unlike
            // remoteDurationSync.
            userRepo.updateAllowedDuration()
        }, {})
    }
}
