/*
 * Zero-argument callback object; invoke is empty and has no effect.
 */
package com.brarotia.club.module.detail

import kotlin.jvm.internal.Lambda

internal object FetchVideoDataNoopAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
