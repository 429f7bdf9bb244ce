/*
 * DownloadSizeCheckAction passes this to the existing-task download dialog; invoking it does
 * nothing.
 */
package com.brarotia.club.module.detail

internal object DownloadCancelNoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
