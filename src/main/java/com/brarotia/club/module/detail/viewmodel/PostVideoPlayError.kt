/*
 * Declares a module-internal VideoDetailViewModel extension that takes a Throwable and has an
 * empty body.
 */
package com.brarotia.club.module.detail.viewmodel

internal fun VideoDetailViewModel.postVideoPlayError(it: Throwable) {
}
