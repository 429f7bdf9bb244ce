/*
 * Calls the given owner producer again on every invocation and returns that owner's
 * viewModelStore, so the owner is resolved late.
 */
package com.brarotia.club.module.personal

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChatViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
