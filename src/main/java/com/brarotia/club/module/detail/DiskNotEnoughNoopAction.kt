/*
 * Zero-argument callback object; invoke ignores the call and does nothing.
 */
package com.brarotia.club.module.detail

import kotlin.jvm.internal.Lambda

internal object DiskNotEnoughNoopAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
