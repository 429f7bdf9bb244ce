/*
 * Handles an IM login result: success logs and then runs onSucceed; errors are logged and never
 * run it.
 */
package com.brarotia.club.module.live.viewmodel

import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.brarotia.club.R

import logging.Logger

class LoginImCallback(
    private val onSucceed: () -> Unit
) : V2TIMCallback {
    override fun onSuccess() {
        Logger.log("IM登陆成功")
        onSucceed()
    }

    override fun onError(code: Int, desc: String?) {
        Logger.log("IM登陆失败 code = $code desc = $desc")
        // Only this code also shows the be_muted string as a short toast.
        if(code == 10017) {
            ToastUtils.showShort(R.string.be_muted)
        }
    }
}
