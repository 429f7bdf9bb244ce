/*
 * Supplies the fragment's host activity as the ViewModelStoreOwner, so view models created through
 * it share activity scope.
 */
package com.brarotia.club.module.club

import androidx.lifecycle.ViewModelStoreOwner

class ActivityViewModelOwner(
    private val fragment: ClubFragment,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return fragment.requireActivity()
    }
}
