/*
 * Swallows any error from a coin SKU click update without logging or rethrowing it.
 */
package com.brarotia.club.module.live.viewmodel

private suspend fun LivePullStreamViewModel.updateCoinSKUStateClickedError(e: Throwable) {
    // Errors are ignored.
}
