/*
 * Accepts an error from saving beauty settings and does nothing.
 */
package com.brarotia.club.module.live.viewmodel

fun onSaveBeautyPanelError(throwable: Throwable) {

}
