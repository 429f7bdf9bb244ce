/*
 * Holds the feedback form and sends it. The fragment writes to and observes content, contact and
 * imageUris, which is republished as a fresh copy of the selectedImages buffer after each change.
 */
package com.brarotia.club.module.feedback

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.moment.repository.MomentMediaRepository
import com.brarotia.core.mvvm.base.BaseViewModel
import feedback.FeedbackRepository
import network.ResponseUtils

class FeedbackViewModel(
    private val repository: FeedbackRepository,
    private val uploader: MomentMediaRepository
) : BaseViewModel() {

    val content = MutableLiveData("")
    val contact = MutableLiveData("")
    val imageUris = MutableLiveData<List<Uri>>(ArrayList())
    private val selectedImages = mutableListOf<Uri>()
    fun clearImages() {
        selectedImages.clear()
        imageUris.value = selectedImages.toList()
    }

    /**
     * Rebuilds the buffer from the published list and then appends, so with [a] shown and [b]
     * picked, imageUris becomes [a, b].
     */
    fun addImages(uris: List<Uri>) {
        selectedImages.clear()
        imageUris.value?.let {
            for (uri in it) {
                selectedImages.add(uri)
            }
        }
        selectedImages.addAll(uris)

        imageUris.value = selectedImages.toList()
    }


    fun createFeedback(onRequestFinish: () -> Unit) {
        launchOnIO({
            val content = content.value
            val contacket = contact.value
            // An empty or null message stops before any upload, and onRequestFinish is not called.
            if (content.isNullOrEmpty()) return@launchOnIO
            val images = imageUris.value
            var picIdent: String? = null
            if (!images.isNullOrEmpty()) {
                // Without content or ident from the upload, picIdent stays null and the feedback
                // is sent without a picture.
                uploader.uploadMedia(images.first(), "0").content?.ident?.let {
                    picIdent = it

                }
            }
            val response = repository.submitFeedback(content, picIdent, contacket)
            if (ResponseUtils.isSuccess(response)) {
                // Called only when ResponseUtils accepts the response.
                onRequestFinish.invoke()
            }
        }, {

        })
    }
}
