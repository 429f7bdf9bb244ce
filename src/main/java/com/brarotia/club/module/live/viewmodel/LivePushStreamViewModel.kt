/*
 * Supports the live push-stream view model with saved beauty settings, stored as Gson JSON in
 * SPUtils, and a per-second countdown. The countdown emits each value to a flow and mirrors it
 * into countdownSeconds, which the completion check then reads and sets to -1. Tencent IM
 * callbacks log outcomes, forward group dismissal to a lambda and post member counts on the
 * default EventBus.
 */
package com.brarotia.club.module.live.viewmodel

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.demo.beauty.model.BeautyInfo
import com.tencent.liteav.demo.beauty.view.BeautyPanel
import event.OnlineCountEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import org.greenrobot.eventbus.EventBus

// Uses the saved beauty settings if present, otherwise the panel's defaults.
internal fun loadBeautyInfo(
    fetchBeautyInfo: (BeautyInfo) -> Unit,
    beautyPanel: BeautyPanel
) {
    val gson = Gson()
    val json = SPUtils.getInstance().getString(LivePushStreamViewModel.beautyInfoKey, "")
    if (!json.isNullOrEmpty()) {
        fetchBeautyInfo(gson.fromJson(json, BeautyInfo::class.java))
    } else {
        fetchBeautyInfo(beautyPanel.defaultBeautyInfo)
    }
}

private fun onFetchLiveGifts(onSucceed: (() -> Unit)?) {
    onSucceed?.invoke()
}

// Counts down from the current value to 0, one step per second.
private suspend fun LivePushStreamViewModel.runCountdown(flow: FlowCollector<Int>) {
    // Null counts as 0. Starting from 3, this emits 3, 2, 1, 0, each after a one-second delay, so
    // the first value arrives one second in.
    for (i in (countdownSeconds.value ?: 0) downTo 0) {
        delay(1000L)
        flow.emit(i)
        this.countdownSeconds.postValue(i)
    }
}

private fun LivePushStreamViewModel.onCountdownCompleted(onCountdownEnd: (() -> Unit)) {
    // Null counts as 0, so 1, 0, a negative value or null ends the countdown, while 2 or more does
    // nothing.
    if ((countdownSeconds.value ?: 0) <= 1) {
        this.countdownSeconds.postValue(-1)
        onCountdownEnd()
    }
}

class GroupDismissListener(val onDismissed: () -> Unit) : V2TIMGroupListener() {
    override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
        // The base handler runs first; onDismissed then fires for any dismissed group, whatever
        // its ID.
        super.onGroupDismissed(groupID, opUser)
        Logger.log("IM群已解散")
        onDismissed()
    }
}

class SetInfoCallback : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        Logger.log("设置信息失败 $code $desc")
    }

    override fun onSuccess() {
        Logger.log("设置信息成功")
    }

}

class LiveNumbersCallback : V2TIMValueCallback<Int> {
    override fun onSuccess(count: Int?) {
        EventBus.getDefault().post(count?.let { OnlineCountEvent(it) })
    }

    override fun onError(code: Int, desc: String?) {
    }

}
