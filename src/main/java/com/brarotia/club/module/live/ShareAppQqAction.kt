/*
 * Shares the app to a QQ friend: first logs a SelectShareMethod tracking event, then shares a
 * bundle built from the app title, description and URL.
 */
package com.brarotia.club.module.live

import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.ShareUtils
import kotlin.jvm.internal.Lambda

internal class ShareAppQqAction(
    private val fragment: LivePullStreamV2Fragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The event is recorded before sharing, so it is logged even when no share follows.
        AppHelper.trackEvent(
            "SelectShareMethod",
            mapOf<String, Any?>(
                "share_location" to "Club主页",
                "share_type" to "QQ好友",
                "share_url" to "https://app.example/"
            )
        )
        // With a null tencent, nothing is shared; otherwise the share result goes to the listener
        // from ShareUtils.createQqListener.
        fragment.tencent?.shareToQQ(
            fragment.requireActivity(),
            ShareUtils.buildQqBundle(
                StringUtils.getString(R.string.share_app_title),
                StringUtils.getString(R.string.share_app_desc),
                "https://app.example/"
            ),
            ShareUtils.createQqListener()
        )
    }
}
