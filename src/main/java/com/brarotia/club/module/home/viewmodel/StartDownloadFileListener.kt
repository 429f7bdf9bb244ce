/*
 * Adapts FileDownloader's listener to a view model. Progress and start events are ignored, while
 * error and success each launch the matching callback on the main dispatcher in the model's
 * viewModelScope.
 */
package com.brarotia.club.module.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.brarotia.club.utils.FileDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartDownloadFileListener(
    private val model: AppUpdateViewModel,
    private val onDownloadFinished: () -> Unit,
    private val onDownloadError: () -> Unit
) : FileDownloader.DownloadListener {
    override fun onProgress(progress: Int) {

    }

    override fun onStart() {

    }

    override fun onError(message: String) {
        // Because this is tied to viewModelScope, the callback does not run once the model is
        // cleared.
        model.viewModelScope.launch(Dispatchers.Main) {
            onDownloadError()
        }
    }

    override fun onSuccess(message: String) {
        model.viewModelScope.launch(Dispatchers.Main) {
            onDownloadFinished()
        }
    }
}
