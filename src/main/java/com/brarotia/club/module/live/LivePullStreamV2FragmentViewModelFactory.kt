/*
 * Hands the fragment's view model factory to a lazy lookup, reading the fragment's field only when
 * invoked.
 */
package com.brarotia.club.module.live

import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the fragment's view model factory.
 */
internal class LivePullStreamV2FragmentViewModelFactory(
    private val fragment: LivePullStreamV2Fragment
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.viewModelFactory
    }
}
