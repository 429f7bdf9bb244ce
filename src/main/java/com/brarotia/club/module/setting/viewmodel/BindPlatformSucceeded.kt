/*
 * Tells the view model's listener, if one is set, that binding succeeded.
 */
package com.brarotia.club.module.setting.viewmodel

internal fun SettingBindViewModel.notifyBindPlatformSucceeded() {
    listener?.onSucceed()
}
