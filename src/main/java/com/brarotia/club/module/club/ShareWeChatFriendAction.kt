/*
 * Records the WeChat friend share choice, then sends a webpage request with the app's title,
 * description and a fixed link. Because the scene is WXSceneSession, the request targets a WeChat
 * chat.
 */
package com.brarotia.club.module.club

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.brarotia.club.R
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.ShareUtils

/**
 * 描述：微信好友分享回调lambda，埋点后分享到微信会话
 */

class ShareWeChatFriendAction(private val clubFragment: ClubFragment) : () -> Unit {
    /**
     * The request goes through the fragment's wxApi; if wxApi is null, only the event is recorded.
     */
    override fun invoke() {
        // 统计埋点
        AppHelper.trackEvent(
            "SelectShareMethod",
            mapOf<String, Any>(
                "share_location" to "Club主页",
                "share_type" to "微信好友",
                "share_url" to "https://app.example/"
            )
        )

        // 调用分享工具类
        clubFragment.wxApi?.sendReq(
            ShareUtils.buildWeChatWebpageReq(
                title = clubFragment.getString(R.string.share_app_title),
                description = clubFragment.getString(R.string.share_app_desc),
                webpageUrl = "https://app.example/",
                scene = SendMessageToWX.Req.WXSceneSession
            )
        )
    }
}
