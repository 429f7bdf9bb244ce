/*
 * Fills the fragment's notification panel from one notification: a circular avatar, a coloured
 * nickname, and content with {@username} replaced by the viewer's name. Only notifications whose
 * userID is 0 or the viewer's own id slide the panel in and drop the last list entry.
 */
package com.brarotia.club.module.live

import android.graphics.Color
import app.image.loadCircleImage
import com.brarotia.club.R
import com.brarotia.club.module.live.bean.NormalNotificationBean
import com.brarotia.club.utils.AnimationUtils

class NotificationConsumer(private val fragment: LivePullStreamV2Fragment) : (NormalNotificationBean) -> Unit {
    override fun invoke(value: NormalNotificationBean) {
        val data = value.liveNotificationBean


        fragment.binding.footerIcon.loadCircleImage(
            data.avatar, R.mipmap.ic_default_avatar
        )

        // Color.parseColor throws on a malformed nameColor, which stops the call before the
        // nickname text is set.
        fragment.binding.panelTitle.setTextColor(Color.parseColor(data.nameColor))
        fragment.binding.panelTitle.text = data.nickname
        // Is -1 when no profile is loaded.
        val currentUserId = fragment.viewModel.userInfoLiveData.value?.data?.user_info?.id ?: -1
        // The IM name is used first, then the profile name; with neither, the placeholder is
        // removed from the text.
        val currentUserName = fragment.viewModel.imInfoLiveData.value?.name ?: fragment.viewModel.userInfoLiveData.value?.data?.user_info?.name ?: ""
        fragment.binding.footerName.text = data.content.replace("{@username}", currentUserName)

        if (data.userID == 0 || data.userID == currentUserId) {
            AnimationUtils.slideInAndHide(fragment.binding.panelLayout, data.duration)
            // The notification shown (the last one) leaves the list.
            val remaining = fragment.viewModel.notificationsLiveData.value.orEmpty().toMutableList()
            remaining.removeLastOrNull()
            fragment.viewModel.notificationsLiveData.value = remaining

        }

    }
}
