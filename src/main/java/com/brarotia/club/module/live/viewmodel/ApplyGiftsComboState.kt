/*
 * Sets giftsLiveData to the given list; LiveData needs the main thread for this.
 */
package com.brarotia.club.module.live.viewmodel

private fun LivePullStreamViewModel.applyGiftsComboState(newData: List<Any>) {
    giftsLiveData.value = newData
}
