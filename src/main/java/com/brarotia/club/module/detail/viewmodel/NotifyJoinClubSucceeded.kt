package com.brarotia.club.module.detail.viewmodel

/**
 * Just invokes the callback, on whatever dispatcher the caller uses.
 */
inline fun notifyJoinClubSucceeded(onJoinSucceed: () -> Unit) = onJoinSucceed()
