/*
 * Starts the push SDK only when the domesticHuawei flag is enabled, and reads this device's push
 * client id from it.
 */
package com.brarotia.club.application

import com.igexin.sdk.PushManager

fun initPush() {
    if (WaClubApp.isEnabled("domesticHuawei")) {
        PushManager.getInstance().initialize(WaClubApp.getContext())
    }
}

fun getClientId(): String {
    return PushManager.getInstance().getClientid(WaClubApp.getContext())
}
