/*
 * Shares the app to Weibo: logs a SelectShareMethod tracking event, then shares a message built
 * from the app title, description, URL and default text through weiboApi.
 */
package com.brarotia.club.module.live

import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.ShareUtils
import kotlin.jvm.internal.Lambda

internal class ShareAppWeiboAction(
    private val fragment: LivePullStreamV2Fragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Tracking runs first and unconditionally, so the event is logged even when nothing is
        // shared.
        AppHelper.trackEvent(
            "SelectShareMethod",
            mapOf<String, Any?>(
                "share_location" to "Club主页",
                "share_type" to "微博",
                "share_url" to "https://app.example/"
            )
        )
        // With weiboApi null nothing is shared; the host activity is passed because the share call
        // needs it.
        fragment.weiboApi?.shareMessage(
            fragment.requireActivity(),
            ShareUtils.buildWeiboMessage(
                StringUtils.getString(R.string.share_app_title),
                StringUtils.getString(R.string.share_app_desc),
                "https://app.example/",
                StringUtils.getString(R.string.share_app_default_text)
            ),
            true
        )
    }
}
