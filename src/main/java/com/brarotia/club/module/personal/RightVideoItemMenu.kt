/*
 * Opens the chat pop-up menu at the given view, offset 6 dp vertically. Its deeplink and report
 * entries are action objects bound to this fragment and video item, and a shared object shows a
 * toast on report success.
 */
package com.brarotia.club.module.personal

import android.view.View
import chat.ChatInRightVideoBean
import com.brarotia.club.utils.XPopUtils
import kotlin.jvm.internal.Lambda

internal class RightVideoItemMenu(
    private val fragment: ChatFragment
) : Lambda<Unit>(2), Function2<View, ChatInRightVideoBean, Unit> {

    override fun invoke(view: View, item: ChatInRightVideoBean) {
        XPopUtils.showChatPopMenu(
            context = fragment.requireContext(),
            anchorView = view,
            offsetYDp = 6,
            onDeeplinkClick = RightVideoDeeplinkAction(fragment, item),
            onReportClick = RightVideoReportAction(fragment, item),
            onReportSucceed = RightVideoReportSucceed,
        )
    }

}
