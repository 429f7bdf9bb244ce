package com.brarotia.club.module.setting.viewmodel

/**
 * Invokes the callback on the caller's thread, with no dispatcher switch.
 */
internal fun onRevokePlatformComplete(requestComplete: () -> Unit) = requestComplete()
