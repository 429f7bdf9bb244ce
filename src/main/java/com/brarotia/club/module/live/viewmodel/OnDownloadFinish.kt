package com.brarotia.club.module.live.viewmodel

import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.n_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.onDownloadFinish(
    path: String,
    filePath: String,
    fileDirPath: String
) {
    // Waits one second before acting; an empty path skips the call.
    delay(1000)
    if (path.isNotEmpty()) {
        g0_2.b(n_2.r(filePath), n_2.r(fileDirPath))
    }
}
