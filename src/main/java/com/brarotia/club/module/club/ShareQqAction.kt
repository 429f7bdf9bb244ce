/*
 * Records the QQ share choice, then shares the app's title, description and a fixed link to QQ
 * through the fragment's tencent instance, using a listener from ShareUtils.
 */
package com.brarotia.club.module.club

import com.brarotia.club.R
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.ShareUtils

/**
 * 描述：QQ 分享回调 lambda，埋点后分享到 QQ 好友
 */
class ShareQqAction(private val clubFragment: ClubFragment) : () -> Unit {
    /**
     * If tencent is null, the event is still recorded but nothing is shared.
     */
    override fun invoke() {
        // 统计埋点
        AppHelper.trackEvent(
            "SelectShareMethod",
            mapOf<String, Any>(
                "share_location" to "Club主页",
                "share_type" to "QQ好友",
                "share_url" to "https://app.example/"
            )
        )

        // 调用分享工具类
        clubFragment.tencent?.shareToQQ(
            clubFragment.requireActivity(),
            ShareUtils.buildQqBundle(
                title = clubFragment.getString(R.string.share_app_title),
                summary = clubFragment.getString(R.string.share_app_desc),
                targetUrl = "https://app.example/"
            ),
            ShareUtils.createQqListener()
        )
    }
}
