/*
 * One-Boolean callback object whose invoke ignores its argument entirely.
 */
package com.brarotia.club.module.detail

import kotlin.jvm.internal.Lambda

internal object DownloadResultNoopAction : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
