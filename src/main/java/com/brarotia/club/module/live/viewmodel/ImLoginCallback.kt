/*
 * Adapts an IM login result: success logs and runs onLoggedIn, while failure only logs the code
 * and description.
 */
package com.brarotia.club.module.live.viewmodel

import com.tencent.imsdk.v2.V2TIMCallback
import logging.Logger

internal class ImLoginCallback(private val onLoggedIn: () -> Unit) : V2TIMCallback {

    override fun onSuccess() {
        Logger.log("IM登陆成功")
        onLoggedIn()
    }

    override fun onError(code: Int, desc: String?) {
        Logger.log("IM登陆失败 code = $code desc = $desc")
    }
}
