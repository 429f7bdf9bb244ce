/*
 * Logs the outcome of an IM exit call: a success line, or the error code and description.
 */
package com.brarotia.club.module.live.viewmodel

import com.tencent.imsdk.v2.V2TIMCallback

import logging.Logger

class ExitImCallback : V2TIMCallback {
    override fun onSuccess() {
        Logger.log("IM退出成功")
    }

    override fun onError(code: Int, desc: String?) {
        Logger.log("IM退出失败 code = $code desc = $desc")
    }
}
