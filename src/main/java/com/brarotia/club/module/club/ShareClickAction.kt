/*
 * Records a ShareClick event, then opens the share picker with one action per target: WeChat chat,
 * WeChat Moments, QQ and Weibo. Each action is built around the same fragment, so it can reach
 * that fragment's share APIs.
 */
package com.brarotia.club.module.club

import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.XPopUtils

/**
 * 描述：主分享回调 lambda，弹出分享方式选择弹窗并处理埋点
 */
class ShareClickAction(private val clubFragment: ClubFragment) : () -> Unit {
    override fun invoke() {
        // 统计埋点
        AppHelper.trackEvent(
            "ShareClick",
            mapOf(
                "share_location" to "Club主页"
            )
        )
        // 显示分享方式选择弹窗
        XPopUtils.showShareDialog(
            context = clubFragment.requireContext(),
            onWechat = ShareWeChatFriendAction(clubFragment),
            onWechatCircle = ShareWeChatMomentsAction(clubFragment),
            onQQ = ShareQqAction(clubFragment),
            onWeibo = ShareWeiboAction(clubFragment)
        )
    }
}
