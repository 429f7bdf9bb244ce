/*
 * Keeps the draft state of a topic post and publishes it. Picked media arrive through
 * updateSelectedImages, directly or as EventBus UriHolder events, and are held both in the
 * selectedImages list and the selectedImagesData LiveData; mediaTypeData classifies that list by
 * its first entry. createTopicContent uploads each media item in order, collects the returned
 * idents and then creates the topic with the club and label ids. The remaining fetches load artist
 * and label data for the screen, with callbacks invoked on the main thread. The EventBus
 * registration in init lasts until onCleared.
 */
package com.brarotia.club.module.topic.viewmodel

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import artists.TopicApi
import club.almenex.UriHolder
import app.moment.repository.MomentMediaRepository
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.topic.response.ArtistsDataBean
import com.brarotia.club.module.topic.response.CreateTopicContentBean
import com.brarotia.club.module.topic.response.TopicLabelAllBean
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.utils.MimeTypeUtils
import logging.Logger
import com.brarotia.core.mvvm.base.BaseViewModel
import network.isFailure
import network.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PublishTopicViewModel(
    private val topicRepository: TopicApi,
    private val uploadRepository: MomentMediaRepository
) : BaseViewModel() {

    private var requestJob: Job? = null
    private val artistsData = MutableLiveData<ArtistsDataBean>()
    val clubIdData = MutableLiveData<Int>()
    val selectedImages = mutableListOf<Uri>()

    val selectedImagesData = MutableLiveData<List<Uri>>(ArrayList())

    /**
     * Only the first URI decides the type: a path ending in .m4a gives "audio", .jpg or .png
     * anywhere in it gives "image", and .mp4 gives "video". Otherwise the content resolver's MIME
     * type decides, for example "video/mp4" on an extensionless content URI gives "video".
     * Anything unmatched falls back to "image", and an empty list gives null.
     */
    val mediaTypeData: LiveData<String?> = selectedImagesData.map {
        if (it.isNullOrEmpty()) return@map null

        val path = it[0].toString()
        when {
            path.endsWith(".m4a", true) -> "audio"
            path.contains(".jpg", true) || path.contains(".png", true) -> "image"
            path.contains(".mp4", true) -> "video"
            else -> {
                val type = WaClubApp.getContext().contentResolver.getType(it[0]) ?: ""
                when {
                    type.contains("image", true) -> "image"
                    type.contains("video", true) -> "video"
                    else -> "image"
                }
            }
        }
    }

    /**
     * Returns true only when the MIME type contains "video" and both a file descriptor and an
     * input stream can be opened. Both are closed before returning, and any exception counts as
     * not playable.
     */
    fun isPlayableVideo(uri: Uri): Boolean {
        val context = WaClubApp.getContext()
        val mimeType = MimeTypeUtils.getMimeType(context, uri)
        if (mimeType == null || !mimeType.contains("video")) return false
        try {
            val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
            val inputStream = try {
                if (descriptor?.fileDescriptor != null) {
                    context.contentResolver.openInputStream(uri)
                } else null
            } finally {
                descriptor?.close()
            }
            inputStream?.close()
            return inputStream != null
        } catch (e: Exception) {
            return false
        }
    }

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * Appends rather than replaces: with [a] already published, passing [b] yields [a, b]. The
     * list is rebuilt from the LiveData value before appending, and duplicates are kept. A copy is
     * published so observers never hold the mutable list.
     */
    fun updateSelectedImages(selectedImages: List<Uri>) {
        this.selectedImages.clear()
        selectedImagesData.value?.let { this.selectedImages.addAll(it) }
        this.selectedImages.addAll(selectedImages)
        selectedImagesData.value = this.selectedImages.toList()
    }

    /**
     * Runs on the main thread, as setting LiveData.value requires, and adds the single URI carried
     * by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(uriHolder: UriHolder) {
        updateSelectedImages(listOf(uriHolder.uri))
    }

    /**
     * Cancels only the job started by the latest createTopicContent call.
     */
    fun cancelRequest() {
        requestJob?.cancel()
    }

    fun createTopicContent(
        selectImages: List<Uri>?,
        selectLabelItems: List<TopicLabelBean>?,
        content: String,
        onRequestStart: (() -> Unit)?,
        onRequestFinished: ((response: Boolean, result: CreateTopicContentBean?) -> Unit)?,
    ) {
        requestJob = launchOnIO({
            withContext(Dispatchers.Main) {
                onRequestStart?.invoke()
            }

            // 使用 Set.add 自动处理唯一性
            val clubIdSet = mutableSetOf<Int>()
            // Club ids come from the chosen labels when there are any; only with no labels does
            // the screen's clubIdData value supply one.
            val topicIds = mutableListOf<Int>()
            if (!selectLabelItems.isNullOrEmpty()) {
                selectLabelItems.forEach { topic ->
                    topic.clubId?.let { clubIdSet.add(it.toInt()) }
                    topicIds.add(topic.id)
                }
            } else {
                clubIdData.value?.let { clubIdSet.add(it) }
            }
            Logger.debug("clubIds=$clubIdSet, topicIds=$topicIds")

            // contentType ends up as the type of the last uploaded item: 3 when it was a video, 1
            // otherwise, and 0 when there is no media at all.
            val idents = mutableListOf<String>()
            var contentType = 0
            var terminated = false

            // Stops at the first failed upload
            for (uri in selectImages.orEmpty()) {
                // Only paths ending in lowercase ".mp4" take the video branch, and every other URI
                // is sent through uploadMedia.
                if (uri.path?.endsWith(".mp4") == true) {
                    val file = UriUtils.uri2File(uri)
                    val mmr = MediaMetadataRetriever()
                    // A missing metadata value becomes 0. A non-numeric value makes toInt throw,
                    // which ends the job through onError.
                    val (originalWidth, originalHeight, rotation, durationMs) = try {
                        mmr.setDataSource(file.absolutePath)

                        listOf(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION,
                            MediaMetadataRetriever.METADATA_KEY_DURATION
                        ).map { mmr.extractMetadata(it)?.toInt() ?: 0 }
                    } finally {
                        mmr.release()
                    }
                    // Integer division truncates to whole seconds, so 2500 ms becomes 2.
                    val duration = durationMs / 1000

                    val width: Int
                    val height: Int
                    // Rotated videos report their width and height before rotation, so 1920x1080
                    // with rotation 90 is uploaded as width 1080 and height 1920.
                    if (rotation == 90 || rotation == 270) {
                        width = originalHeight
                        height = originalWidth
                    } else {
                        width = originalWidth
                        height = originalHeight
                    }

                    val response = uploadRepository.uploadVideo(uri, duration, width, height)
                    // Uploads run one after another. On the first failure the remaining items are
                    // skipped, and the topic is not created.
                    if (response.isFailure()) {
                        terminated = true
                        break
                    }
                    // video content
                    contentType = 3
                    response.content?.ident?.let(idents::add)
                } else {
                    val response = uploadRepository.uploadMedia(uri, 0.toString())
                    if (response.isFailure()) {
                        terminated = true
                        break
                    }
                    contentType = 1
                    response.content?.ident?.let(idents::add)
                }
            }
            Logger.info("TopicContent type=$contentType")
            if (terminated) {
                withContext(Dispatchers.Main) {
                    onRequestFinished?.invoke(false, null)
                }
                return@launchOnIO
            }
            val response = topicRepository.createTopicContent(
                content,
                idents,
                clubIdSet,
                topicIds,
                contentType
            )

            withContext(Dispatchers.Main) {
                // A failed create shows the server message as a toast, and the callback then
                // receives false together with whatever content the response carried.
                val success = response.isSuccess()
                if (!success) {
                    ToastUtils.showShort(response.msg)
                }
                onRequestFinished?.invoke(success, response.content)
            }
        }, onError = {
            withContext(Dispatchers.Main) {
                onRequestFinished?.invoke(false, null)
            }
        })
    }

    /**
     * On success and on error alike, the callback receives whatever artistsData holds when the
     * main-thread block runs, which may be null.
     */
    fun fetchArtistsData(onRequestFinished: ((artistsDataBean: ArtistsDataBean?) -> Unit)?) {
        launchOnIO({
            val response = topicRepository.fetchArtists(1)
            if (response.isSuccess()) {
                response.content?.let { artistsData.postValue(it) }
            }

            withContext(Dispatchers.Main) {
                onRequestFinished?.invoke(artistsData.value)
            }
        }, onError = {
            Logger.error(it)
            withContext(Dispatchers.Main) {
                onRequestFinished?.invoke(artistsData.value)
            }
        })
    }

    fun fetchTopicLabelsData(onRequestFinished: ((clubId: Int?, topicLabelAllBean: TopicLabelAllBean?) -> Unit)?) {
        launchOnIO({
            // When no club id has been set yet, 0 is sent in its place, together with the fixed
            // arguments 1 and 5.
            val clubId = this@PublishTopicViewModel.clubIdData.value ?: 0
            val response = topicRepository.fetchTopicLabelAll(clubId, 1, 5)
            if (response.isSuccess()) {
                val resultData = response.content

                withContext(Dispatchers.Main) {
                    // The callback receives the raw clubIdData value, which may be null even
                    // though 0 was sent in the request.
                    onRequestFinished?.invoke(clubIdData.value, resultData)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Any failed response or thrown error reports (null, null), so callers cannot
                    // tell those two cases apart.
                    onRequestFinished?.invoke(null, null)
                }
            }
        }, onError = {
            withContext(Dispatchers.Main) {
                onRequestFinished?.invoke(null, null)
            }
        })
    }
}
