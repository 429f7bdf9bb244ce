package com.brarotia.club.module.personal

import chat.ChatInRightImgBean
import com.brarotia.club.utils.ActivityNavigator

class RightImageClickAction(private val chatFragment: ChatFragment) :
    (ChatInRightImgBean) -> Unit {

    override fun invoke(item: ChatInRightImgBean) {
        // Unless subscription is exactly true, a non-free image opens the artist profile instead
        // of the viewer.
        if (chatFragment.requireViewModel().isSubscribed().value != true && !item.isFree) {
            val id = chatFragment.requireViewModel().getArtistId() ?: return
            val context = chatFragment.requireContext()
            ActivityNavigator.startArtistProfile(context, id, source = "艺人主页")
        } else {
            // Both values must be present, or the viewer does not open.
            val avatar = chatFragment.requireViewModel().getArtistId() ?: return
            val nick = chatFragment.requireViewModel().getArtistName() ?: return
            val context = chatFragment.requireContext()
            ActivityNavigator.startImage(
                context,
                position = 0,
                imageUrls = item.imageUrls,
                imageOriginUrls = item.imageOriginUrls,
                isAuto = true,
                avatar = avatar,
                nick = nick,
                time = 0,
                content = ""
            )
        }
    }
}
