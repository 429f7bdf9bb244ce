/*
 * Backs a topic-creation form: the view fills topicName, topicDescription and selectedImages, then
 * createTopic uploads the first image and sends one create request with the ids of the passed
 * items. fetchChannels loads data for the form. Each callback runs on the main dispatcher, whether
 * the request succeeds, fails or throws.
 */
package com.brarotia.club.module.topic.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import artists.TopicApi
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.module.topic.response.ArtistsDataBean
import com.brarotia.club.module.topic.response.ArtistsItem
import com.brarotia.core.mvvm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.moment.repository.MomentMediaRepository
import network.ResponseUtils

class CreateTopicViewModel(
    private val topicApi: TopicApi,
    private val mediaUploader: MomentMediaRepository
) : BaseViewModel() {

    val selectedImages = MutableLiveData<List<Uri>>(mutableListOf())
    val topicName = MutableLiveData<String>()
    val topicDescription = MutableLiveData<String>()
    /**
     * Working buffer for addImages and clearImages; selectedImages only ever receives a copy made
     * with toList, so later edits to this list do not reach observers.
     */
    private val imageUris = mutableListOf<Uri>()

    fun clearImages() {
        imageUris.clear()
        selectedImages.value = imageUris.toList()
    }

    fun addImages(newImages: List<Uri>) {
        // Rebuilds from the value currently shown, not from the buffer. For example, two shown
        // images plus one new one gives three. Duplicates are kept.
        imageUris.clear()
        selectedImages.value?.forEach {
            imageUris.add(it)
        }
        imageUris.addAll(newImages)
        selectedImages.value = imageUris.toList()
    }

    fun createTopic(
        interestList: List<ArtistsItem>,
        onRequestFinish: (Boolean, String) -> Unit
    ) {
        launchOnIO({
            // Stays null when no image is selected or the upload returns no ident; it is then sent
            // as an empty string.
            var topicPicture: String? = null
            // Only the first selected image is uploaded as the topic picture
            selectedImages.value?.takeIf { it.isNotEmpty() }?.let { selectedImages ->
                mediaUploader.uploadMedia(selectedImages[0], "0").content?.ident?.let { topicPicture = it }
            }
            Logger.logf("createTopicParams:name=%s, desc=%s, picture=%s, channels=%s", "${topicName.value}", "${topicDescription.value}", topicPicture, interestList.toString())
            val checkedInterestIds = mutableListOf<Int>().apply {
                interestList.forEach { item ->
                    add(item.id)
                }
            }
            // A missing name, description or picture is sent as an empty string.
            val response = topicApi.createTopic(topicName.value ?: "", topicDescription.value ?: "", topicPicture ?: "", checkedInterestIds)
            withContext(Dispatchers.Main) {
                val bSuccess = ResponseUtils.isSuccess(response)
                // On failure the message is both shown as a toast and passed to the caller, as an
                // empty string if null.
                if (!bSuccess) ToastUtils.showShort(response.msg)
                onRequestFinish(bSuccess, response.msg ?: "")
            }
        }, {
            // An exception is reported as a failure with a fixed message.
            withContext(Dispatchers.Main) {
                onRequestFinish(false, "create exception")
            }
        })
    }

    fun fetchChannels(onRequestFinish: (ArtistsDataBean?) -> Unit) {
        launchOnIO({
            val response = topicApi.fetchArtists(1)
            // A failed response yields null, just like an exception, so the caller cannot tell the
            // two apart.
            val data = if (ResponseUtils.isSuccess(response)) {
                response.content
            } else null
            withContext(Dispatchers.Main) {
                onRequestFinish(data)
            }
        }, {
            withContext(Dispatchers.Main) {
                onRequestFinish(null)
            }
        })
    }
}
