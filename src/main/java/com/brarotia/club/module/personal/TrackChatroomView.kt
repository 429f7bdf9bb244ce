/*
 * Sends a ViewChatRoom analytics event with the view model's club id and name. A null id is sent
 * as 0 and a null name as an empty name, so both properties are always present.
 */
package com.brarotia.club.module.personal

import com.brarotia.club.utils.AppHelper
import kotlin.jvm.internal.Lambda

internal class TrackChatroomView(
    private val fragment: ChatFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val clubId = fragment.requireViewModel().clubId
        val clubName = fragment.requireViewModel().clubName
        AppHelper.trackEvent(
            event = "ViewChatRoom",
            properties = mapOf(
                "club_id" to (clubId ?: 0),
                "club_name" to (clubName ?: "")
            )
        )
    }

}
