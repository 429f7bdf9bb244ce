/*
 * Returns the chat fragment's viewModelFactory on each call, so it can serve as a factory producer
 * for a view-model lazy delegate.
 */
package com.brarotia.club.module.personal

import androidx.lifecycle.ViewModelProvider

class ChatViewModelFactoryProducer(private val fragment: ChatFragment) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = fragment.viewModelFactory
}
