/*
 * Zero-argument callback object; invoke ignores the call and returns immediately.
 */
package com.brarotia.club.module.detail

import kotlin.jvm.internal.Lambda

internal object CloseNoopAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
