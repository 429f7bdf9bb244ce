package com.brarotia.club.module.live

import android.content.Context
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper

internal class NonmemberClickOpenClubC(
    private val fragment: LivePullStreamV2Fragment,
    private val context: Context,
) : Function0<Unit> {

    override fun invoke() {
        AppHelper.instance.trackEvent("NonmemberClickLiveInteract", LinkedHashMap())
        with(LivePullStreamV2Fragment.getViewModel(fragment)) {
            // Clears the dialog state before the stream screen is opened.
            nonmemberDialogData().value = null
            val liveInfoBean = liveInfoData().value
            // If live info, its club or club_info is null, club id 0 is passed on.
            val nClubId = liveInfoBean?.club?.club_info?.id ?: 0
            ActivityNavigator.startLivePullStream(
                context,
                nClubId,
                "Native直播拉流",
            )
        }
    }

}
