/*
 * Scans QR codes from the live camera or from one gallery image, then sends the decoded text to
 * one of three places. If `resultCallback` is set, any non-empty text goes back to that caller as
 * JSON and the popup closes. Otherwise URL text is passed to `DeeplinkUtils` for navigation, and
 * empty or non-URL text shows a centred error toast. After an error toast, camera analysis is
 * turned back on 2 seconds later. `popup` and `resultCallback` are assigned from outside, and both
 * the camera and gallery paths read them.
 */
package com.brarotia.club.module.scan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.google.zxing.Result
import com.king.zxing.CaptureFragment
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.config.ResolutionCameraConfig
import com.zhihu.matisse.Matisse
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import com.brarotia.club.module.webview.bean.ScanQRCodeBean
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.utils.GlideImageLoader
import com.zhihu.matisse.MimeType
import app.util.PermissionUtils
import wendu.dsbridge.CompletionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanQRCodeFragment : CaptureFragment() {
    /**
     * View references are filled in `initUI` from `rootView` and stay null if the layout lacks the
     * id.
     */
    private var closeButton: ImageView? = null
    private var rootLayout: ConstraintLayout? = null
    private var albumButton: ImageView? = null
    private var albumLabel: TextView? = null

    // 相册选择
    companion object {
        /**
         * Passed to Matisse and matched in `onActivityResult`, so only the picker's result is
         * decoded there.
         */
        private const val REQUEST_CODE_CHOOSE = 100
    }

    // 扫描弹窗
    var popup: BottomPopupView? = null

    // 通信回调
    var resultCallback: CompletionHandler<String>? = null

    override fun getLayoutId(): Int = R.layout.fragment_scan_qr_code

    /**
     * The superclass call comes first because the chain below configures the `cameraScan` it
     * provides.
     */
    override fun initCameraScan() {
        super.initCameraScan()

        // The decode config accepts QR codes only, including vertical and colour-inverted ones.
        // Only the central 80% area of the frame is searched, not the full frame.
        val popupController = DecodeConfig()
        popupController
            .setHints(DecodeFormatManager.QR_CODE_HINTS)
            .setSupportVerticalCode(true)
            .setSupportLuminanceInvert(true)
            .setAreaRectRatio(0.8f)
            .setFullAreaScan(false)
        val screenHeight = ResolutionCameraConfig(requireContext())
        // The setters are chained on `cameraScan`. Beep is off, vibration is on and both zoom
        // modes are disabled. The 45 and 100 lux thresholds go with the flashlight view bound in
        // the same chain.
        val basePopupView = cameraScan
        val popupViewBuilder = basePopupView
            .setPlayBeep(false)
            .setVibrate(true)
            .setCameraConfig(screenHeight)
            .setNeedAutoZoom(false)
            .setNeedTouchZoom(false)
            .setDarkLightLux(45f)
            .setBrightLightLux(100f)
            .bindFlashlightView(ivFlashlight)
            .setOnScanResultCallback(this)
            .setAnalyzer(MultiFormatAnalyzer(popupController))
        // Starts frame analysis; `onScanResultCallback` switches it off while a result is handled.
        popupViewBuilder.setAnalyzeImage(true)
    }

    override fun initUI() {
        super.initUI()
        // Safe calls mean a null `rootView` leaves every field null and no listener attached.
        closeButton = rootView?.findViewById(R.id.close)
        rootLayout = rootView?.findViewById(R.id.root_layout)
        albumButton = rootView?.findViewById(R.id.img_album)
        albumLabel = rootView?.findViewById(R.id.tv_album)
        // 关闭弹窗
        closeButton?.setOnClickListener { v: View ->
            popup?.dismiss()
            // Analytics tracking runs after the click's own action.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 从相册选择二维码图片
        albumButton?.setOnClickListener { v: View ->
            showFileChooser()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The label and the album icon both open the same chooser.
        albumLabel?.setOnClickListener { v: View ->
            showFileChooser()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Allows one image and no camera capture. The chosen URI comes back through `onActivityResult`
     * under `REQUEST_CODE_CHOOSE`.
     */
    private fun openMatisse() {
        Matisse.from(this).choose(MimeType.ofImage()).countable(false)
            .maxSelectable(1)
            .imageEngine(GlideImageLoader())
            .capture(false)
            .forResult(REQUEST_CODE_CHOOSE)
    }

    // 解析二维码
    override fun onScanResultCallback(result: Result): Boolean {
        val qrContent = result.text
        // Empty or null text pauses analysis and shows the not-found toast.
        if (qrContent.isNullOrEmpty()) {
            cameraScan.setAnalyzeImage(false)
            ToastUtils.make().setBgColor(ColorUtils.getColor(R.color.black))
                .setGravity(Gravity.CENTER, 0, 0)
                .setDurationIsLong(true)
                .setTextSize(14) // 文字字号
                .setTextColor(ColorUtils.getColor(R.color.text_white1)) // 文字颜色
                .setTopIcon(R.mipmap.ic_scan_error) // 图标类别
                .show(
                    getString(R.string.not_found_qr_code)
                )
            // Runs in `lifecycleScope`, so the 2000 ms resume is cancelled if the fragment's
            // lifecycle ends first.
            lifecycleScope.launch {
                delay(2000L)
                cameraScan.setAnalyzeImage(true)
            }
        } else {
            // `RegexUtils.isURL` picks the branch. For example, "hello" takes the invalid branch,
            // while text that passes the URL check goes to deeplink dispatch.
            if (!RegexUtils.isURL(qrContent)) {
                cameraScan.setAnalyzeImage(false)
                // 提示二维码无效
                if (resultCallback == null) {
                    ToastUtils.make()
                        .setBgColor(ColorUtils.getColor(R.color.black)) // 背景颜色
                        .setGravity(Gravity.CENTER, 0, 0)
                        .setDurationIsLong(true)
                        .setTextSize(14) // 文字字号
                        .setTextColor(ColorUtils.getColor(R.color.text_white1)) // 文字颜色
                        .setTopIcon(R.mipmap.ic_scan_error) // 图标类别
                        .show(getString(R.string.invalid_qr_code))
                    lifecycleScope.launch {
                        delay(2000L)
                        cameraScan.setAnalyzeImage(true)
                    }
                } else {
                    // 通信回调存在，返回扫码内容
                    resultCallback?.complete(GsonUtils.toJson(ScanQRCodeBean(qrContent)))
                    // 关闭弹窗
                    popup?.dismiss()
                }
            } else {
                // Analysis stays off on this branch. The popup is dismissed right after, so
                // nothing resumes it.
                cameraScan.setAnalyzeImage(false)
                // 按链接跳转
                if (resultCallback == null) {
                    // `DeeplinkUtils` decides which of the two lambdas runs. `openH5` opens the
                    // in-app web view with a fixed title; `openApp` fires an `ACTION_VIEW` intent
                    // for the URI.
                    DeeplinkUtils.dispatchUri(
                        requireContext(),
                        Uri.parse(qrContent),
                        openH5 = {
                            val title = "艺人主页"
                            ActivityNavigator.startWebView(
                                requireContext(),
                                it.toString(),
                                false,
                                title
                            )
                        },
                        openApp = {
                            val intent = Intent(Intent.ACTION_VIEW, it)
                            startActivity(intent)
                        }
                    )
                    popup?.dismiss()
                } else {
                    // 通信回调存在，返回扫码内容
                    resultCallback?.complete(GsonUtils.toJson(ScanQRCodeBean(qrContent)))
                    // 关闭弹窗
                    popup?.dismiss()
                }
            }
        }
        // Every branch returns true.
        return true
    }

    // 处理位图资源并解析二维码
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The superclass handles the result first. Only a successful result with this fragment's
        // request code is decoded.
        super.onActivityResult(requestCode, resultCode, data)
        // 相册选择图片回调
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            //获取所选图片的路径
            val uris: List<Uri?> = Matisse.obtainResult(data)
            // Only the first URI is read, since the picker allows one image.
            val imageUri = uris[0]
            if (imageUri == null) {
                return
            }
            // URI-to-file and file-to-bitmap conversion happen on the calling thread, before the
            // coroutine starts.
            val file = UriUtils.uri2File(imageUri)
            val bitmap = ImageUtils.getBitmap(file)
            // 解析所选图片中的二维码
            val executor = Dispatchers.IO
            lifecycleScope.launch {
                // Decoding runs on `Dispatchers.IO`. The code after `withContext` resumes in
                // `lifecycleScope`'s context for the toasts and navigation.
                val qrContent = withContext(executor) { com.king.zxing.util.CodeUtils.parseQRCode(bitmap) }
                // A picked image with no readable code shows the same not-found toast as the
                // camera path.
                if (qrContent.isNullOrEmpty()) {
                    ToastUtils.make().setBgColor(ColorUtils.getColor(R.color.black))
                        .setGravity(Gravity.CENTER, 0, 0)
                        .setDurationIsLong(true)
                        .setTextSize(14) // 文字字号
                        .setTextColor(ColorUtils.getColor(R.color.text_white1)) // 文字颜色
                        .setTopIcon(R.mipmap.ic_scan_error) // 图标类别
                        .show(
                            getString(R.string.not_found_qr_code)
                        )
                    // Turns camera analysis on 2 seconds later. It is tied to the fragment
                    // lifecycle like the camera path.
                    lifecycleScope.launch {
                        delay(2000L)
                        cameraScan.setAnalyzeImage(true)
                    }
                } else {
                    // Here the bridge callback is checked before the URL test. With a callback,
                    // any non-empty text is returned whether or not it is a URL.
                    if (resultCallback != null) {
                        // 通信回调存在，返回扫码内容
                        resultCallback?.complete(GsonUtils.toJson(ScanQRCodeBean(qrContent)))
                        // 关闭弹窗
                        popup?.dismiss()
                    } else if (!RegexUtils.isURL(qrContent)) {
                        // 提示二维码无效
                        ToastUtils.make()
                            .setBgColor(ColorUtils.getColor(R.color.black)) // 背景颜色
                            .setGravity(Gravity.CENTER, 0, 0)
                            .setDurationIsLong(true)
                            .setTextSize(14) // 文字字号
                            .setTextColor(ColorUtils.getColor(R.color.text_white1)) // 文字颜色
                            .setTopIcon(R.mipmap.ic_scan_error) // 图标类别
                            .show(getString(R.string.invalid_qr_code))
                        lifecycleScope.launch {
                            delay(2000L)
                            cameraScan.setAnalyzeImage(true)
                        }
                    } else {
                        // Analysis is paused before navigating, and the popup is closed
                        // afterwards.
                        cameraScan.setAnalyzeImage(false)
                        // 按链接跳转
                        DeeplinkUtils.dispatchUri(
                            requireContext(),
                            Uri.parse(qrContent),
                            openH5 = {
                                val title = "艺人主页"
                                ActivityNavigator.startWebView(
                                    requireContext(),
                                    it.toString(),
                                    false,
                                    title
                                )
                            },
                            openApp = {
                                val intent = Intent(Intent.ACTION_VIEW, it)
                                startActivity(intent)
                            }
                        )
                        // 关闭弹窗
                        popup?.dismiss()
                    }
                }
            }
        }
    }

    // 弹出资源选择器
    @pub.devrel.easypermissions.AfterPermissionGranted(201)
    fun showFileChooser() {
        // On SDK 33 and above the image-permission set is checked; below that the storage set is
        // used. Either way, the picker opens immediately once granted.
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionUtils.hasImagePermissions(requireContext())) {
                openMatisse()
            } else {
                val msg: String = getString(R.string.permission_choose_media)
                // Requests permissions under code 201. `@AfterPermissionGranted(201)` makes
                // EasyPermissions call `showFileChooser` again once they are granted, and that
                // call then reaches `openMatisse`.
                pub.devrel.easypermissions.EasyPermissions.requestPermissions(
                    this, msg, 201,
                    *PermissionUtils.imagePermissions
                )
            }
        } else {
            if (PermissionUtils.hasStoragePermissions(requireContext())) {
                openMatisse()
            } else {
                val msg: String = getString(R.string.permission_choose_media)
                // Same request flow for the older storage permissions, sharing code 201 and the
                // rationale string.
                pub.devrel.easypermissions.EasyPermissions.requestPermissions(
                    this, msg, 201,
                    *PermissionUtils.storagePermissions
                )
            }
        }
    }
}
