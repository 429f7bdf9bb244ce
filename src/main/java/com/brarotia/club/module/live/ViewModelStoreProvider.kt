/*
 * Resolves the owner from the producer on each call and returns its ViewModelStore; a result that
 * is not a ViewModelStoreOwner throws ClassCastException.
 */
package com.brarotia.club.module.live

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    private val ownerProducer: Function0<*>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
