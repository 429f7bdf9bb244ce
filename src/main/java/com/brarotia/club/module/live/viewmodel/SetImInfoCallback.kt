/*
 * Logs the outcome of an IM info-setting call: a success line, or the error code and description.
 */
package com.brarotia.club.module.live.viewmodel

import com.tencent.imsdk.v2.V2TIMCallback

import logging.Logger

class SetImInfoCallback : V2TIMCallback {
    override fun onSuccess() {
        Logger.log("设置信息成功")
    }

    override fun onError(code: Int, desc: String?) {
        Logger.log("设置信息失败 $code $desc")
    }
}
