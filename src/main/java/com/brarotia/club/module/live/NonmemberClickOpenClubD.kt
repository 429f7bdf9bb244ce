package com.brarotia.club.module.live

import android.content.Context
import com.brarotia.club.module.live.response.LiveInfoV2Bean
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper

internal class NonmemberClickOpenClubD(
    private val fragment: LivePullStreamV2Fragment,
    private val context: Context,
    private val info: LiveInfoV2Bean,
) : Function0<Unit> {

    override fun invoke() {
        AppHelper.instance.trackEvent("NonmemberClickLiveInteract", LinkedHashMap())
        with(LivePullStreamV2Fragment.getViewModel(fragment)) {
            // Clears the dialog state before the stream screen is opened.
            nonmemberDialogData().value = null
            // The club id comes from the info captured at construction, not the current
            // liveInfoData, so there is no 0 fallback.
            ActivityNavigator.startLivePullStream(
                context,
                info.club.club_info.id,
                "Native直播拉流",
            )
        }
    }

}
