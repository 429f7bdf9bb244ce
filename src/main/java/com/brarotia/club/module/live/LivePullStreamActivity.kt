package com.brarotia.club.module.live

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentContainerBinding
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.live.event.STATE
import com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel
import com.brarotia.club.module.webview.BaseWebViewActivity
import com.brarotia.club.module.webview.WebCallbacks
import com.brarotia.club.module.webview.bean.DownloadVideoBean
import com.brarotia.club.module.webview.bean.ShowRefreshBean
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.XPopUtils
import pay.PayResult
import pay.AliPayResultEvent
import pay.PayResultEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.CloseEvent
import event.StateEvent

class LivePullStreamActivity : BaseWebViewActivity<FragmentContainerBinding>(), WebCallbacks {

    private lateinit var wxApi2: IWXAPI

    override fun initData() {
        wxApi2 = WXAPIFactory.createWXAPI(
            this,
            "YOUR_WECHAT_APP_ID", // 微信开放平台申请的appId
            true
        )
        // 将应用App ID注册到微信
        wxApi2.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun initView(binding: FragmentContainerBinding) {
        // A missing live_id arrives as 0 and a missing source as "", and both are still passed to
        // the graph.
        val liveId = intent.getIntExtra("live_id", 0)
        val source = intent.getStringExtra("source") ?: ""
        val hostFragment = supportFragmentManager.findFragmentById(
            R.id.single_container
        ) as NavHostFragment
        val navController = hostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_live_pull)
        val args = Bundle().apply {
            putInt("live_id", liveId)
            putString("source", source)
        }
        // The graph is set with args so its start destination receives live_id and source.
        navController.setGraph(navGraph, args)
        setPopupEnabled(false)

    }

