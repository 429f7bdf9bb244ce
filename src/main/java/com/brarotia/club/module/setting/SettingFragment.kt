/*
 * Shows the settings screen, where each row opens another page, a web page, a dialog or an action.
 * bindView builds the list of cache locations, wires every row's click listener and fills the
 * cache-size and version labels. Clearing the cache deletes those locations on the IO dispatcher
 * and then refreshes the size label several times. On the update path, the activity-scoped
 * AppUpdateViewModel fetches version info, the fragment shows the update dialog and downloads the
 * APK into cacheDir, and the installer opens when the download ends. QR scanning asks for camera
 * permission through EasyPermissions under request code 700.
 */
package com.brarotia.club.module.setting

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebView
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.lxj.xpopup.core.BasePopupView
import com.brarotia.club.R
import com.brarotia.club.module.home.viewmodel.AppUpdateViewModel
import com.brarotia.club.module.setting.dialog.UpdateDialog
import com.brarotia.club.module.setting.viewmodel.SettingViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.FragmentSettingBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import app.util.AttemptResult
import app.util.PermissionUtils

class SettingFragment : DataBindingFragment<FragmentSettingBinding>(), EasyPermissions.PermissionCallbacks {

    /**
     * Scoped to the activity rather than the fragment, so the same instance is shared with other
     * fragments in that activity and outlives this fragment's recreation.
     */
    private val settingViewModel by viewModels<SettingViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { getViewModelFactory() }
    )
    private val appUpdateViewModel by viewModels<AppUpdateViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { getViewModelFactory() }
    )
    /**
     * Nullable entries, because getExternalFilesDir returns null when external storage is
     * unavailable. Readers and deleters skip null entries and entries that do not exist.
     */
    var cacheFiles: List<File?> = listOf()
        private set
    /**
     * Holds the dialog shown by onRateClick, so the download callbacks can update its progress and
     * dismiss it.
     */
    private var popupView: BasePopupView? = null
    /**
     * Used as the FileProvider authority, so it must match the provider authority declared for the
     * app, or getUriForFile throws.
     */
    private val appId = "com.brarotia.club"
    private val apkMimeType = "application/vnd.android.package-archive"
    private val apkFileName = "obdano.apk"


    override fun getLayoutId() = R.layout.fragment_setting

    override fun initData() {

    }

    /**
     * navigateUp returns false when the nav graph has no entry to pop; the activity is then
     * finished instead.
     */
    override fun onBack() {
        if(!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun bindView(binding: FragmentSettingBinding) {
        // distinct() collapses the repeated cacheDir entry, so that directory is measured and
        // deleted only once.
        cacheFiles = listOf(
            requireContext().cacheDir,
            requireContext().cacheDir,
            requireContext().getExternalFilesDir("txcache"),
            File(requireContext().applicationInfo.dataDir, "app_webview/Default/Service Worker/CacheStorage"),
            File(requireContext().applicationInfo.dataDir, "cachehttp"),
            File(requireContext().applicationInfo.dataDir, "code_cache"),
            File(requireContext().applicationInfo.dataDir, "databases/chucker.db")
        ).distinct()

        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it)  }
        binding.settingAccountSecurity.setOnClickListener { onBindClick(it) }
        binding.settingAccountPush.setOnClickListener { onPushClick(it) }
        binding.settingThirdPartyInfo.setOnClickListener { onThirdPartyClick(it) }
        binding.settingUserPrivacy.setOnClickListener { onUserPrivacyClick(it) }
        binding.settingTeenagerMode.setOnClickListener { onAutoUpdateClick(it) }
        binding.settingScan.setOnClickListener { onScanQrClick(it) }
        binding.settingCache.setOnClickListener {onClearCacheClick(it)  }
        binding.settingVersion.setOnClickListener { onRateClick(it) }
        binding.settingAbout.setOnClickListener { onAboutClick(it) }
        binding.settingAccountIdentity.setOnClickListener { onUserAgreementClick(it) }
        binding.settingCollectedPersonalInformation.setOnClickListener { onPrivacyPolicyClick(it) }
        binding.settingAbout.setOnClickListener { onAboutAgainClick(it) }
        binding.settingExitLogin.setOnClickListener { onLogoutClick(it) }
        // The size is computed in a coroutine, so it is tied to the fragment's lifecycle and
        // cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            notifyCacheSize()
        }
        binding.settingVersionHint.text = AppUtils.getAppVersionName()
    }

    /**
     * Sums the lengths of all existing entries and formats the total with one decimal place, for
     * example 1,572,864 bytes gives about 1.5MB. It runs on Main because it writes to a view.
     */
    private suspend fun notifyCacheSize(){
        withContext(Dispatchers.Main){
            var value = 0L
            cacheFiles.forEach {
                if (it?.exists() == true) {
                    value += FileUtils.getLength(it)
                }
            }
            val size = ConvertUtils.byte2FitMemorySize(value, 1)
            binding.settingCacheHint.text = size
        }
    }

    private fun onNavigationClick(view: View) {
        onBack()
    }

    private fun onClearCacheClick(view: View) {
        XPopUtils.showTitledConfirmDialog(
            requireContext(),
            R.string.clear_cache_hint,
            onCancel = {

            },
            onConfirm = {
                // 清理WebView缓存
                WebView(requireContext()).apply {
                    // A throwaway WebView is created only to reach the shared WebView caches.
                    // clearCache(true) also removes disk files, not just memory.
                    clearCache(true)
                    clearHistory()

                    clearFormData()
                    clearSslPreferences()

                    // Static call, so it clears client-certificate choices for every WebView. The
                    // null argument means no completion callback is wanted.
                    WebView.clearClientCertPreferences(null)
                    clearMatches()
                }
                // 清理cache目录
                lifecycleScope.launch ( Dispatchers.IO) {
                    // Three cases: chucker.db goes through deleteDatabase, which also removes its
                    // companion files. cachehttp only has its contents emptied, so the directory
                    // stays. Any other entry, directories included, is deleted outright.
                    cacheFiles.forEach {
                        it?.let {
                            if (it.exists()) {
                                if (it.path.contains("chucker.db")){
                                    requireContext().deleteDatabase("chucker.db")
                                } else {
                                    if (it.path.contains("cachehttp")) {
                                        FileUtils.deleteAllInDir(it)
                                    } else {
                                        FileUtils.delete(it)
                                    }
                                }

                            }
                        }
                    }
                    // Recomputes the label at about 300, 500 and 600 ms after the deletion loop.
                    // The toast below is shown at once, without waiting for this coroutine.
                    delay(300)
                    notifyCacheSize()
                    delay(200)
                    notifyCacheSize()
                    delay(100)
                    notifyCacheSize()
                }

                ToastUtils.showShort(R.string.cache_cleared)
            },
            confirmText = R.string.confirm,
            cancelText = R.string.not_now,
            touchOutsideCanCancel = true
        )
    }

    private fun onRateClick(view: View) {
        // On the "google" install channel, the store listing opens. On any other channel, the
        // in-app update flow runs instead.
        if (!AppHelper.isInstallChannel("google", requireContext())) {
            appUpdateViewModel.fetchVersionInfoInSetting { packageSize, changelog, latestVersionName, isForceUpdate ->
                if(DeviceSettings.isAppVersionBelow(packageSize).not()) {
                    ToastUtils.showShort(R.string.already_new_version)
                    return@fetchVersionInfoInSetting
                }
                popupView = XPopUtils.showUpdateDialog(
                    requireContext(),
                    latestVersionName,
                    changelog,
                    {
                        // Confirm starts the download. The second callback cancels the ongoing
                        // download through the view model.
                        startDownloadPackage()
                    },
                    {
                        appUpdateViewModel.cancelDownload()
                    },
                    isForceUpdate
                )
            }
        } else {
            var result: Unit? = null
            var error: Throwable? = null
            try {
                val uri = "market://details?id=${requireContext().packageName}".toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
                result = Unit
            } catch (e: Throwable) {
                error = e
            }
            AttemptResult(result, error)
        }
    }

    /**
     * Writes the APK to cacheDir/obdano.apk. Progress and errors go to popupView only when it is
     * an UpdateDialog; otherwise `as?` yields null and the update is skipped.
     */
    private fun startDownloadPackage() {
        appUpdateViewModel.startDownloadFile(
            requireContext().cacheDir.absolutePath + "/" + apkFileName,
            onProgressChanged = {
                (popupView as? UpdateDialog)?.showProgress(it)
            },
            onDownloadFinished = {
                val intent = Intent(Intent.ACTION_VIEW)
                val apkFile = File(appUpdateViewModel.getDownloadPath() ?: "")
                if (!apkFile.exists() || !apkFile.canRead()) {
                    // A null download path becomes File(""), which does not exist, so the
                    // installer is never opened on a missing or unreadable file.
                    return@startDownloadFile
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 安卓7.0及以上需要转换为Content URI
                    val contentUri: Uri = FileProvider.getUriForFile(
                        requireContext(), appId, apkFile
                    )
                    // Lets the installer app read the content URI. setFlags replaces any flags
                    // already on the intent.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(contentUri, apkMimeType)
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), apkMimeType)
                }
                requireContext().startActivity(intent)
                popupView?.dismiss()
            },
            onDownloadError = {
                ToastUtils.showShort(getString(R.string.download_error))
                (popupView as? UpdateDialog)?.resetProgress()
            }
        )
    }

    /**
     * The try/catch absorbs navigate() failures, such as the action being missing from the current
     * destination, so a bad click cannot crash the screen.
     */
    private fun onAboutClick(view: View) {
        var result: Unit? = null
        var error: Throwable? = null
        try {
            findNavController().navigate(R.id.action_page_setting_to_page_setting_about)
            result = Unit
        } catch (e: Throwable) {
            error = e
        }
        AttemptResult(result, error)
    }

    private fun onUserAgreementClick(view: View) {
        // This row is the identity-verification row; it opens the identity page.
        ActivityNavigator.startWebView(requireContext(), settingViewModel.getUserPhone())
    }

    private fun onPrivacyPolicyClick(view: View) {
        ActivityNavigator.startWebView(requireContext(), settingViewModel.getUserId())
    }

    private fun onAboutAgainClick(view: View) {
        var result: Unit? = null
        var error: Throwable? = null
        try {
            findNavController().navigate(R.id.action_page_setting_to_page_setting_about)
            result = Unit
        } catch (e: Throwable) {
            error = e
        }
        AttemptResult(result, error)
    }

    private fun onLogoutClick(view: View) {
        settingViewModel.loginOut()
    }

    /**
     * With camera permission, the scanner dialog opens at once. Otherwise an explanation dialog is
     * shown first, and confirming it leads to the runtime request.
     */
    private fun onScanQrClick(view: View) {
        if (PermissionUtils.hasCameraPermissions(requireContext())) {
            XPopUtils.showScanQRCodeDialog(requireContext())
        } else {
            XPopUtils.showTitledConfirmDialog(
                requireContext(),
                R.string.permission_scan_qr_code,
                onConfirm = { requestPermissionsAndOpenScanQRCodeActivity() }
            )
        }
    }

    /**
     * Opens the teenager-mode screen; the `true` flag is passed through to ActivityNavigator.
     */
    private fun onAutoUpdateClick(view: View) {
        ActivityNavigator.startTeenagerMode(requireContext(), true)
    }

    private fun onThirdPartyClick(view: View) {
        // The third-party row opens the page listing the information shared with third parties.
        ActivityNavigator.startWebView(requireContext(), settingViewModel.getUserToken())
    }

    private fun onUserPrivacyClick(view: View) {
        var result: Unit? = null
        var error: Throwable? = null
        try {
            findNavController().navigate(R.id.action_page_setting_to_user_privacy)
            result = Unit
        } catch (e: Throwable) {
            error = e
        }
        AttemptResult(result, error)
    }

    private fun onPushClick(view: View) {
        var result: Unit? = null
        var error: Throwable? = null
        try {
            findNavController().navigate(R.id.action_page_setting_to_page_setting_push)
            result = Unit
        } catch (e: Throwable) {
            error = e
        }
        AttemptResult(result, error)
    }

    private fun onBindClick(view: View) {
        var result: Unit? = null
        var error: Throwable? = null
        try {
            findNavController().navigate(R.id.action_page_setting_to_page_setting_bind)
            result = Unit
        } catch (e: Throwable) {
            error = e
        }
        AttemptResult(result, error)
    }

    // Invoked again by the permission library once request code 700 is granted
    @AfterPermissionGranted(700)
    private fun requestPermissionsAndOpenScanQRCodeActivity() {
        // The check is repeated because this method also runs from EasyPermissions after a grant,
        // when the permission is now present.
        if (PermissionUtils.hasCameraPermissions(requireContext())) {
            XPopUtils.showScanQRCodeDialog(requireContext())
        } else {
            // Request code 700 must match the @AfterPermissionGranted value above and the case in onPermissionsDenied(), or the retry
            // and denial toast will not fire.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_scan_qr_code),
                700,
                *PermissionUtils.cameraPermissions
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results must be forwarded to EasyPermissions for the annotated method and the onPermissionsGranted/onPermissionsDenied callbacks to be
        // invoked.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Nothing is needed here, since the annotated method above reopens the scanner after a grant.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            700 -> {
                // A denial is only reported with a toast; no further request is made.
                ToastUtils.showShort(getString( R.string.permission_scan_qr_code))
            }
        }
    }

}
