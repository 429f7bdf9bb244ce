/*
 * Opens the live events dialog for a widget bean's url.
 */
package com.brarotia.club.module.live

import com.brarotia.club.utils.XPopUtils
import app.live.message.LiveActivityWidgetBean

internal class ShowLiveEventsDialogAction(
    private val fragment: LivePullStreamV2Fragment,
) : Function1<@ParameterName(name = "bean") LiveActivityWidgetBean, Unit> {

    override fun invoke(bean: LiveActivityWidgetBean) {
        // Keeps the returned popup in the fragment's messagePopup field. requireContext throws if
        // the fragment is not attached to a context.
        fragment.messagePopup = XPopUtils.showLiveEventsDialog(fragment.requireContext(), bean.url)
    }

}
