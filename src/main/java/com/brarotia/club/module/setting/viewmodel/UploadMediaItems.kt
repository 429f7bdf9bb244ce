/*
 * Uploads the given uris through the view model's mediaUploader and reports progress and results
 * through two optional callbacks. Progress 0 is sent on the main dispatcher before any upload. The
 * uploads themselves run in the caller's coroutine context. Afterwards, notifyUploadFinished runs
 * on Main, setting progress to 1 and passing the collected idents to the finish callback.
 */
package com.brarotia.club.module.setting.viewmodel

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils

internal suspend fun SocialMessagesViewModel.uploadMediaItems(
    mediaType: String,
    uris: List<Uri>,
    onUploadProgressCallback: ((
        progress: Int
    ) -> Unit)?,
    onUploadFinished: ((
        success: Boolean,
        idents: List<String>?
    ) -> Unit)?
) {
    withContext(Dispatchers.Main) {
        reportUploadProgress(onUploadProgressCallback, 0)
    }
    // Idents are kept in uri order; after a failure, the ones gathered so far are still passed on,
    // with success false.
    val idents: MutableList<String> = arrayListOf()
    var occurError = false
    // Type "0" uploads every uri; any other type uploads only the first one as "1".
    when (mediaType) {
        "0" -> {
            for (uri in uris) {
                val uploadResponse = mediaUploader
                    .uploadMedia(uri, mediaType)
                // The loop stops at the first failed upload, so with three uris where the second
                // fails, only the first ident is kept.
                if (ResponseUtils.isError(uploadResponse)) {
                    occurError = true
                    break
                } else {
                    val uploadedIdent = uploadResponse.content?.ident
                    // A success without an ident sets occurError and stops the loop.
                    if (uploadedIdent != null) {
                        idents.add(uploadedIdent)
                    } else {
                        occurError = true
                        break
                    }
                }
            }
        }

        else -> {
            // Requires at least one uri, since an empty list throws here; any later uris are not
            // uploaded.
            val firstUri = uris[0]
            val uploadResponse = mediaUploader
                .uploadMedia(firstUri, "1")
            if (ResponseUtils.isSuccess(uploadResponse)) {
                val uploadedIdent = uploadResponse.content?.ident
                if (uploadedIdent != null) {
                    idents.add(uploadedIdent)
                } else {
                    occurError = true
                }
            } else {
                occurError = true
            }
        }
    }
    withContext(Dispatchers.Main) {
        notifyUploadFinished(
            onUploadProgressCallback,
            onUploadFinished,
            occurError,
            idents
        )
    }
}
