/*
 * Builds a developer screen that switches the backend environment, shows and edits the stored
 * usage duration, shows user, push and hardware values that can be copied, and load-tests
 * live-room chat. bindView does all the wiring once: it adds rows to a container and hooks
 * listeners onto the bound form. createClickableText, createTitleView and runClickAction build the
 * rows and route every row click through analytics tracking. The seek bar, the text inputs and the
 * IM connect chain share danmakuPerSecond, sentCount and viewModel.count. The stress loop starts
 * only after the IM SDK connects and the live view model finishes its room, login and group steps.
 */
package com.brarotia.club.module.debug

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.brarotia.club.R
import com.brarotia.club.application.getClientId
import com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.ShareUtils
import com.brarotia.core.mvvm.base.BaseBindingActivity
import com.brarotia.core.user.UserRepo
import app.databinding.SeekBarFormBinding
import app.db.UserDao
import logging.Logger
import app.util.AppConfig
import app.util.AttemptResult
import app.util.DensityUtils
import app.util.DeviceInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugActivity : BaseBindingActivity<SeekBarFormBinding>() {
    /**
     * Inject UserRepo for user operations
     */
    @Inject
    lateinit var userRepo: UserRepo

    /**
     * Inject UserDao for user entity operations
     */
    @Inject
    lateinit var userEntityRepo: UserDao

    /**
     * Inject AppConfig for configuration operations
     */
    @Inject
    lateinit var envSwitcher: AppConfig

    /**
     * ViewModel for debug operations
     */
    private val viewModel: DebugViewModel by lazy {
        vmProvider.get(DebugViewModel::class.java)
    }
    /**
     * Created on first access. Its liveId and groupId are set from the debug count before the IM
     * SDK is initialised, and it then runs the room, login, group and send calls of the chat
     * stress test.
     */
    private val liveViewModel: LivePullStreamViewModel by lazy {
        vmProvider.get(LivePullStreamViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_debug
    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    private var lottieView: LottieAnimationView? = null

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        lottieView?.playAnimation()
    }

    /**
     * 弹幕内容库
     */
    val danmakuTexts: List<String> = listOf(
            "历然运计北强受",
            "青热由究红更几，公5",
            "详约况主。 清况他市整存快从必，还认特派",
            "直已门适据情，气切蠢析精造把丽。",
            "资引张东全即强也矿张道，调状接县它立六已论，交越N路翻三九就通。 联代性办立九，消那这元价新，命K感私。 速划线展消单较积好却品，直热规情济参意列生少，立律居月见每建术老。 光米严断她月他必，了成实劳第日强，就建要低保争。 织部各期类，部使省区压，6经权。",
            "转装为群育美派信海，明位统值每今我行却，成杨书把转杨战。 连天行律天被影阶",
            "，改花各规年圆在，斗建流也样参。",
            "年被局及议立",
            "三张级，不步后别支质率后，公K标月",
            "回但C。 界议可题见角一量里深们，向毛务直查龙准全可然，光了杨已维",
            "R帐义。 劳你度列动华取号青装示算，及又则大片9几离针基。 满音再研酸阶院，技联水一",
            "四科一", "证询器", "色任。 决件几名",
            "就身量界置并总元，度革"
        )
    /**
     * 每秒发送弹幕数量
     */
    var danmakuPerSecond: Int = 100

    /**
     * 发送的弹幕总数计数器
     */
    var sentCount: Int = 0

    /**
     * Runs the whole setup in order. Container rows are appended in call order, except the
     * duration label, which is inserted at a fixed child index.
     */
    override fun bindView(binding: SeekBarFormBinding) {
        // 状态栏
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setNavBarLightMode(this, false)
        // 后台切换
        val backendState = DeviceInfo.config.backendType
        // The radio button is checked before the listener is attached, so restoring the saved
        // selection does not trigger the restart below. Values other than 0, 1 or 2 leave no
        // button checked.
        when (backendState) {
            0 -> binding.radioGroup.check(binding.radioFirst.id)
            1 -> binding.radioGroup.check(binding.radioSecond.id)
            2 -> binding.radioGroup.check(binding.radioThird.id)
        }
        // Each selection stores backendType 0, 1 or 2 and then always schedules a shutdown, even
        // for an id that matched no branch. The new backend takes effect only after the user
        // starts the app again.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            // 切换开发域名
            if (checkedId == binding.radioFirst.id) {
                envSwitcher.backendType = 0
                ToastUtils.showShort("即将切换到开发域名,1s后App关闭,请手动开启App")
            } else if (checkedId == binding.radioSecond.id) {
                envSwitcher.backendType = 1
                ToastUtils.showShort("即将切换到预发布域名,1s后App关闭,请手动开启App")
            } else if (checkedId == binding.radioThird.id) {
                envSwitcher.backendType = 2
                ToastUtils.showShort("即将切换到正式域名,1s后App关闭,请手动开启App")
            }
            // The one-second delay lets the toast show. SensorsData is then asked to flush queued
            // events, because System.exit ends the process right after.
            lifecycleScope.launch {
                delay(1000)
                ActivityUtils.finishAllActivities()
                SensorsDataAPI.sharedInstance().flush()
                System.exit(0)
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

        // 底部容器
        val container = binding.container

        container.addView(
            createClickableText(
                "更新本地使用时长",
                textColor = Color.WHITE,
                backgroundColor = Color.rgb(168, 73, 122),
                paddingBottom = DensityUtils.dpToPx(24)
            ) {
                // The repository and DAO calls run on the IO dispatcher. The toast and the view
                // changes switch back to Main, because Android views may only be touched on the
                // main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    // 本次数据刷新提交到IO线程
                    val duration =
                        binding.inputTwo.text.toString().toLongOrNull() ?: 0
                    // Empty or non-numeric input becomes 0, so this stores a duration of 0. The
                    // value read back is in seconds; for example, 150 is shown as 2.5 minutes and
                    // 150 seconds.
                    userRepo.updateAllowedDuration(duration)
                    val currentDuration =
                        userEntityRepo.getCurrent()?.current_duration ?: 0L
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShort(
                            "当前用户使用时长：${currentDuration.div(60f)}(分钟)  $currentDuration" + "(秒)"
                        )
                        lifecycleScope.launch(Dispatchers.IO) {
                            // 本次检查提交到IO线程
                            val currentDuration =
                                userEntityRepo.getCurrent()?.current_duration ?: 0L
                            withContext(Dispatchers.Main) {
                                // Replaces the duration label in place. This relies on the label
                                // made in the coroutine below sitting at child index 7, so adding
                                // or removing rows before it changes which view is swapped out.
                                container.removeViewAt(7)
                                container.addView(
                                    createClickableText(
                                        "当前使用时长:${currentDuration.div(60f)}(分钟)  $currentDuration" + "(秒)",
                                        textColor = Color.WHITE,
                                        backgroundColor = Color.rgb(168, 73, 122),
                                        paddingTop = DensityUtils.dpToPx(24),
                                        onClick = {}
                                    ),
                                    7
                                )
                            }
                        }
                    }
                }
            }
        )

        // Reads the stored duration off the main thread and inserts the label at index 7, the same
        // slot the update button later replaces.
        lifecycleScope.launch(Dispatchers.IO) {
            val currentDuration =
                userEntityRepo.getCurrent()?.current_duration ?: 0L
            withContext(Dispatchers.Main) {
                container.addView(
                    createClickableText(
                        "当前使用时长:${currentDuration.div(60f)}(分钟)  $currentDuration" + "(秒)",
                        textColor = Color.WHITE,
                        backgroundColor = Color.rgb(168, 73, 122),
                        paddingTop = DensityUtils.dpToPx(24),
                        onClick = {}
                    ),
                    7
                )
            }
        }

        // 用户信息
        container.addView(
            createTitleView("用户信息(点击可复制)", onClick = {})
        )
        // Each label is read once from userInfoLiveData at bind time and is not refreshed. The
        // copy action reads the value again when tapped. A missing name shows "null" in the label,
        // while orEmpty copies an empty string.
        container.addView(
            createClickableText(
                "用户昵称:${userRepo.userInfoLiveData.value?.data?.user_info?.name}",
                textColor = Color.WHITE,
                backgroundColor = Color.GRAY,
                onClick = {
                    ShareUtils.copyToClipboard(userRepo.userInfoLiveData.value?.data?.user_info?.name.orEmpty())
                    ToastUtils.showShort("用户昵称已复制")
                }
            )
        )

        container.addView(
            createClickableText(
                "用户ID:${userRepo.userInfoLiveData.value?.data?.user_info?.id}",
                textColor = Color.WHITE,
                backgroundColor = Color.GRAY,
                onClick = {
                    ShareUtils.copyToClipboard(userRepo.userInfoLiveData.value?.data?.user_info?.id?.toString().orEmpty())
                    ToastUtils.showShort("用户ID已复制")
                }
            )
        )

        // getClientId is called again on tap, so the copied id can differ from the displayed one
        // if it changed in the meantime.
        container.addView(
            createClickableText(
                "推送CID:${getClientId()}",
                textColor = Color.WHITE,
                backgroundColor = Color.GRAY,
                onClick = {
                    ShareUtils.copyToClipboard(getClientId())
                    ToastUtils.showShort("推送CID已复制")
                }
            )
        )

        // Both the label and the copy use toString on the data object. With no data loaded, both
        // show the text "null".
        container.addView(
            createClickableText(
                "完整用户信息:${userRepo.userInfoLiveData.value?.data.toString()}",
                textColor = Color.WHITE,
                backgroundColor = Color.GRAY,
                onClick = {
                    ShareUtils.copyToClipboard(userRepo.userInfoLiveData.value?.data.toString())
                    ToastUtils.showShort("完整用户信息已复制")
                }
            )
        )

        // 硬件信息
        val buildBoard = attempt { Build.BOARD }.describeOrUnknown()
        val buildBrand = attempt { Build.BRAND }.describeOrUnknown()
        val buildBootloader = attempt { Build.BOOTLOADER }.describeOrUnknown()
        val buildTime = attempt { Build.TIME }.describeOrUnknown()
        val supportedAbis =
            attempt {
                Build.SUPPORTED_ABIS }.describeOrUnknown()
        val buildDevice = attempt { Build.DEVICE }.describeOrUnknown()
        val buildId = attempt { Build.DISPLAY }.describeOrUnknown()
        val buildHardware = attempt { Build.HARDWARE }.describeOrUnknown()
        val buildManufacturer =
            attempt {
                Build.MANUFACTURER }.describeOrUnknown()
        val buildModel = attempt { Build.MODEL }.describeOrUnknown()
        val buildHost = attempt { Build.HOST }.describeOrUnknown()
        // Build.ODM_SKU exists only from API 31, so on older releases the read throws an error and
        // this row shows the placeholder.
        val buildOdmSku = attempt { Build.ODM_SKU }.describeOrUnknown()
        val currentWifiName = attempt {  NetworkUtils.getSSID() }
            .describeOrUnknown()
        container.addView(
            createClickableText(
                "主板名称:$buildBoard\n" +
                        "品牌名称:$buildBrand\n" +
                        "引导程序版本号:$buildBootloader\n" +
                        "设备启动时间:$buildTime\n" +
                        "设备支持的ABI列表:$supportedAbis\n" +
                        "工业设计名称:$buildDevice\n" +
                        "构建ID:$buildId\n" +
                        "硬件名称:$buildHardware\n" +
                        "硬件制造商:$buildManufacturer\n" +
                        "最终可见名称:$buildModel\n" +
                        "HOST:$buildHost\n" +
                        "ODM_SKU:$buildOdmSku\n" +
                        "当前wifi名称:$currentWifiName",
                textColor = Color.WHITE,
                backgroundColor = Color.GRAY,
                onClick = {}
            )
        )


        // Builds an intent aimed at this activity with a deep-link URI and push-style extras. It
        // is only logged in intent-scheme form and is never started.
        container.addView(
            createClickableText(
                "生成个推Intent参数", textColor = Color.WHITE, backgroundColor = Color.GRAY,
                onClick = {
                    val intent =
                        Intent(
                            this@DebugActivity,
                            DebugActivity::class.java
                        )
                    intent.data = Uri.parse("demoapp://oia.demoapp.example/")
                    intent.setPackage(packageName)
                    intent.putExtra("payload", "https://demoapp.example/moment/528/comment/")
                    intent.putExtra("gttask", "")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    Logger.log("intentUri = ${intent.toUri(Intent.URI_INTENT_SCHEME)}")
                }
            )
        )


        // 2. 初始化当前弹幕数
        binding.valueView.text = "当前每秒发送弹幕数：0"

        // 监听进度条变化
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Sets the per-pass count that the stress loop reads live. Until the first change,
                // the field keeps its initial 100 while the label shows 0.
                danmakuPerSecond = progress
                binding.valueView.text = "当前每秒发送弹幕数：$danmakuPerSecond"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Tracks the seek bar once per drag, on release, rather than on every progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })

        // Formats the install-package time in the default locale and time zone.
        binding.labelView.text = "打包时间：${
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).format(
                Date(AppBuildTime.getAppLastModified(container.context))
            )
        }"

        // V2 初始化IM SDK
        // 1. 新建 V2TIMSDKConfig 实例
        val config = V2TIMSDKConfig()
        config.setLogLevel(4)
        // Copies viewModel.count into both ids; with no count entered they are 0. initSDK is then
        // called on every tap, with this listener reporting connection events.
        binding.hintView.setOnClickListener { view ->
            liveViewModel.liveId = viewModel.count.value ?: 0
            liveViewModel.groupId = viewModel.count.value ?: 0
            V2TIMManager.getInstance().initSDK(
                this, DeviceInfo.versionCode, config, object : V2TIMSDKListener() {
                    override fun onConnecting() {
                        super.onConnecting()
                        Logger.log("IM正在连接")
                    }

                    override fun onConnectSuccess() {
                        super.onConnectSuccess()
                        Logger.log("IM连接成功")
                        // After connecting, liveId is overwritten with 60 while groupId keeps the
                        // count value. The room lookup then uses 60.
                        liveViewModel.liveId = 60
                        // Nested callbacks order the steps: room info, then IM login, then joining
                        // the group, then registering listeners and starting the loop.
                        // updateSelfInfo is called inside the login callback, after the join call
                        // is made.
                        liveViewModel.getLiveRoomInfoV2 {
                            liveViewModel.loginIM {
                                liveViewModel.joinImGroup {
                                    liveViewModel.registerImListeners()
                                    lifecycleScope.launch {
                                        // Runs once per second until lifecycleScope is cancelled
                                        // when the activity is destroyed; the cancellable delay is
                                        // what ends it. inputOne is checked on every pass, so
                                        // typing or clearing text switches the mode while it runs.
                                        while (true) {
                                            if (binding.inputOne.text.toString().isEmpty()){
                                                // The range excludes its end, so a pass sends
                                                // danmakuPerSecond messages. For example, 100
                                                // sends 100, and 0 sends none.
                                                for (i in 0 until danmakuPerSecond) {
                                                    // sentCount is never reset, so message numbers
                                                    // continue across passes and across taps of the
                                                    // start view.
                                                    sentCount++
                                                    liveViewModel.sendTextMessage(text = "测试弹幕 $sentCount") {
                                                        ToastUtils.showShort("掉线了")
                                                    }
                                                }
                                            }else{
                                                // nextInt excludes its upper bound, so with 15
                                                // entries the index is 0 to 14. In this mode exactly
                                                // one random message is sent per pass, whatever
                                                // danmakuPerSecond is.
                                                liveViewModel.sendTextMessage(
                                                    text = danmakuTexts[Random.nextInt(
                                                        0,
                                                        danmakuTexts.size
                                                    )]
                                                ) {
                                                    ToastUtils.showShort("掉线了")
                                                }
                                            }
                                            delay(1000)
                                        }
                                    }
                                }
                                liveViewModel.updateSelfInfo()
                            }
                        }
                    }

                    override fun onKickedOffline() {
                        super.onKickedOffline()
                        Logger.log("IM被踢下线")
                    }

                    override fun onUserSigExpired() {
                        super.onUserSigExpired()
                        Logger.log("IM签名过期")
                    }

                    override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
                        super.onSelfInfoUpdated(info)
                        Logger.log("IM个人信息更新")
                    }

                    override fun onConnectFailed(code: Int, error: String?) {
                        super.onConnectFailed(code, error)
                        Logger.log("IM连接失败")
                    }

                })
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.inputThree.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // The assignment inside let yields Unit, not null, so the toast shows only when
                // the text is null or does not parse. For example, "12" sets the count to 12,
                // while "" or "abc" shows the toast.
                editable?.toString()?.toIntOrNull()?.let {
                    viewModel.count.value = it
                } ?: ToastUtils.showShort("请输入阿拉伯数字 蟹蟹")
            }
        })

        // Reads the renew-reminder days from inputFour. Empty input returns early but still
        // records the click.
        binding.titleView.setOnClickListener { view ->
            val whistleDays = binding.inputFour.text.toString()
            if (whistleDays.isEmpty()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            // A value that does not parse as an Int throws inside attempt and is dropped without
            // any message. Only positive values are saved; for example, "7" is stored, while "0"
            // or "-3" does nothing.
            attempt {
                val days = whistleDays.toInt()
                if (days > 0) {
                    DeviceSettings.setRemindRenewDays(days)
                    ToastUtils.showShort("设置成功，请退出APP重启查看效果")

                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    // 高阶函数：根据传入的点击逻辑和可选的文字颜色、背景色生成 TextView
    private fun createClickableText(
        text: String,
        textColor: Int = Color.BLACK, // 可选参数，默认黑色
        backgroundColor: Int = Color.WHITE, // 可选参数，默认白色
        paddingTop: Int = DensityUtils.dpToPx(10), // 可选参数，默认 10dp
        paddingBottom: Int = DensityUtils.dpToPx(10), // 可选参数，默认 10dp
        onClick: () -> Unit
    ): TextView {
        // Every clickable row shares 14dp side padding, 14sp text and start gravity. Only the
        // vertical padding and the colours vary per call.
        return TextView(this).apply {
            gravity = Gravity.START
            textSize = 14f
            setPadding(
                DensityUtils.dpToPx(14), // 左边距
                paddingTop,
                DensityUtils.dpToPx(14), // 右边距
                paddingBottom
            )
            setText(text)
            setTextColor(textColor)
            setBackgroundColor(backgroundColor)
            // Clicks go through runClickAction, so each row's action runs first and the tap is
            // reported to analytics after it.
            setOnClickListener {
                runClickAction(onClick, it)
            }
        }
    }

    // 创建只用于显示文字的（无点击事件）TextView
    private fun createTitleView(
        text: String,
        textColor: Int = Color.WHITE,
        backgroundColor: Int = Color.GRAY,
        onClick: () -> Unit
    ): TextView {
        // Title rows use bold 18sp text and 48dp vertical padding to separate the sections of the
        // container.
        return TextView(this).apply {
            setPadding(
                DensityUtils.dpToPx(14), // 左边距
                DensityUtils.dpToPx(48),
                DensityUtils.dpToPx(14), // 右边距
                DensityUtils.dpToPx(48),
            )
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.START
            setBackgroundColor(backgroundColor)
            setTextColor(textColor)
            textSize = 18f
            setText(text)
        }
    }

    @SensorsDataInstrumented
    private fun runClickAction(onClick: () -> Unit, it: View) {
        // The action runs before tracking, so an exception thrown by onClick skips the
        // trackViewOnClick call.
        onClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    // 执行取值逻辑，把结果或异常封装为 AttemptResult
    private inline fun <T> attempt(block: () -> T): AttemptResult<T> =
        try {
            // Wraps the block's value with a null error. Because the function is inline, the block
            // is expanded at each call site.
            AttemptResult(block(), null)
        } catch (e: Throwable) {
            // Catching Throwable also absorbs Errors, not only Exceptions. The value is then null
            // and the error is kept for describeOrUnknown.
            AttemptResult(null, e)
        }

    // 提取重复逻辑为扩展函数
    private fun <T> AttemptResult<T>.describeOrUnknown(): String =
        if (error != null) "未取到相应值" else "${value}"

    // 以安装包文件的修改时间作为打包时间，失败时依次退回到应用更新时间和当前时间
    object AppBuildTime {
        /**
         * File.lastModified returns 0 instead of throwing when the file cannot be read, so the
         * fallbacks run only if building the File or reading applicationInfo throws. A 0 result
         * would format as the epoch start.
         */
        fun getAppLastModified(context: Context): Long {
            return try {
                val applicationInfo = context.applicationInfo
                File(applicationInfo.sourceDir).lastModified()
            } catch (e: Exception) {
                try {
                    context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
                } catch (e: Exception) {
                    System.currentTimeMillis()
                }
            }
        }
    }
}
