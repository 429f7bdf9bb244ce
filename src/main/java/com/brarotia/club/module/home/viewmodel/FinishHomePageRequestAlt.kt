/*
 * Same steps as finishHomePageRequest: counter to 3, callback given true.
 */
package com.brarotia.club.module.home.viewmodel

suspend fun HomeViewModel.finishHomePageRequestAlt(onRequestFinished: (r: Boolean) -> Unit) {
    counterLiveData.value = 3
    onRequestFinished(true)
}
