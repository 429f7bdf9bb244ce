/*
 * Handles the IM SDK result of sending a custom group message: on success it builds a message from
 * bean and the returned message ID via MessageFactory and may queue it on the view model's
 * commentQueue.
 */
package com.brarotia.club.module.live.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.brarotia.club.module.live.bean.GroupMessageBean

import app.live.message.MessageFactory
import app.live.message.NormalGiftBean
import app.live.message.NormalGiftCommentBean

import logging.Logger

class SendCustomMessageCallback(
    private val bean: GroupMessageBean,
    private val model: LivePullStreamViewModel,
    private val onCallback: () -> Unit
) : V2TIMValueCallback<V2TIMMessage> {
    override fun onSuccess(result: V2TIMMessage?) {
        Logger.log("IM群自定义消息发送成功")
        // A null result or an empty ID skips queuing, but the log line below still runs.
        if(!result?.msgID.isNullOrEmpty()) {
            val message = MessageFactory.createMessage(bean, result?.msgID)
            // Only the two gift types below are queued; any other result, including null, is
            // dropped.
            when(message) {
                is NormalGiftBean -> {
                    model.commentQueue.add(message)
                }
                is NormalGiftCommentBean -> {
                    model.commentQueue.add(message)
                }
            }
        }
        Logger.log("发送的${result?.nickName} and ${result?.faceUrl}")
    }

    override fun onError(code: Int, desc: String?) {
        Logger.log("IM群自定义消息发送失败 code = $code desc = $desc")
        if(code == 1 || code >= 10000) {
            ToastUtils.showLong(desc ?: "稍后重试")
        }
        if(code == 6014) {
            onCallback()
        }
    }
}
