/*
 * Records the Weibo share choice, then shares a message through the fragment's weiboApi from the
 * current activity. The message carries the app's title, description, default text and a fixed
 * action link.
 */
package com.brarotia.club.module.club

import com.brarotia.club.R
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.ShareUtils

/**
 * 描述：微博分享回调 lambda，埋点后分享到微博
 */
class ShareWeiboAction(private val clubFragment: ClubFragment) : () -> Unit {
    /**
     * As with the other targets, tracking happens before the share, so a null weiboApi still
     * yields the event but no share.
     */
    override fun invoke() {
        // 统计埋点
        AppHelper.trackEvent(
            "SelectShareMethod",
            mapOf<String, Any>(
                "share_location" to "Club主页",
                "share_type" to "微博",
                "share_url" to "https://app.example/"
            )
        )

        // 调用分享工具类
        clubFragment.weiboApi?.shareMessage(
            clubFragment.requireActivity(),
            ShareUtils.buildWeiboMessage(
                title = clubFragment.getString(R.string.share_app_title),
                description = clubFragment.getString(R.string.share_app_desc),
                actionUrl = "https://app.example/",
                defaultText = clubFragment.getString(R.string.share_app_default_text)
            ),
            true
        )
    }
}
