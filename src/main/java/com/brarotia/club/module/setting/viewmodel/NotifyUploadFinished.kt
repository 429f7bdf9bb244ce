/*
 * Ends an upload: progress goes to 1, then the finish callback gets success and the idents.
 */
package com.brarotia.club.module.setting.viewmodel

internal fun notifyUploadFinished(
    onUploadProgressCallback: ((progress: Int) -> Unit)?,
    onUploadFinished: ((
        success: Boolean,
        idents: List<String>?
    ) -> Unit)?,
    occurError: Boolean,
    idents: List<String>?
) {
    reportUploadProgress(onUploadProgressCallback, 1)
    // Success is the inverse of occurError.
    onUploadFinished?.invoke(!occurError, idents)
}
