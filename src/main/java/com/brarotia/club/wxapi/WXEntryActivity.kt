/*
 * Handles the results WeChat hands back to the app after an auth request. The activity builds its
 * IWXAPI in onCreate and registers with it. It then passes the launching intent to handleIntent
 * with itself as the IWXAPIEventHandler, and closes right away. onResp turns a SendAuth reply into
 * two EventBus events carrying the same code, so login and bind screens can both receive it. Any
 * incoming request only closes the activity.
 */
package com.brarotia.club.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.pair.WechatLoginAuthEvent
import model3.WechatBindAuthEvent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

/**
 * @description: 微信回调处理
 */

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        /**
         * Holds the activity through a WeakReference so a queued message cannot keep it alive;
         * handleMessage adds nothing to the default handling.
         */
        private class WeakActivityHandler(activity: WXEntryActivity) : Handler() {
            private val activityRef = WeakReference(activity)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
            }
        }
    }

    private lateinit var api: IWXAPI
    private var handler: WeakActivityHandler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
        handler = WeakActivityHandler(this)
        // finish() is called on both the normal and the exception path, so this activity never
        // stays on screen once it has handed off the intent.
        try {
            val `intent` = intent
            api.handleIntent(`intent`, this)
            finish()
        } catch (e: Exception) {
            finish()
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        PushAutoTrackHelper.onNewIntent(this, intent)
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent() calls see it rather than the one that first
        // launched the activity.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
        finish()
    }

    override fun onResp(baseResp: BaseResp?) {
        // The safe call makes a null response compare false, so it only reaches finish(). Replies
        // other than SendAuth, such as share results, are also just closed.
        if (baseResp?.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val resp = baseResp as SendAuth.Resp
            val code = resp.code
            // The code is posted as-is whatever errCode says, and the same code goes to both the
            // login and the bind listeners.
            EventBus.getDefault().post(WechatLoginAuthEvent(code))
            EventBus.getDefault().post(WechatBindAuthEvent(code))
        }
        finish()
    }
}
