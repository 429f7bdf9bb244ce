/*
 * Handles a tap on an image message by choosing between the artist profile and the image viewer.
 * The choice rests on the view model's subscription flag and the item's isFree flag. Either target
 * needs clubId, and the viewer also needs clubName; a missing value ends the tap silently.
 */
package com.brarotia.club.module.personal

import chat.ChatInRightImgBean
import com.brarotia.club.utils.ActivityNavigator

class RightImageClickAction(private val chatFragment: ChatFragment) :
    (ChatInRightImgBean) -> Unit {

    override fun invoke(item: ChatInRightImgBean) {
        // subscribed counts only when exactly true, so null is treated as not subscribed, while a
        // free image always opens the viewer.
        if (chatFragment.requireViewModel().subscribed.value != true && !item.isFree) {
            val id = chatFragment.requireViewModel().clubId ?: return
            val context = chatFragment.requireContext()
            ActivityNavigator.startArtistProfile(context, id, source = "艺人主页")
        } else {
            val clubId = chatFragment.requireViewModel().clubId ?: return
            val clubName = chatFragment.requireViewModel().clubName ?: return
            val context = chatFragment.requireContext()
            ActivityNavigator.startImage(
                context,
                selectImage = 0,
                images = item.imageUrls,
                originImages = item.imageOriginUrls,
                all = true,
                clubId = clubId,
                clubName = clubName,
                uid = 0,
                sourceTag = ""
            )
        }
    }
}
