/*
 * Opens the chat pop-up menu for a right-side image item at the given view, offset 6 dp
 * vertically. Unlike the audio and video menus, it builds inline lambdas that capture the fragment
 * and item instead of using named action objects.
 */
package com.brarotia.club.module.personal

import android.view.View
import chat.ChatInRightImgBean
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.utils.XPopUtils
import kotlin.jvm.internal.Lambda

internal class RightImageItemMenu(
    private val fragment: ChatFragment
) : Lambda<Unit>(2), Function2<View, ChatInRightImgBean, Unit> {

    override fun invoke(view: View, item: ChatInRightImgBean) {
        // The report entry deletes the item's message in the view model by its messageID.
        XPopUtils.showChatPopMenu(
            context = fragment.requireContext(),
            anchorView = view,
            offsetYDp = 6,
            onDeeplinkClick = {
                fragment.onDeeplink(item.deeplink)
            },
            onReportClick = {
                fragment.requireViewModel().deleteMessage(item.messageID)
            },
            onReportSucceed = {
                ToastUtils.showShort(R.string.report_succeed)
            }
        )
    }

}
