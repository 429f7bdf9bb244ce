/*
 * Accepts an IM login error and does nothing with it.
 */
package com.brarotia.club.module.live.viewmodel

fun onLoginImError(throwable: Throwable) {

}
