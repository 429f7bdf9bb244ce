package com.brarotia.club.module.live.viewmodel

import com.tencent.imsdk.v2.V2TIMValueCallback
import u9.c

class NumbersCountCallback() :
    V2TIMValueCallback<Int> {
    override fun onError(error: Int, message: String?) {
    }

    override fun onSuccess(numbers: Int?) {
        // A null count passes null to l; otherwise the count is wrapped in c.
        mg.c.c().l(numbers?.let { c(it) })
    }
}
