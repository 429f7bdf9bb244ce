package com.brarotia.club.module.detail.viewmodel

/**
 * It discards the error, so a failed join changes no state here.
 */
fun ignoreJoinClubError(e:Throwable){}
