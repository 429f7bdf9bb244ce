/*
 * Switches to the main dispatcher before running the reply error callback, whatever context it is
 * called from.
 */
package com.brarotia.club.module.feed.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun createReplyCommentError(
  onCreateError: () -> Unit,
) {
  withContext(Dispatchers.Main) {
    onCreateError.invoke()
  }
}
