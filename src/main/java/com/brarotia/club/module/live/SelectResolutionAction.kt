/*
 * Sets the selected-stream LiveData to the element at index i of the current streams; with no
 * streams loaded it becomes null.
 */
package com.brarotia.club.module.live

import kotlin.jvm.internal.Lambda

internal class SelectResolutionAction(
    private val fragment: LivePullStreamV2Fragment
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(i: Int) {
        fragment.viewModel.selectedStreamLiveData.value = fragment.viewModel.streamsLiveData.value?.get(i)
    }
}
