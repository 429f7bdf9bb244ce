/*
 * Unzips the archive at filePath into fileDirPath on an IO coroutine in the view model's scope
 * once a download succeeds. The start, progress and error callbacks do nothing.
 */
package com.brarotia.club.module.live.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ZipUtils
import com.blankj.utilcode.util.FileUtils
import com.brarotia.club.utils.FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GiftDownloadListener(
    private val viewModel: LivePullStreamViewModel,
    private val filePath: String,
    private val fileDirPath: String,
) : FileDownloader.DownloadListener {
    override fun onStart() {
    }

    override fun onProgress(progress: Int) {
    }

    override fun onSuccess(path: String) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Waits one second first; if viewModelScope is cancelled during this wait, the unzip
            // never runs.
            delay(1000)
            // An empty path counts as failure and skips the ZipUtils.b call.
            val success = path.length > 0
            // Unzips the archive at filePath; the path argument only decides whether this runs.
            if (success) ZipUtils.unzipFile(
                FileUtils.getFileByPath(filePath),
                FileUtils.getFileByPath(fileDirPath)
            )
        }
    }

    override fun onError(message: String) {
    }
}
