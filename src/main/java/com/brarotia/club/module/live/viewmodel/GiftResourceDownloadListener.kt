/*
 * Reacts to a download only when it finishes, launching a call with the file path and this
 * listener's key and label in the view model's scope, so that work is cancelled when the view
 * model is cleared.
 */
package com.brarotia.club.module.live.viewmodel

import androidx.lifecycle.viewModelScope
import com.brarotia.club.utils.FileDownloader
import kotlinx.coroutines.launch

/** 礼物资源下载监听器 */
class GiftResourceDownloadListener(
  private val viewModel: LivePushStreamViewModel,
  private val key: String,
  private val label: String
) : FileDownloader.DownloadListener {
  override fun onStart() = Unit

  override fun onProgress(progress: Int) = Unit

  override fun onFinish(path: String) {
    // This three-argument call cannot resolve to the one-argument callback above, so it does not
    // recurse.
    viewModel.viewModelScope.launch { onFinish(path, key, label) }
  }

  override fun onError(message: String) = Unit
}
