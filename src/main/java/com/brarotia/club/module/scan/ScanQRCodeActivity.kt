/*
 * Runs a QR scanner screen on top of the ZXing CaptureActivity base, with two ways to get a code.
 * The live camera path decodes frames with a QR-only analyzer and hands each result to
 * onScanResultCallback. The album path asks for media or storage permission, opens a one-image
 * Matisse picker and decodes the chosen bitmap off the main thread in onActivityResult. Both paths
 * apply the same checks: empty text or a non-URL shows an error toast and resumes analysis after
 * two seconds, and a URL is routed through DeeplinkUtils before the screen finishes. The my-QR
 * button builds a profile link from the launching intent's extras and shows it in a dialog whose
 * bitmap can be saved.
 */
package com.brarotia.club.module.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.RegexUtils
import com.google.zxing.Result
import com.king.zxing.CaptureActivity
import com.brarotia.club.R
import com.brarotia.club.module.setting.dialog.BitmapCallback
import com.brarotia.club.module.setting.dialog.UserQrcodeDialogFragment
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.utils.GlideImageLoader
import com.brarotia.club.utils.ImageSaver
import com.zhihu.matisse.MimeType
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.config.ResolutionCameraConfig
import com.zhihu.matisse.Matisse
import com.blankj.utilcode.util.ColorUtils
import app.util.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class ScanQRCodeActivity: CaptureActivity() {

    /**
     * Set in onCreate; being lateinit, reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var closeIcon: ImageView
    lateinit var rootLayout: ConstraintLayout
    lateinit var albumIcon: ImageView
    lateinit var albumText: TextView
    lateinit var myQrIcon: ImageView
    lateinit var myQrText: TextView

    /**
     * The base class inflates this layout, so it must contain every id looked up in onCreate, or
     * those lateinit fields fail at runtime.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_scan_qr_code
    }

    override fun initCameraScan() {
        // The super call comes first because the base sets up cameraScan there, and the chain
        // below only configures it.
        super.initCameraScan()
        // 解码参数配置
        val builder = DecodeConfig()
        // Decoding is limited to QR hints but also tries rotated and luminance-inverted images,
        // and only the central area is read (ratio 0.8, full-area scan off). The camera chain
        // below shows the flashlight view when ambient light drops under 45 lux and hides it above
        // 100 lux. It routes results to onScanResultCallback and turns analysis on; the result
        // handlers toggle that same flag.
        builder
            .setHints(DecodeFormatManager.QR_CODE_HINTS)
            .setSupportVerticalCode(true)
            .setSupportLuminanceInvert(true)
            .setAreaRectRatio(0.8f)
            .setFullAreaScan(false)
        // 相机扫码配置
        cameraScan
            .setPlayBeep(false)
            .setVibrate(true)
            .setCameraConfig(ResolutionCameraConfig(this))
            .setNeedAutoZoom(false)
            .setNeedTouchZoom(true)
            .setDarkLightLux(45f)
            .setBrightLightLux(100f)
            .bindFlashlightView(ivFlashlight)
            .setOnScanResultCallback(this)
            .setAnalyzer(MultiFormatAnalyzer(builder))
            .setAnalyzeImage(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIcon = findViewById(R.id.close)
        rootLayout = findViewById(R.id.root_layout)
        albumIcon = findViewById(R.id.img_album)
        albumText = findViewById(R.id.tv_album)
        myQrIcon = findViewById(R.id.img_my_qr)
        myQrText = findViewById(R.id.tv_my_qr)
        // A negative top margin equal to the status bar height pulls the root layout up under the
        // status bar. The cast assumes the parent supplies MarginLayoutParams; any other kind
        // throws ClassCastException.
        val layoutParams = rootLayout.layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = -com.blankj.utilcode.util.BarUtils.getStatusBarHeight()
        // Assigning the params back is what makes the changed margin take effect on the next
        // layout.
        rootLayout.layoutParams = layoutParams

        closeIcon.setOnClickListener {
            finish()
        }
        // The album icon and its label share one handler, and so do the my-QR pair, so either view
        // in a pair gives the same action.
        albumIcon.setOnClickListener {
            showFileChooser()
        }
        albumText.setOnClickListener {
            showFileChooser()
        }
        myQrIcon.setOnClickListener {
            showMyQrCode()
        }
        myQrText.setOnClickListener {
            showMyQrCode()
        }
    }

    /**
     * A missing user id extra defaults to 0, and any id of 0 or below makes the tap do nothing. A
     * null name or avatar is passed on as an empty string.
     */
    private fun showMyQrCode() {
        val userId = intent.getIntExtra("key_user_id", 0)
        val userName = intent.getStringExtra("key_user_name")
        val userAvatarUrl = intent.getStringExtra("key_user_avatar")
        if (userId > 0) {
            // The id becomes the last path segment of the encoded link, so id 42 gives a link
            // ending in /42.
            val userQrCodeContent = "https://oia.app.example/social_user_info/$userId"
            UserQrcodeDialogFragment.show(
                supportFragmentManager,
                userAvatarUrl ?: "",
                userName ?: "",
                userQrCodeContent,
                object : BitmapCallback {
                    override fun onBitmap(bitmap: Bitmap, fragment: UserQrcodeDialogFragment) {
                        // Below Android 13, with no write permission this only requests it. The bitmap is not saved
                        // and the dialog stays open, so the user has to tap again after granting.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                            ContextCompat.checkSelfPermission(
                            this@ScanQRCodeActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(
                                this@ScanQRCodeActivity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                100
                            )
                        } else {
                            // Success and failure only differ in the log line. In both cases the
                            // dialog is dismissed afterwards.
                            val success =
                                ImageSaver.save(this@ScanQRCodeActivity, bitmap, "appalbum", "user_qrcode")
                            if (success) {
                                Logger.e("save success")
                            } else {
                                Logger.e("save failure!!!")
                            }

                            // Dismissing with state loss allowed avoids an IllegalStateException
                            // if the activity's state was already saved when the callback fires.
                            fragment.dismissAllowingStateLoss()
                        }
                    }
                }
            )
        }
    }

    /**
     * Every branch first turns analysis off, so no further frames arrive while a toast shows or
     * navigation starts. Returning true tells CaptureActivity the result was handled, so its
     * default handling does not run.
     */
    override fun onScanResultCallback(result: Result): Boolean {
        val resultContent = result.text
        Logger.e("onScanResultCallback:$resultContent")
        if (resultContent.isNullOrEmpty()) {
            cameraScan.setAnalyzeImage(false)
            ToastUtils.make()
                .setBgResource(R.color.black)
                .setGravity(Gravity.CENTER, 0, 0)
                .setDurationIsLong(true)
                .setTextSize(14)
                .setTextColor(ColorUtils.getColor(R.color.text_white1))
                .setTopIcon(R.mipmap.ic_scan_error)
                .show(getString(R.string.not_found_qr_code))
            // The two-second pause runs in lifecycleScope, so it is cancelled and analysis is not
            // re-enabled if the activity is destroyed first.
            lifecycleScope.launch {
                delay(2000)
                cameraScan.setAnalyzeImage(true)
            }
        } else if (!RegexUtils.isURL(resultContent)) {
            // This branch covers non-empty text that RegexUtils does not accept as a URL, such as
            // plain text like hello. It gets the invalid-code toast and the same two-second pause.
            cameraScan.setAnalyzeImage(false)
            ToastUtils.make()
                .setBgResource(R.color.black)
                .setGravity(Gravity.CENTER, 0, 0)
                .setDurationIsLong(true)
                .setTextSize(14)
                .setTextColor(ColorUtils.getColor(R.color.text_white1))
                .setTopIcon(R.mipmap.ic_scan_error)
                .show(getString(R.string.invalid_qr_code))
            lifecycleScope.launch {
                delay(2000)
                cameraScan.setAnalyzeImage(true)
            }
        } else {
            cameraScan.setAnalyzeImage(false)
            // dispatchUri receives two handlers: the first opens the URI in the app's web view,
            // and the second fires an ACTION_VIEW intent. Which one runs is decided inside
            // DeeplinkUtils.
            DeeplinkUtils.dispatchUri(this, resultContent.toUri(), { uri ->
                ActivityNavigator.startWebView(this, uri.toString(), false, "艺人主页")
            }, { uri ->
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            })
            // The scanner finishes right after dispatching, so it does not come back to the top
            // when the opened screen closes.
            finish()
        }
        return true
    }

    /**
     * EasyPermissions calls this annotated method again once every permission asked for under
     * request code 201 is granted. That is why the same code is used for both requests below.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(201)
    fun showFileChooser() {

        // Android 13 and later check the image permissions, and older versions check the storage
        // permissions. Both branches open the picker straight away when access is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.hasImagePermissions(this@ScanQRCodeActivity)) {
                // 已获得权限，打开文件选择器
                launchImagePicker()
            } else {
                // 请求权限
                val permMsg = getString(R.string.permission_choose_media)
                val permissions = PermissionUtils.imagePermissions
                pub.devrel.easypermissions.EasyPermissions.requestPermissions(
                    this@ScanQRCodeActivity,
                    permMsg, 201,
                    *permissions,
                )
            }
        } else {
            // 低于 Android 13
            if (PermissionUtils.hasStoragePermissions(this@ScanQRCodeActivity)) {
                // 已获得权限，打开文件选择器
                launchImagePicker()
            } else {
                // 请求权限
                val permMsg = getString(R.string.permission_choose_media)
                val permissions = PermissionUtils.storagePermissions
                pub.devrel.easypermissions.EasyPermissions.requestPermissions(
                    this@ScanQRCodeActivity,
                    permMsg, 201,
                    *permissions,
                )
            }
        }
    }

    /**
     * The picker allows images only, a single selection and no camera capture. Its result comes
     * back to onActivityResult with request code 100.
     */
    private fun launchImagePicker() {
        Matisse
            .from(this@ScanQRCodeActivity)
            .choose(MimeType.ofImage())
            .countable(false)
            .maxSelectable(1)
            .imageEngine(GlideImageLoader())
            .capture(false)
            .forResult(100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only confirmed picks are handled. A cancelled picker returns a different result code and
        // is ignored here.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            //图片、视频、音频地址集合
            val images = Matisse.obtainResult(data)
            // Only the first returned URI is used, which fits maxSelectable(1). A null entry ends
            // the handler with no toast.
            val imageUri = images[0] ?: return
            // The bitmap is loaded on the main thread. Only the QR decode below moves to a
            // background dispatcher.
            val bitmap = ImageUtils.getBitmap(UriUtils.uri2File(imageUri))
            // 解析二维码
            lifecycleScope.launch {
                // Decoding a whole bitmap is CPU work, so it runs on Dispatchers.Default. The
                // coroutine then resumes on the main thread for the toast and navigation.
                val resultContent = withContext(Dispatchers.Default) { com.king.zxing.util.CodeUtils.parseQRCode(bitmap) }
                if (resultContent.isNullOrEmpty()) {
                    ToastUtils.make()
                        .setBgResource(R.color.black)
                        .setGravity(Gravity.CENTER, 0, 0)
                        .setDurationIsLong(true)
                        .setTextSize(14)
                        .setTextColor(ColorUtils.getColor(R.color.text_white1))
                        .setTopIcon(R.mipmap.ic_scan_error)
                        .show(getString(R.string.not_found_qr_code))
                    // Same two-second resume of camera analysis as on the live-scan error path, so
                    // scanning continues after the toast.
                    lifecycleScope.launch {
                        delay(2000)
                        cameraScan.setAnalyzeImage(true)
                    }
                } else if (!RegexUtils.isURL(resultContent)) {
                    ToastUtils.make()
                        .setBgResource(R.color.black)
                        .setGravity(Gravity.CENTER, 0, 0)
                        .setDurationIsLong(true)
                        .setTextSize(14)
                        .setTextColor(ColorUtils.getColor(R.color.text_white1))
                        .setTopIcon(R.mipmap.ic_scan_error)
                        .show(getString(R.string.invalid_qr_code))
                    lifecycleScope.launch {
                        delay(2000)
                        cameraScan.setAnalyzeImage(true)
                    }
                } else {
                    // As in the live-scan success branch, analysis stops before dispatch, and the
                    // activity finishes afterwards.
                    cameraScan.setAnalyzeImage(false)
                    DeeplinkUtils.dispatchUri(this@ScanQRCodeActivity, resultContent.toUri(), { uri ->
                        ActivityNavigator.startWebView(this@ScanQRCodeActivity, uri.toString(), false, "艺人主页")
                    }, { uri ->
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        startActivity(intent)
                    })
                    finish()
                }
            }
        }
    }

    companion object
}
