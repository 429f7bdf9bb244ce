package com.brarotia.club.module.setting.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun uploadMediaBlock(
    onUploadProgressCallback: (index: Int) -> Unit,
    onUploadFinished: (isSuccessful: Boolean, fileList: List<String>?) -> Unit
) {
    // The failure is reported on the main dispatcher, and the caller suspends until it returns.
    withContext(Dispatchers.Main) {
        notifyUploadFailed(onUploadProgressCallback, onUploadFinished)
    }
}
