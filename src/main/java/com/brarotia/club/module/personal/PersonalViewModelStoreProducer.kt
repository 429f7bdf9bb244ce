/*
 * Calls the given owner producer on every invocation and returns that owner's viewModelStore;
 * PersonalFragment supplies requireActivity here.
 */
package com.brarotia.club.module.personal

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PersonalViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
