/*
 * Handles a tap on an incoming image message. Subscribed viewers, or anyone tapping a free
 * message, open the image viewer at the first image with the message's image and original URL
 * lists. Everyone else goes to the membership page.
 */
package com.brarotia.club.module.personal

import chat.ChatInLeftImgBean
import com.brarotia.club.utils.ActivityNavigator

// ── Image profile click ──
internal class ChatImageProfileClick(private val chatFragment: ChatFragment) :
    Function1<ChatInLeftImgBean, Unit> {

    override fun invoke(msg: ChatInLeftImgBean) {
        // Joined users, or anyone tapping a free message, get the image viewer. A null subscribed
        // counts as not joined here, unlike in the text click.
        if (ChatFragment.requireViewModel(chatFragment).subscribed.value == true || msg.isFree) {
            // The viewer opens only when both the club id and club name are non-null. If either is
            // null, the tap does nothing, even for a subscribed user.
            ChatFragment.requireViewModel(chatFragment).clubId?.let { clubId ->
                ChatFragment.requireViewModel(chatFragment).clubName?.let { clubName ->
                    ActivityNavigator.startImage(
                        context = chatFragment.requireContext(),
                        selectImage = 0,
                        images = msg.imageUrls,
                        originImages = msg.imageOriginUrls,
                        all = true,
                        clubId = clubId,
                        clubName = clubName,
                        0,
                        ""
                    )
                }
            }
        } else {
            // With a null club id, this branch does nothing.
            ChatFragment.requireViewModel(chatFragment).clubId?.let {
                ActivityNavigator.startMembership(
                    chatFragment.requireContext(),
                    it,
                    "\u827a\u4eba\u4e3b\u9875"
                )
            }
        }
    }

}
