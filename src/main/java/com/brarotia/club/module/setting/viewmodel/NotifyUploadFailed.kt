/*
 * Marks an upload as failed: progress goes to 1, then the finish callback gets false and null.
 */
package com.brarotia.club.module.setting.viewmodel

internal fun notifyUploadFailed(
    onUploadProgressCallback: ((progress: Int) -> Unit)?,
    onUploadFinished: ((
        success: Boolean,
        idents: List<String>?
    ) -> Unit)?
) {
    reportUploadProgress(onUploadProgressCallback, 1)
    onUploadFinished?.invoke(false, null)
}
