/*
 * Runs the app's main screen: a bottom navigation bar whose five tabs each own a navigation graph,
 * a renew-reminder banner, an in-app update flow and a set of EventBus handlers. bindView wires
 * the tabs, the download-count observer and the renew-banner observer. initData then starts the
 * update, config, splash and renew fetches and chains the teenager-mode prompt into the
 * notification-permission check. The activity registers with EventBus in onCreate and unregisters
 * in onDestroy, so the subscriber methods run only between those two calls. popupView holds the
 * update dialog so the download callbacks can report progress to it or dismiss it.
 */
package com.brarotia.club.module.home

import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lxj.xpopup.core.BasePopupView
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.download.DownloadTaskRepository
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.module.home.viewmodel.AppUpdateViewModel
import com.brarotia.club.module.home.viewmodel.HomeViewModel
import com.brarotia.club.module.setting.dialog.UpdateDialog
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.db.DownloadTaskEntity
import com.brarotia.core.mvvm.base.BaseBindingActivity
import com.brarotia.core.user.UserRepo
import app.util.DeviceInfo
import app.util.AppConfig
import app.util.PermissionUtils
import pub.devrel.easypermissions.EasyPermissions
import app.databinding.MainBinding
import navigation.setupWithNavController
import downloads.DownloadChangedEvent
import homeevent.HomeRefreshEvent
import homeevent.HomeTabReselectEvent
import events.CollectStateChangedEvent
import events.LikeStateChangedEvent
import app.holder.PushLocationEvent
import model2.RenewInfoBoxWapper
import splash.AdSplashEvent
import splash.ShowSplashEvent
import splash.SplashDeeplinkEvent
import event.NfcEvent
import event.ElapsedTickEvent
import event.ForegroundEvent
import model2.RemoteDurationBean
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.brarotia.club.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class HomeActivity : BaseBindingActivity<MainBinding>() {
    /**
     * Created through vmProvider on first access, so the same instance serves every later call in
     * this activity.
     */
    private val appUpdateViewModel: AppUpdateViewModel by lazy {
        vmProvider.get(AppUpdateViewModel::class.java)
    }
    private val homeViewModel: HomeViewModel by lazy {
        vmProvider.get(HomeViewModel::class.java)
    }
    /**
     * Holds whatever XPopUtils.showUpdateDialog returned; the download callbacks cast it to
     * UpdateDialog and skip the progress calls if it is any other popup type.
     */
    private var popupView: BasePopupView? = null
    /**
     * Kept so onSupportNavigateUp can reach the current tab's controller; while it is null, up
     * navigation returns false.
     */
    private var navControllerLiveData: LiveData<NavController>? = null
    /**
     * Used as the FileProvider authority for the install Uri; it must match the provider authority
     * declared in the manifest, or getUriForFile throws IllegalArgumentException.
     */
    private val appPackageName = "com.brarotia.club"
    private val apkMimeType = "application/vnd.android.package-archive"
    /**
     * The update APK is written under cacheDir with this name, so each new download replaces the
     * previous file.
     */
    private val apkFileName = "obdano.apk"

    /**
     * No code in this class assigns these, so they must be set from outside before bindView or
     * initData reads them, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppConfig
    lateinit var downloadManager: DownloadTaskRepository
    lateinit var userRepo: UserRepo

    private fun checkNotificationPermission() {
        // Ask again only after a week has passed
        if (System.currentTimeMillis() < DeviceInfo.getLastUpdateTime(this) + 604800000L) {
            return
        }
        // From API 33 notifications need a runtime permission, requested through EasyPermissions;
        // older versions have no such permission, so the user is offered the system notification
        // settings instead.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!PermissionUtils.hasNotificationPermissions(this)) {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.notification_permission_hint),
                    600,
                    *PermissionUtils.notificationPermissions
                )
            }
        } else if (!PermissionUtils.isNotificationEnabled(this)) {
            XPopUtils.showTitledConfirmDialog(
                this,
                R.string.notification_permission_hint,
                onConfirm = { ActivityNavigator.openNotificationSettings(this) },
                confirmText = R.string.open_switch,
                cancelText = R.string.cancel
            )
        }
    }

    /**
     * Counts tasks with status 1 or 2 and stores the count in the shared
     * AppDownload.downloadingCount. For statuses [1, 2, 3] the count is 2; if AppDownload already
     * holds 2, no event is posted, so repeated emissions of an unchanged list stay quiet.
     */
    private fun updateDownloadingCount(list: List<DownloadTaskEntity>?) {
        val downloadingCount = if (list.isNullOrEmpty()) 0
        else list.filter {
            it.status == 2 || it.status == 1
        }.size
        if (downloadingCount != AppDownload.downloadingCount) {
            AppDownload.downloadingCount = downloadingCount
            EventBus.getDefault().post(DownloadChangedEvent())
        }
    }

    /**
     * Shows the banner for the wrapper's current entry. A click on the badge or on the banner
     * posts a new wrapper with currentIndex + 1 to the same LiveData, and the observer set in
     * bindView brings it back here. Entries are therefore shown one at a time until the index runs
     * past the list.
     */
    private fun bindRenewBanner(
        activity: HomeActivity,
        binding: MainBinding,
        wrapper: RenewInfoBoxWapper?
    ) {
        val renewList = wrapper?.renewInfoList
        if (wrapper != null && !renewList.isNullOrEmpty()) {
            // With three entries and currentIndex 3, the check is 2 < 3, so the banner is hidden
            // and nothing else runs.
            if (renewList.size - 1 < wrapper.currentIndex) {
                BindingAdapters.bindVisible(binding.tabLayout, false)
                return
            }
            val renewInfoBox = renewList[wrapper.currentIndex]
            val maxCount = DeviceSettings.getMaxRemindCount()
            // Only entries with 1 to maxCount days left qualify. With maxCount 7, days 8 or days 0
            // slide the banner out instead.
            if (renewInfoBox.days in 1..maxCount) {
                // The guide check runs on IO, and every view change is switched back to Main.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    if (DeviceSettings.shouldShowRenewGuide(renewInfoBox.clubID)) {
                        withContext(Dispatchers.Main) {
                            // For any entry after the first, the old banner slides out before the
                            // new text is set and slides back in after the 400 ms delay below.
                            if (wrapper.currentIndex > 0) {
                                AnimationUtils.slideOutAndHide(binding.tabLayout)
                            }
                            // Dismissing through the badge advances to the next entry and saves
                            // the current time as the entry's lastShowTime through DeviceSettings
                            // on IO.
                            binding.badgeIcon.setOnClickListener {
                                activity.appUpdateViewModel.getRenewInfoLiveData().value =
                                    RenewInfoBoxWapper(wrapper.currentIndex + 1, wrapper.renewInfoList)
                                activity.lifecycleScope.launch(Dispatchers.IO) {
                                    renewInfoBox.lastShowTime = System.currentTimeMillis()
                                    DeviceSettings.saveRenewGuide(renewInfoBox)
                                }
                            }
                            // A banner click records the event, opens the club page and then
                            // advances the index. It does the same as the badge but does not save
                            // lastShowTime.
                            binding.tabLayout.setOnClickListener {
                                AppHelper.trackEvent(
                                    "ClickRenewPromptBar",
                                    mapOf(
                                        "club_id" to renewInfoBox.clubID,
                                        "club_name" to renewInfoBox.clubName,
                                        "remain_day_count" to renewInfoBox.days,
                                        "location" to "\u9996\u9875"
                                    )
                                )
                                ActivityNavigator.startClub(activity, renewInfoBox.clubID, "\u9996\u9875")
                                activity.appUpdateViewModel.getRenewInfoLiveData().value =
                                    RenewInfoBoxWapper(wrapper.currentIndex + 1, wrapper.renewInfoList)
                            }
                            // Builds the text from five spans: the hint strings in text_black1,
                            // and the club name and the space-padded day count in text_red5.
                            val builder = SpanUtils.with(binding.tabText)
                                .append(activity.getString(R.string.renew_hint_before))
                                .setForegroundColor(ColorUtils.getColor(R.color.text_black1))
                                .append(String.format("%s", renewInfoBox.clubName))
                                .setForegroundColor(ColorUtils.getColor(R.color.text_red5))
                                .append(activity.getString(R.string.renew_hint_middle))
                                .setForegroundColor(ColorUtils.getColor(R.color.text_black1))
                                .append(String.format(" %d ", renewInfoBox.days))
                                .setForegroundColor(ColorUtils.getColor(R.color.text_red5))
                                .append(activity.getString(R.string.renew_hint_after))
                                .setForegroundColor(ColorUtils.getColor(R.color.text_black1))
                                .create()
                            binding.tabText.text = builder
                            // delay suspends inside the Main-thread withContext rather than
                            // blocking it, so the slide-up starts 400 ms after the text is set.
                            delay(400L)
                            AnimationUtils.slideUpAndShow(binding.tabLayout) {
                                binding.tabText.requestFocus()
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            BindingAdapters.bindVisible(binding.tabLayout, false)
                        }
                    }
                }
            } else {
                AnimationUtils.slideOutAndHide(binding.tabLayout)
            }
        } else {
            BindingAdapters.bindVisible(binding.tabLayout, false)
        }
    }

    /**
     * Gives each of the five menu entries its own graph inside fragment_container, passing the
     * launch intent along. This is called from bindView and again from onRestoreInstanceState.
     * Each call adds a new observer and replaces navControllerLiveData.
     */
    private fun setupBottomNavigation(view: BottomNavigationView) {
        val liveData = view.setupWithNavController(
            listOf(
                R.navigation.nav_home,//首页
                R.navigation.nav_moment, //动态
                R.navigation.nav_vip, //vip
                R.navigation.nav_shop, //商城
                R.navigation.nav_profile //我的
            ),
            supportFragmentManager,
            R.id.fragment_container,
            intent
        )
        view.setOnItemReselectedListener { item -> handleNavReselect(view, item) }
        liveData.observe(this) { controller -> onNavControllerChanged(this, controller) }
        navControllerLiveData = liveData
    }

    /**
     * Posts HomeTabReselectEvent only when the reselected item is the checked one and its title
     * equals the home string; reselecting any other tab does nothing. The match is by title text,
     * not by id.
     */
    private fun handleNavReselect(view: BottomNavigationView, item: MenuItem) {
        val checked = view.menu.findItem(view.selectedItemId)
        val titleHome = item.title == StringUtils.getString(R.string.home)
        if (checked.title == item.title && titleHome) EventBus.getDefault().post(HomeTabReselectEvent())
    }

    /**
     * Downloads the APK into cacheDir, sends progress to the update dialog, and on success hands
     * the file to the system installer through ACTION_VIEW.
     */
    private fun startDownloadPackage() {
        appUpdateViewModel.startDownloadFile(
            "${cacheDir.absolutePath}/$apkFileName",
            onProgressChanged = { progress -> (popupView as? UpdateDialog)?.showProgress(progress) },
            onDownloadFinished = {
                val intent = Intent(Intent.ACTION_VIEW)
                val file = File(appUpdateViewModel.getDownloadPath() ?: "")
                if (file.exists() && file.canRead()) {
                    val uri: Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(this, appPackageName, file)
                        // Assigning flags replaces any flags already set on the intent instead of
                        // adding to them.
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        intent.setDataAndType(uri, apkMimeType)
                    } else {
                        uri = Uri.fromFile(file)
                        intent.setDataAndType(uri, apkMimeType)
                    }
                    startActivity(intent)
                    // The dialog is dismissed only after the installer has been launched.
                    popupView?.dismiss()
                }
            },
            onDownloadError = {
                ToastUtils.showShort(getString(R.string.download_error))
                (popupView as? UpdateDialog)?.resetProgress()
            }
        )
    }

    override fun bindView(binding: MainBinding) {
        WaClubApp.instance.onHomeCreated()
        // itemIconTintList is cleared below, so the tab icons keep their own drawable colors
        // instead of the selection tint.
        binding.bottomNav.setBackgroundColor(ColorUtils.getColor(R.color.translate))
        setupBottomNavigation(binding.bottomNav)
        binding.bottomNav.itemIconTintList = null
        val menu = binding.bottomNav.menu
        // The loop visits indices 0 to size - 1. Returning true from each long-click listener
        // consumes the press. The size check skips the loop for an empty menu.
        var index = 0
        val size = menu.size()
        if (size > 0) {
            while (true) {
                val menuItem = menu.getItem(index)
                // Swallow long presses on the tab items
                binding.bottomNav.findViewById<View>(menuItem.itemId).setOnLongClickListener { true }
                if (++index >= size) break
            }
        }
        homeViewModel.fetchUnreadNotificationCount()
        // The user id is read once, at bind time. If user info has not loaded yet, tasks are
        // observed for id 0, and this observer does not switch to another id later.
        val userInfo = userRepo.getUserInfoLiveData().value?.data?.user_info
        downloadManager.observeTasks(userInfo?.id ?: 0).observe(this) { entities ->
            updateDownloadingCount(entities)
        }
        // Every wrapper posted to this LiveData, including the ones posted by banner clicks, runs
        // bindRenewBanner again.
        appUpdateViewModel.getRenewInfoLiveData().observe(this) { wrapper ->
            bindRenewBanner(this, binding, wrapper)
        }
        // A launch through ACTION_NDEF_DISCOVERED is routed through onNewIntent, which stores the
        // intent and reacts only to the tab_change extra.
        if (intent?.action == NfcAdapter.ACTION_NDEF_DISCOVERED) onNewIntent(
            intent
        )
    }

    /**
     * Finishing from any tab except the first switches to the first tab instead. From the shop
     * tab, the first back press goes home and the second closes the activity.
     */
    override fun finish() {
        if (binding.bottomNav.selectedItemId == binding.bottomNav.menu.getItem(0).itemId) {
            super.finish()
        } else {
            binding.bottomNav.selectedItemId = binding.bottomNav.menu.getItem(0).itemId
        }
    }

    override fun initData() {
        // The update check is skipped when AppHelper reports the "google" install channel.
        if (!AppHelper.isInstallChannel("google", this)) {
            appUpdateViewModel.fetchVersionInfo { version, content, title, isForce ->
                val needShowUpdateDialog =
                    DeviceSettings.shouldShowUpdate(version, isForce)
                if (needShowUpdateDialog) {
                    // isForce reaches both DeviceSettings.shouldShowUpdate and the dialog. The
                    // update button starts the download and the close button cancels it.
                    popupView = XPopUtils.showUpdateDialog(
                        context = this,
                        version = title,
                        desc = content,
                        update = { startDownloadPackage() },
                        close = { appUpdateViewModel.cancelDownload() },
                        forceUpdate = isForce
                    )
                }
            }
        }
        // These fetches are started one after another without waiting for each other's results.
        appUpdateViewModel.fetchWatermark { WaClubApp.instance.applyWatermark() }
        appUpdateViewModel.fetchRemoteConfig()
        InteractionThresholds.loadThresholds()
        appUpdateViewModel.fetchSplash {}
        appUpdateViewModel.fetchTeenagerMode {}
        appUpdateViewModel.fetchRenewInfo()

        // The prompt appears only when the user has not ignored teenager mode for good, no ignore
        // time is stored (0) or more than a week has passed since it, and loaded user info says
        // teenager mode is off. If the user ignored it eight days ago, noMoreCheckTimeout is true;
        // if user info is missing, needShow is false.
        if (!DeviceSettings.isIgnoreTeenagerMode()) {
            val noMoreCheckTimeout =
                System.currentTimeMillis() - DeviceSettings.getIgnoreTeenagerModeTimestamp() > 604800000L
            val timesExpire =
                (DeviceSettings.getIgnoreTeenagerModeTimestamp() == 0L || noMoreCheckTimeout)
            val needShow =
                userRepo.getUserInfoLiveData().value?.data?.let { !it.is_teenager_mode } == true
            if (timesExpire && needShow) {
                // The notification check runs only after cancel, so the two dialogs never stack.
                // Confirming opens teenager mode without any notification prompt.
                XPopUtils.showTeenagerModelHideDialog(this, onConfirm = {
                    ActivityNavigator.startTeenagerMode(this, true)
                }, onCancel = {
                    DeviceSettings.setIgnoreTeenagerModeTimestamp(timestamp = System.currentTimeMillis())
                    checkNotificationPermission()
                })
            } else {
                checkNotificationPermission()
            }
        } else {
            checkNotificationPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // The delayed NFC handling runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed within 350 ms.
        lifecycleScope.launch {
            delay(350L)
            handleNfcIntent(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every controller change, such as a tab switch, repeats the setKeepScreenOn(false, true) call
     * also made in onResume.
     */
    private fun onNavControllerChanged(activity: HomeActivity, controller: NavController) {
        activity.setKeepScreenOn(false, true)
    }

    override fun getLayoutId(): Int = R.layout.activity_home
    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    override fun onSupportNavigateUp(): Boolean =
        navControllerLiveData?.value?.navigateUp() ?: false

    /**
     * The tabs are set up again after a restore so the graphs reattach to fragment_container.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigation(binding.bottomNav)
    }

    override fun onResume() {
        super.onResume()
        setKeepScreenOn(false, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeRefreshEvent) {
        appUpdateViewModel.fetchSplash {}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CollectStateChangedEvent) {
        appUpdateViewModel.updateCollectState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeStateChangedEvent) {
        appUpdateViewModel.updateLikeState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PushLocationEvent) {
        val uri = Uri.parse(event.location)
        DeeplinkUtils.dispatchUri(
            context = this,
            uri = uri,
            openH5 = { u: Uri ->
                ActivityNavigator.startWebView(this, u.toString())
            },
            openApp = { u: Uri ->
                val scheme = Intent(Intent.ACTION_VIEW, u)
                startActivity(scheme)
            },
            pageLaunchSource = "\u9996\u9875"
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShowSplashEvent) {
        // Only a loaded splash entity opens the ad splash. postSticky lets a subscriber that
        // registers after this post still receive the event.
        appUpdateViewModel.loadSplashEntity { splashEntity ->
            if (splashEntity != null) {
                ActivityNavigator.startAdSplash(this)
                EventBus.getDefault().postSticky(AdSplashEvent(false, splashEntity))
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SplashDeeplinkEvent) {
        // The sticky event is removed first, so the link is dispatched once and not replayed to
        // later registrations.
        EventBus.getDefault().removeStickyEvent(event)
        val uri = Uri.parse(event.link)
        DeeplinkUtils.dispatchUri(
            context = this,
            uri = uri,
            openH5 = { u: Uri ->
                ActivityNavigator.startWebView(this, u.toString())
            },
            openApp = { u: Uri ->
                val scheme = Intent(Intent.ACTION_VIEW, u)
                startActivity(scheme)
            },
            pageLaunchSource = "\u9996\u9875"
        )
    }

    /** Every ten seconds in the foreground, today's usage time grows by ten seconds (work of the IO dispatcher, from any thread). */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMessageEvent(event: ElapsedTickEvent) {
        appUpdateViewModel.localDurationSync()
    }

    /** On each resume and every minute, a user in teenager mode reports today's usage time to the server. */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMessageEvent(event: ForegroundEvent) {
        appUpdateViewModel.remoteDurationSync()
    }

    /** The server's answer: a clock that disagrees with the server's date, or a day's limit used up, blocks the app. */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMessageEvent(event: RemoteDurationBean) = runOnUiThread {
        // runOnUiThread is needed because POSTING delivers on the poster's thread. The client-time
        // check comes first and takes precedence. For the limit, a duration of 2400 seconds equals
        // TEENAGER_DAILY_SECONDS and blocks the app, while 2399 does not.
        if (DeviceSettings.getClientTimeState() == 1) {
            XPopUtils.showClientTimeErrorDialog(this)
        } else if (event.is_teenager_mode && event.duration >= TEENAGER_DAILY_SECONDS) {
            XPopUtils.showTeenagerModeTimeBlockDialog(this) { ActivityNavigator.startTeenagerMode(this, true) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NfcEvent) {
        // The NFC URL opens only when loaded user info has an id; otherwise a long toast is shown.
        val userInfo =
            userRepo.getUserInfoLiveData().value?.data?.user_info?.id
        if (userInfo != null) {
            ActivityNavigator.startWebView(this, event.url)
        } else {
            ToastUtils.showLong("\u5c1a\u672a\u767b\u5f55")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent reads see this intent. If extras are null, tabIndex is
        // null; if extras exist without the key, getInt returns 0. Either way the tab stays
        // unchanged.
        setIntent(intent)
        val tabIndex = intent?.extras?.getInt("tab_change")
        if (tabIndex == 1) {
            Logger.d("onNewIntent VALUE_TAB_CHANGE_SQUARE")
            binding.bottomNav.selectedItemId = binding.bottomNav.menu.getItem(1).itemId
            squareTabPending = true
        }
    }

    companion object {
        /**
         * A process-wide flag, set when onNewIntent switches to the second tab; no code in this
         * class resets it.
         */
        var squareTabPending = false

        /** The usage time a day allows in teenager mode: 40 minutes, in seconds. */
        const val TEENAGER_DAILY_SECONDS = 40 * 60L
    }
}