    /**
     * Lazy, so the view model is fetched on first use rather than at construction.
     */
    private val livePullViewModel by lazy {
        vmProvider.get(LivePullStreamViewModel::class.java)
    }

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            @Suppress("DEPRECATION")
            when (msg.what) {
                // Only what = 100 is handled, the code launchAliPay sets; any other message is
                // ignored.
                100 -> {
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(AliPayResultEvent(0))
                    } else {
                        // 交易取消
                        if (TextUtils.equals(resultStatus, "6001")) {
                            EventBus.getDefault().post(AliPayResultEvent(1))
                        } else {
                            EventBus.getDefault().post(AliPayResultEvent(2))
                        }
                    }
                }
            }
        }
    }

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate and unregistered in onDestroy, so pay results reach this
        // activity only while it exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PayResultEvent) {
        // The pending flag is cleared before the code is checked, so it resets even for codes
        // outside 0 to 2.
        setWxPayPending(false)

        // 0: success, 1: failed, 2: cancelled
        when (event.code) {
            0 -> {
                // Reporting and toasts happen only while a SKU is selected; with no selection the
                // result is dropped silently.
                livePullViewModel.selectedSkuLiveData.value?.let { sku ->
                    reportTopup("微信", true, "")
                }
            }

            1 -> {
                livePullViewModel.selectedSkuLiveData.value?.let { sku ->
                    reportTopup("微信", false, "支付异常")
                    ToastUtils.showShort(R.string.pay_failed)
                }
            }

            2 -> {
                livePullViewModel.selectedSkuLiveData.value?.let { sku ->
                    reportTopup("微信", false, "支付取消")
                    ToastUtils.showShort(R.string.pay_cancel)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AliPayResultEvent) {
        // 0: success, 1: cancelled, 2: failed
        when (event.code) {
            0 -> {
                livePullViewModel.selectedSkuLiveData.value?.let { sku ->
                    reportTopup("支付宝", true, "")
                }
            }
            1 -> {
                livePullViewModel.selectedSkuLiveData.value?.let { sku ->
                    reportTopup("支付宝", false, "支付取消")
                    ToastUtils.showShort(R.string.pay_failed)
                }
            }
            2 -> {
                livePullViewModel.selectedSkuLiveData.value?.let { sku ->
                    reportTopup("支付宝", false, "支付异常")
                    ToastUtils.showShort(R.string.pay_failed)
                }
            }
        }
    }

    private fun reportTopup(paymentType: String, isSuccess: Boolean, failReason: String) {
        // Missing SKU fields are sent as "" and an unparsable price as 0f; for example "6.00" is
        // sent as 6.0 and "abc" as 0.
        val sku = livePullViewModel.selectedSku
        AppHelper.trackEvent(
            "EchoTopupResult", mapOf(
                "location" to "Native直播拉流",
                "good_id" to (sku?.id ?: ""),
                "good_name" to (sku?.name ?: ""),
                "amount" to (sku?.price?.toFloatOrNull() ?: 0f),
                "payment_type" to paymentType,
                "is_success" to isSuccess,
                "fail_reason" to failReason,
                "is_first_topup" to livePullViewModel.isPurchased,
            )
        )
    }


    override fun onScriptResult(result: Any?) {
        EventBus.getDefault().post(StateEvent(STATE.HIDE))
    }

    override fun onScriptMessage(msg: String) {
        EventBus.getDefault().post(StateEvent(STATE.ERROR))
    }

    override fun onScriptError(error: Any?) {
        EventBus.getDefault().post(StateEvent(STATE.LOADING))
    }

    override fun openUrlInCurrentView(url: String) {
    }

    override fun setFullScreen(isFullScreen: Boolean) {
    }

    /**
     * Always false, so saved state is never restored through the base class.
     */
    override fun needsRestore(savedInstanceState: Bundle?): Boolean {
        return false
    }

    /**
     * close and goBack behave the same way: both post CloseEvent.
     */
    override fun close() {
        EventBus.getDefault().post(CloseEvent())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_single_container
    }

    override fun goBack() {
        EventBus.getDefault().post(CloseEvent())
    }

    override fun downloadVideo(bean: DownloadVideoBean?) {
    }

    override fun toggleRefreshLoader(bean: ShowRefreshBean?) {
    }

    /** 调用支付宝支付 */
    fun launchAliPay(orderInfo: String) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a background
        // dispatcher and its result is handed to the main thread through handler.
        lifecycleScope.launch(Dispatchers.Default) {
            val h = AppHelper.isInstallChannel(
                "huawei",
                this@LivePullStreamActivity
            )
            val f =
                AppHelper.isInstallChannel(
                    "honor",
                    this@LivePullStreamActivity
                )
            val restricted = WaClubApp.Companion.instance().settings().isPaymentRestricted()
            if (AppHelper.isManufacturer(
                    "huawei", "honor"
                ) and (h and restricted) or (f and restricted)
            ) {
                // Popups touch views, so the coroutine switches to the main thread before showing
                // it.
                withContext(Dispatchers.Main) {
                    XPopUtils.showConfirmPopup(
                        this@LivePullStreamActivity,
                        R.string.disable_payment_hint,
                        null, null,
                        {}, 0, 0, false, true, false
                    )
                }
            } else { // 构造PayTask 对象
                val alipay = PayTask(this@LivePullStreamActivity)
                // 调用支付接口，获取支付结果
                val result = alipay.payV2(orderInfo, true)

                // The raw result map from payV2 travels in obj and is read back as Map<String,
                // String> in handleMessage.
                val msg = Message()
                msg.what = 100
                msg.obj = result
                handler.sendMessage(msg)
            }
        }
    }

    /** 调用微信支付 */
    fun launchWechatPay(
        partnerId: String,
        prepayId: String,
        packageValue: String,
        nonceStr: String,
        timeStamp: String,
        sign: String,
        signType: String
    ) {
        lifecycleScope.launch(Dispatchers.Default) {
            val h = AppHelper.isInstallChannel(
                "huawei",
                this@LivePullStreamActivity
            )
            val f =
                AppHelper.isInstallChannel(
                    "honor",
                    this@LivePullStreamActivity
                )
            val restricted = WaClubApp.Companion.instance().settings().isPaymentRestricted()
            if (AppHelper.isManufacturer(
                    "huawei", "honor"
                ) and (h and restricted) or (f and restricted)
            ) {
                withContext(Dispatchers.Main) {
                    XPopUtils.showConfirmPopup(
                        this@LivePullStreamActivity,
                        R.string.disable_payment_hint,
                        null, null,
                        {}, 0, 0, false, true, false
                    )
                }
            } else {
                // The request is built and sent on the main thread; wxApi2 must already be
                // registered by initData, or sendReq fails before WeChat opens.
                withContext(Dispatchers.Main) {
                    val request = PayReq()
                    request.appId = "YOUR_WECHAT_APP_ID"
                    request.partnerId = partnerId
                    request.prepayId = prepayId
                    request.packageValue = packageValue
                    request.nonceStr = nonceStr
                    request.timeStamp = timeStamp
                    request.sign = sign
                    request.signType = signType
                    wxApi2.sendReq(request)
                }
            }
        }
    }
}
