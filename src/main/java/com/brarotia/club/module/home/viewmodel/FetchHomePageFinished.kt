/*
 * Resets counterLiveData to 0, then passes hasMore to the callback.
 */
package com.brarotia.club.module.home.viewmodel

suspend fun HomeViewModel.fetchHomePageFinished(onRequestFinished: (r: Boolean) -> Unit, hasMore: Boolean) {
    counterLiveData.value = 0
    onRequestFinished(hasMore)
}
