/*
 * Handles a non-member's attempt to interact with the live room: it logs the click, clears the
 * selected SKU and opens the club screen.
 */
package com.brarotia.club.module.live

import android.content.Context
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper

internal class OpenSubscribedDialogAction(
    private val fragment: LivePullStreamV2Fragment,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        AppHelper.trackEvent("NonmemberClickLiveInteract", mutableMapOf())
        fragment.viewModel.selectedSkuLiveData.value = null
        val liveInfo = fragment.viewModel.liveInfoLiveData.value
        // Missing live info still navigates, using club id 0.
        val clubId = liveInfo?.club?.club_info?.id ?: 0
        ActivityNavigator.startClub(context, clubId, "Native直播拉流")
    }
}
