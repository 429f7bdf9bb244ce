/*
 * Hosts the membership purchase flow in a single navigation container and starts Alipay or WeChat
 * Pay for it. bindView copies the launching intent's extras into the arguments of the membership
 * nav graph and picks its start page. initData registers the WeChat API that launchWechatPay later
 * uses, so it must run before any WeChat payment. Both payment methods check on an IO coroutine
 * whether payment is disabled for this install, then either show a hint dialog on the main thread
 * or start the payment. Alipay outcomes come back through the handler, which posts them as an
 * AliPayResultEvent on the EventBus.
 */
package com.brarotia.club.module.membership

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.FragmentContainerBinding
import pay.AliPayResultEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import pay.PayResult

class MembershipActivity : BaseBindingActivity<FragmentContainerBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_single_container
    }

    /**
     * Null until initData runs; launchWechatPay dereferences it with !!, so it depends on initData
     * having been called first.
     */
    private var wxApi: IWXAPI? = null

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                100 -> {
                    // The message object is the map returned by PayTask.payV2, and PayResult reads
                    // resultStatus from it.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    // 9000: paid, 6001: cancelled by the user, anything else: failed
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Listeners receive 0, 1 or 2 as the event code, in the same order as the
                        // three statuses checked here.
                        EventBus.getDefault().post(AliPayResultEvent(0))
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        EventBus.getDefault().post(AliPayResultEvent(1))
                    } else {
                        EventBus.getDefault().post(AliPayResultEvent(2))
                    }
                }
            }
        }
    }

    override fun bindView(binding: FragmentContainerBinding) {
        // A missing int extra defaults to 0 and a missing string extra to null; these are passed
        // to the start page unchanged.
        val clubId = intent.getIntExtra("club_id", 0)
        val source = intent.getStringExtra("source")
        val sourceContentId = intent.getIntExtra("source_content_id", 0)
        val sourceContentCategory =
            intent.getStringExtra("source_content_category")
        val isAboard = intent.getBooleanExtra("is_aboard", false)
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.single_container
        ) as NavHostFragment
        val navGraph = navHostFragment.navController.navInflater.inflate(
            R.navigation.nav_membership
        )
        val args = Bundle()
        args.putInt("club_id", clubId)
        args.putString("source", source)
        args.putInt("source_content_id", sourceContentId)
        args.putString("source_content_category", sourceContentCategory)
        // The start destination is set before setGraph so args reach the start page (overseas installs pay through Google Play).
        navGraph.setStartDestination(if (isAboard) R.id.page_aboard_membership else R.id.page_membership)
        navHostFragment.navController.setGraph(navGraph, args)
    }

    override fun initData() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        wxApi!!.registerApp("YOUR_WECHAT_APP_ID")
    }

    fun launchAliPay(orderInfo: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            val isAlipayAppExist = AppHelper.isInstallChannel("huawei", this@MembershipActivity)
            val isHonorChannel = AppHelper.isInstallChannel("honor", this@MembershipActivity)
            val isAliPayDisable =
                WaClubApp.instance.getConfig().isPlayStore()
            // Evaluated as (manufacturer and (huawei channel and Play Store)) or (honor channel
            // and Play Store), because and/or are infix calls of equal precedence applied left to
            // right. For example, an honor-channel install with a Play Store config shows the hint
            // on any manufacturer, while a Play Store config with neither channel goes on to pay.
            if (AppHelper.isManufacturer(
                    "huawei",
                    "honor"
                ) and (isAlipayAppExist and isAliPayDisable) or (isHonorChannel and isAliPayDisable)
            ) {
                withContext(Dispatchers.Main) {
                    XPopUtils.showTitledConfirmDialog(
                        this@MembershipActivity,
                        R.string.disable_payment_hint,
                        onConfirm = {},
                        isSingleButton = true
                    )
                }
                // Ends the coroutine after the dialog, so no payment is started.
                return@launch
            } else {
                // payV2 blocks until the Alipay flow finishes, which is why this runs on
                // Dispatchers.IO rather than the main thread.
                val aliPay = PayTask(this@MembershipActivity)
                val info = aliPay.payV2(orderInfo, true)
                val msg = Message()
                // 100 is the only what value the handler acts on, so this code must match the case
                // there.
                msg.what = 100
                msg.obj = info
                handler.sendMessage(msg)
            }
        }
    }

    fun launchWechatPay(
        partnerId: String?, prepayId: String?, packageValue: String?,
        nonceStr: String?, timeStamp: String?, sign: String?, signType: String?
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            val isWechatAppExist =
                AppHelper.isInstallChannel("huawei", this@MembershipActivity)
            val isHonorChannel =
                AppHelper.isInstallChannel("honor", this@MembershipActivity)
            val isWechatDisable =
                WaClubApp.instance.getConfig().isPlayStore()
            // Same check and evaluation order as in launchAliPay, using the same channel and Play
            // Store flags.
            if (AppHelper.isManufacturer(
                    "huawei",
                    "honor"
                ) and (isWechatAppExist and isWechatDisable) or (isHonorChannel and isWechatDisable)
            ) {
                withContext(Dispatchers.Main) {
                    XPopUtils.showTitledConfirmDialog(
                        this@MembershipActivity,
                        R.string.disable_payment_hint,
                        onConfirm = {},
                        isSingleButton = true
                    )
                }
                return@launch
            } else {
                // Switches to the main thread before building and sending the request. Only appId
                // is fixed here; every other PayReq field is copied from the arguments as given.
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
                    wxApi!!.sendReq(request)
                }
            }
        }
    }

    override fun needsRestore(savedInstanceState: Bundle?): Boolean {
        return false
    }

    companion object
}
