/*
 * Serves as a Boolean callback that posts a LikeEvent carrying the flag to the default EventBus.
 */
package com.brarotia.club.module.home.viewmodel

import event.LikeEvent
import org.greenrobot.eventbus.EventBus

object LikeEventNotifier : (Boolean) -> Unit {
    override fun invoke(hasOptions: Boolean) {
        EventBus.getDefault().post(LikeEvent(hasOptions))
    }
}
