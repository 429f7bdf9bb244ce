/*
 * Confirm callback for DownloadSizeCheckAction's low-disk-space dialog; it does nothing.
 */
package com.brarotia.club.module.detail

internal object DownloadDiskNoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
