/*
 * Asks the producer for an owner on every call and returns its ViewModelStore. A result that is
 * not a ViewModelStoreOwner fails the cast.
 */
package com.brarotia.club.module.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider2(private val ownerProducer: Function0<*>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
