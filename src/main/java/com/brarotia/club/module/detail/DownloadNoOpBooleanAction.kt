/*
 * Boolean callback that ignores its argument; DownloadSizeCheckAction passes it for existing
 * tasks.
 */
package com.brarotia.club.module.detail

internal object DownloadNoOpBooleanAction : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        // no-op
    }
}
