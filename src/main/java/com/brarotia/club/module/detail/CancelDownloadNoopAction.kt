/*
 * Zero-argument callback object whose invoke does nothing at all.
 */
package com.brarotia.club.module.detail

import kotlin.jvm.internal.Lambda

internal object CancelDownloadNoopAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
