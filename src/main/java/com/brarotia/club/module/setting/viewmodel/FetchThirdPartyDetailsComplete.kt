/*
 * Runs the given completion callback at once, on the caller's thread.
 */
package com.brarotia.club.module.setting.viewmodel

internal fun onFetchThirdPartyDetailsComplete(requestComplete: () -> Unit) {
    requestComplete()
}
