/*
 * Runs each ResultCallback in listeners against the given Context and forwards only positive
 * results to the single listener; a negative result produces no call at all.
 */
package com.obdano.virtual_env_checker.core

import android.content.Context
import app.callback2.ResultCallback

object VirtualEnvChecker {
    private var listeners: MutableList<ResultCallback> = mutableListOf()

    var listener: VirtualEnvCheckedListener? = null

    /**
     * 判断虚拟环境开关，默认为打开状态
     */
    private var checkEnabled: Boolean = true

    /**
     * 虚拟环境检测状态进行中...
     */
    private var checkRunning: Boolean = true

    //开启
    fun startCheck(context: Context) {
        listeners.forEach {
            it.request(context) { isVirtual, msg ->
                if (isVirtual) {
                    // With no listener set, a positive result throws inside the request callback,
                    // so listener has to be assigned before startCheck runs.
                    if (listener == null) {
                        throw IllegalArgumentException("Please set VirtualEnvCheckedListener on VirtualEnvChecker object")
                    } else {
                        // A null message reaches the listener as an empty string.
                        listener?.onChecked(isVirtual, msg ?: "")
                    }
                }
            }
        }
    }
}
