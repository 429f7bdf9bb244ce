/*
 * Shares the app to a WeChat chat: logs a SelectShareMethod tracking event, then sends a webpage
 * request with the app title, description and URL through the fragment's wxApi.
 */
package com.brarotia.club.module.live

import com.blankj.utilcode.util.StringUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.brarotia.club.R
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.ShareUtils
import kotlin.jvm.internal.Lambda

internal class ShareAppWeChatAction(
    private val fragment: LivePullStreamV2Fragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Tracking runs first and unconditionally, so the event is logged even when no request is
        // sent.
        AppHelper.trackEvent(
            "SelectShareMethod",
            mapOf<String, Any?>(
                "share_location" to "Native直播拉流",
                "share_type" to "微信好友",
                "share_url" to "https://app.example/"
            )
        )
        // WXSceneSession targets a single chat; with wxApi null, no request is sent.
        fragment.wxApi?.sendReq(
            ShareUtils.buildWeChatWebpageReq(
                StringUtils.getString(R.string.share_app_title),
                StringUtils.getString(R.string.share_app_desc),
                "https://app.example/",
                SendMessageToWX.Req.WXSceneSession
            )
        )
    }
}
