/*
 * Waits one second, then unzips the file at filePath into fileDirPath, but only when path is
 * non-empty.
 */
package com.brarotia.club.module.live.viewmodel

import com.blankj.utilcode.util.ZipUtils
import com.blankj.utilcode.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.onDownloadFinish(
    path: String,
    filePath: String,
    fileDirPath: String
) {
    delay(1000)
    if (path.isNotEmpty()) {
        ZipUtils.unzipFile(FileUtils.getFileByPath(filePath), FileUtils.getFileByPath(fileDirPath))
    }
}
