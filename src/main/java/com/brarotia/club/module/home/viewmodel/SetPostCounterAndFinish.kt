/*
 * Sets the model's counter to 3, then passes true to the callback.
 */
package com.brarotia.club.module.home.viewmodel

suspend fun setPostCounterAndFinish(model: HomeViewModel, onRequestFinished: (Boolean) -> Unit) {
    model.counterLiveData.value = 3
    onRequestFinished(true)
}
