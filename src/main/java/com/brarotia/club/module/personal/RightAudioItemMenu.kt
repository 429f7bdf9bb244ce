/*
 * Opens the chat pop-up menu at the given view, offset 6 dp vertically. Its deeplink and report
 * entries are action objects bound to this fragment and audio item, and a shared object shows a
 * toast on report success.
 */
package com.brarotia.club.module.personal

import android.view.View
import chat.ChatInRightAudioBean
import com.brarotia.club.utils.XPopUtils
import kotlin.jvm.internal.Lambda

internal class RightAudioItemMenu(
    private val fragment: ChatFragment
) : Lambda<Unit>(2), Function2<View, ChatInRightAudioBean, Unit> {

    override fun invoke(view: View, item: ChatInRightAudioBean) {
        XPopUtils.showChatPopMenu(
            context = fragment.requireContext(),
            anchorView = view,
            offsetYDp = 6,
            onDeeplinkClick = RightAudioDeeplinkAction(fragment, item),
            onReportClick = RightAudioReportAction(fragment, item),
            onReportSucceed = RightAudioReportSucceed,
        )
    }

}
