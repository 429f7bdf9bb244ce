/*
 * Supplies the hosting activity as the view-model store owner; requireActivity throws if the
 * fragment is not attached.
 */
package com.brarotia.club.module.personal

import androidx.lifecycle.ViewModelStoreOwner

class ChatViewModelOwnerProducer(private val fragment: ChatFragment) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = fragment.requireActivity()
}
