package com.brarotia.club.module.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the produced owner.
 */
public class OwnerStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner is produced anew on every call rather than captured once.
        return ownerProducer().viewModelStore
    }
}
