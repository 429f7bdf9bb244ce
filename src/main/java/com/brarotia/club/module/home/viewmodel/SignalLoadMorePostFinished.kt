/*
 * Passes true to the callback and returns without ever suspending.
 */
package com.brarotia.club.module.home.viewmodel

suspend fun signalLoadMorePostFinished(onRequestFinished: (Boolean) -> Unit) {
    onRequestFinished(true)
}
