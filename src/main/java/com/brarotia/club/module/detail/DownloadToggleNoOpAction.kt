/*
 * Boolean callback that ignores its isExpanded argument and does nothing.
 */
package com.brarotia.club.module.detail

internal object DownloadToggleNoOpAction : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        // no-op
    }
}
