/*
 * Receives WeChat Pay results and turns them into a PayResultEvent posted on EventBus. The
 * activity shows a result layout, registers the IWXAPI and hands its intent to handleIntent. The
 * SDK reports the outcome back through onResp. onResp maps the SDK error code to a small status
 * number and then closes the screen.
 */
package com.brarotia.club.wxapi

import android.content.Intent
import android.os.Bundle
import com.sina.weibo.sdk.share.BaseActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.brarotia.club.R
import pay.PayResultEvent
import org.greenrobot.eventbus.EventBus

/**
 * @description: 微信支付回调处理
 */

class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxpay_result)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Requests from WeChat are ignored here; only payment responses matter.
     */
    override fun onReq(baseReq: BaseReq?) {}

    override fun onResp(baseResp: BaseResp?) {
        // A null response falls back to -1, which is the SDK's ERR_COMM value, so it posts failure
        // 1. ERR_OK posts 0 and ERR_USER_CANCEL posts 2. Other codes, such as auth denied, post
        // nothing but still finish.
        when (baseResp?.errCode ?: -1) {
            BaseResp.ErrCode.ERR_OK -> EventBus.getDefault().post(PayResultEvent(0))
            BaseResp.ErrCode.ERR_COMM -> EventBus.getDefault().post(PayResultEvent(1))
            BaseResp.ErrCode.ERR_USER_CANCEL -> EventBus.getDefault().post(PayResultEvent(2))
        }
        finish()
    }
}
