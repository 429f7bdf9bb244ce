/*
 * Records a tracking event, then opens the club's membership page when a non-member acts in the
 * chat room.
 */
package com.brarotia.club.module.personal

import android.content.Context
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper

// ── Non-member click in the chat room ──
internal class NonmemberChatRoomAction(
    private val context: Context,
    private val chatFragment: ChatFragment
) : Function0<Unit> {

    override fun invoke() {
        AppHelper.trackEvent("NonmemberClickLiveInteract", mutableMapOf())
        val clubId = ChatFragment.requireViewModel(chatFragment).clubId
        // A null club id falls back to 0 instead of skipping navigation.
        ActivityNavigator.startMembership(context, clubId ?: 0, "\u804a\u5929\u5ba4")
    }

}
