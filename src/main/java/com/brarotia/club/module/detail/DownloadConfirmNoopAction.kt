/*
 * Zero-argument callback object whose invoke performs no work when called.
 */
package com.brarotia.club.module.detail

import kotlin.jvm.internal.Lambda

internal object DownloadConfirmNoopAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
