/*
 * On each call, casts the producer's result to ViewModelStoreOwner and hands back its store. A
 * non-owner result throws at the cast.
 */
package com.brarotia.club.module.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider3(private val ownerProducer: Function0<*>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerProducer() as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
