package com.brarotia.club.module.live.viewmodel

import com.tencent.imsdk.v2.V2TIMValueCallback
import event.OnlineCountEvent
import org.greenrobot.eventbus.EventBus

class NumbersCountCallback() :
    V2TIMValueCallback<Int> {
    override fun onError(error: Int, message: String?) {
    }

    override fun onSuccess(numbers: Int?) {
        // A null count passes null to l; otherwise the count is wrapped in OnlineCountEvent.
        EventBus.getDefault().post(numbers?.let { OnlineCountEvent(it) })
    }
}
