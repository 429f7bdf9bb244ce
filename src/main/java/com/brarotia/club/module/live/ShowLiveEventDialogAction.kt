/*
 * Opens the live events dialog for a widget bean's url and keeps the returned popup in the
 * fragment's dialogPopup.
 */
package com.brarotia.club.module.live

import com.brarotia.club.utils.XPopUtils
import app.live.message.LiveActivityWidgetBean

internal class ShowLiveEventDialogAction(private val fragment: LivePushStreamFragment) :
    Function1<LiveActivityWidgetBean, Unit> {
    override fun invoke(bean: LiveActivityWidgetBean) {
        // requireContext throws if the fragment is not attached.
        fragment.dialogPopup =  XPopUtils.showLiveEventsDialog(fragment.requireContext(), bean.url)
    }
}
