/*
 * Boolean callback object whose invoke discards its argument and does nothing.
 */
package com.brarotia.club.module.detail

import kotlin.jvm.internal.Lambda

internal object ToggleNoopAction : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
