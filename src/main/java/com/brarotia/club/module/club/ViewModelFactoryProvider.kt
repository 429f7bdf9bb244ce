/*
 * Returns the host ClubActivity's view model factory; the cast throws ClassCastException if the
 * fragment sits in any other activity.
 */
package com.brarotia.club.module.club

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val fragment: ClubFragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return (fragment.requireActivity() as ClubActivity).viewModelFactory
    }
}
