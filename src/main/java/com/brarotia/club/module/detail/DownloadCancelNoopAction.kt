/*
 * Zero-argument callback object whose invoke has an empty body.
 */
package com.brarotia.club.module.detail

import kotlin.jvm.internal.Lambda

internal object DownloadCancelNoopAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
