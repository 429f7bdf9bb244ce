/*
 * Forwards progress to an optional callback; null does nothing.
 */
package com.brarotia.club.module.setting.viewmodel

internal fun reportUploadProgress(
    onUploadProgressCallback: ((progress: Int) -> Unit)?,
    progress: Int
) {
    onUploadProgressCallback?.invoke(progress)
}
