/*
 * Supplies the fragment's host activity as the ViewModelStoreOwner, so view models resolved
 * through it live at activity scope.
 */
package com.brarotia.club.module.live

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class ActivityViewModelOwner(
    private val fragment: LivePullStreamV2Fragment
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = fragment.requireActivity()
}
