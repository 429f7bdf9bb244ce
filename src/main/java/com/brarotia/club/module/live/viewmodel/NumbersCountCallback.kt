package com.brarotia.club.module.live.viewmodel

import com.tencent.imsdk.v2.V2TIMValueCallback
import u9.c
import org.greenrobot.eventbus.EventBus

class NumbersCountCallback() :
    V2TIMValueCallback<Int> {
    override fun onError(error: Int, message: String?) {
    }

    override fun onSuccess(numbers: Int?) {
        // A null count passes null to l; otherwise the count is wrapped in c.
        EventBus.getDefault().post(numbers?.let { c(it) })
    }
}
