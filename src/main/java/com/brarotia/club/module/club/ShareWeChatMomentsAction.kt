/*
 * Records the WeChat Moments share choice, then sends a webpage request with the app's title,
 * description and a fixed link. WXSceneTimeline posts the request to Moments instead of a chat.
 */
package com.brarotia.club.module.club

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.brarotia.club.R
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.ShareUtils

/**
 * 描述：微信朋友圈分享回调lambda，埋点后分享到朋友圈
 */
class ShareWeChatMomentsAction(private val clubFragment: ClubFragment) : () -> Unit {
    /**
     * The event is recorded first, so a null wxApi still yields the event while the share is never
     * sent.
     */
    override fun invoke() {
        // 统计埋点
        AppHelper.trackEvent(
            "SelectShareMethod",
            mapOf<String, Any>(
                "share_location" to "Club主页",
                "share_type" to "微信朋友圈",
                "share_url" to "https://app.example/"
            )
        )

        // 调用分享工具类
        clubFragment.wxApi?.sendReq(
            ShareUtils.buildWeChatWebpageReq(
                title = clubFragment.getString(R.string.share_app_title),
                description = clubFragment.getString(R.string.share_app_desc),
                webpageUrl = "https://app.example/",
                scene = SendMessageToWX.Req.WXSceneTimeline
            )
        )
    }
}
