/*
 * Turns an owner-producing function into a ViewModelStore supplier, asking for the owner again on
 * each call instead of caching it.
 */
package com.brarotia.club.module.club

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
