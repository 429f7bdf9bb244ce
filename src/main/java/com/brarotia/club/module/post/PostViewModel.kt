/*
 * Backs a post-composer screen that collects text and media Uris, shows them as a mixed item list,
 * and publishes them either as a chatroom message or as a created or edited moment. Media arrive
 * through setupArguments (remote URLs paired with idents in identMap) or through EventBus
 * UriHolder events, and both paths append through addUris into mediaUris. mediaType is derived
 * from the first Uri of that list and steers item building, button text and the type code sent to
 * the server. The post methods launch an IO job kept in job, upload local media to obtain idents,
 * then call sendMessage, createMoment or editMoment and report back on the main thread, with
 * selectedIndex above zero switching the conversation paths to editing.
 */
package com.brarotia.club.module.post

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.message.MessageRepository
import app.moment.repository.MomentMediaRepository
import club.almenex.UriHolder
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.post.response.MomentPostBean
import com.brarotia.club.module.post.response.UploadMediaBean
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.MimeTypeUtils
import com.brarotia.core.mvvm.base.BaseViewModel
import comment.model.MediaPayload
import comment.model.MenuOption
import comment.model.VideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import network.isSuccess
import app.post.model.PostAddItem as AddMediaItem
import app.post.model.ContentItemModel
import app.post.model.EventHandler
import app.post.model.HomeBannerItem
import app.post.model.PostInputItem as MembershipState
import app.post.model.PageState

/**
 * Registers itself with EventBus in init and unregisters only in onCleared, so the subscription
 * lasts for the whole life of the view model.
 */
class PostViewModel(
    private val repository: MomentMediaRepository,
    private val chatroomRepository: MessageRepository
) : BaseViewModel() {

    val title = MutableLiveData<String>()
    /**
     * Ordered list of selected media. Every change assigns a fresh list, which makes mediaType
     * recompute and lets observers see a new instance.
     */
    val mediaUris: MutableLiveData<List<Uri>?> = MutableLiveData()
    /**
     * Scratch buffer for addUris and removeSelectedItem. Both refill it from mediaUris before
     * editing, so what it holds between calls does not matter.
     */
    private val uriList = mutableListOf<Uri>()
    val text = MutableLiveData("")
    /**
     * Stays -1 until setupArguments runs. Values of zero or below take the create paths, and
     * larger values are sent as the moment id string to updateMoment.
     */
    var selectedIndex = -1
        private set
    /**
     * Maps a remote media URL string to its server ident. It is filled by setupArguments and read
     * when editing, so remote media reuse their ident instead of being uploaded again.
     */
    val identMap = hashMapOf<String, String>()
    /**
     * Starts at -1. hasMedia only treats values above zero as having media, and the value is
     * passed unchanged as the first argument of every sendMessage call.
     */
    var mediaCount = -1

    /**
     * Used only to read audio durations. A new player is created per call after the previous one
     * is released, and onCleared releases the last one.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Looks only at the first Uri, so a mixed list is typed by its first entry. Yields null when
     * the list is null or empty.
     */
    val mediaType: LiveData<String?> =
        mediaUris.map { mediaTypeOf(it) }

    /** 列表展示数据（文本 + 媒体项 + 添加按钮等） */
    val itemsData = MutableLiveData<List<Any>>()
    /**
     * Backing list for itemsData. The rebuild methods mutate it and publish a toList copy, so
     * later changes never alter a value already handed to observers.
     */
    private val items = mutableListOf<Any>()

    /**
     * Holds only the most recently launched coroutine. Each post method, createMoment and
     * editMoment overwrite it, so cancelJob and the join in postConversationPreText act on the
     * latest one.
     */
    private var job: Job? = null

    val buttonText = MutableLiveData<String>()

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Prepares the source synchronously and returns MediaPlayer.duration in milliseconds.
     * Exceptions from setDataSource or prepare are not caught here and reach the caller.
     */
    private fun getAudioDuration(audioPath: String?): Int? {
        mediaPlayer?.release()
        mediaPlayer = null
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setDataSource(audioPath) // 设置音频文件路径
        mediaPlayer?.prepare() // 准备媒体资源
        return mediaPlayer?.duration
    }


    /**
     * 按媒体数量把当前文本与媒体组装成对应的内容模型；没有媒体或超过 16 个时返回 null。
     */
    fun buildContent(): Any? {
        val textContent = text.value ?: ""
        val mediaUrls = mediaUris.value ?: return null
        // Chooses the model by count. For example, 6 Uris give a PageState with the first four
        // images and giftCount 6 - 4 = 2. An empty list falls to else and returns null, as does a
        // null mediaUris.
        return when (mediaUrls.size) {
            1 -> ContentItemModel(textContent, mediaUrls[0])
            2 -> EventHandler(textContent, mediaUrls[0], mediaUrls[1])
            3 -> HomeBannerItem(
                text = textContent,
                image1 = mediaUrls[0],
                image2 = mediaUrls[1],
                image3 = mediaUrls[2]
            )

            in 4..16 -> PageState(
                text = textContent,
                image1 = mediaUrls[0],
                image2 = mediaUrls[1],
                image3 = mediaUrls[2],
                image4 = mediaUrls[3],
                giftCount = mediaUrls.size - 4
            )

            else -> null
        }
    }

    /**
     * Only true once mediaCount has been set to a positive value from outside; the default -1
     * counts as no media.
     */
    private fun hasMedia(): Boolean = mediaCount > 0

    /**
     * Converts mediaType to the code string sent with createMoment and updateMoment. No media
     * (null type) gives "0", so text-only moments use that code.
     */
    private fun mediaTypeCode(): String = when (mediaType.value) {
        "audio" -> "2"
        "image" -> "1"
        "video" -> "3"
        else -> "0"
    }

    /**
     * Separates media already on the server (http or https prefix, any case) from local Uris that
     * still need uploading.
     */
    private fun isHttpUrl(uri: Uri): Boolean {
        val s = uri.toString()
        return s.startsWith("http", ignoreCase = true) || s.startsWith("https", ignoreCase = true)
    }

    /**
     * 从本地 Uri 对应的文件读取视频秒长与宽高（旋转 90/270 度时宽高互换）。
     */
    private fun readVideoSize(uri: Uri): Triple<Int, Int, Int> {
        // Resolves the Uri to a File so the retriever can read it by absolute path.
        val safetyMediaFile = UriUtils.uri2File(uri)
        val mr = MediaMetadataRetriever()
        try {
            // If the source cannot be opened, the retriever is released and the exception is
            // rethrown to the caller.
            mr.setDataSource(safetyMediaFile.absolutePath)
        } catch (e: Exception) {
            mr.release()
            throw e
        }
        // Missing metadata becomes 0. A present but non-numeric value would make toInt throw.
        val w = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        val h = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val rot = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
        // Integer division drops the fraction, for example 12500 ms becomes 12 seconds.
        val durationSec =
            (mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0) / 1000
        mr.release()
        // Swaps dimensions for portrait rotation, for example 1920x1080 at rotation 90 returns
        // (duration, 1080, 1920). Callers pass first, second and third to uploadVideo in that
        // order.
        return if (rot == 90 || rot == 270) {
            Triple(durationSec, h, w)
        } else {
            Triple(durationSec, w, h)
        }
    }


    /**
     * Appends to whatever items already holds instead of clearing it. With media it adds only the
     * add button. Without media it also sets the button to post and puts the text input item
     * first.
     */
    fun refreshItems(){
        if (hasMedia()) {
            items.addAll(listOf(AddMediaItem()))
            itemsData.value = items.toList()
        } else {
            buttonText.value = StringUtils.getString(R.string.post)
            items.addAll(listOf(MembershipState(text.value ?: ""), AddMediaItem()))
            itemsData.value = items.toList()
        }
    }

    /**
     * For images only the first Uri equal to the payload's uri is removed, and an item that is not
     * a MediaPayload is ignored. For any other type the whole media list is emptied, which makes
     * mediaType null.
     */
    fun removeSelectedItem(item: Any?) {
        if (mediaType.value == "image") {
            val data = item as? MediaPayload ?: return
            uriList.clear()
            mediaUris.value?.forEach {
                uriList.add(it)
            }
            val matchTwo = uriList.find { it == data.uri }
            if (matchTwo != null) {
                uriList.remove(matchTwo)
            }
            mediaUris.value = uriList.toList()
        } else {
            uriList.clear()
            mediaUris.value = uriList.toList()
        }
    }

    // 添加所有媒体项
    private fun addMediaItems() {
        // Items are added in the same order as mediaUris. A null or unknown type adds nothing.
        mediaUris.value.orEmpty().forEach { uri ->
            when (mediaType.value) {
                "audio" -> {
                    val url = uri.toString()
                    // Prefers the local file path and falls back to the Uri string, for example a
                    // remote URL. If no duration comes back, the audio item is skipped, and
                    // duration / 1000 turns milliseconds into whole seconds.
                    getAudioDuration(UriUtils.uri2File(uri)?.absolutePath ?: url)?.let { duration ->
                        items.add(
                            MenuOption(
                                true,
                                url,
                                duration / 1000,
                                null,
                            )
                        )
                    }
                }

                "image" -> {
                    items.add(MediaPayload(true, uri, null, null, null))
                }

                "video" -> {
                    items.add(VideoItem(true, uri.toString(), null, "", "", null))
                }
            }
        }
    }

    /**
     * When media are present no add button is appended. Only a null or unknown type shows the add
     * button alone.
     */
    fun rebuildItems() {
        items.clear()
        addMediaItems()
        when (mediaType.value) {
            "audio", "image", "video" -> {
                itemsData.value = items.toList()
            }

            else -> {
                items.add(AddMediaItem())
                itemsData.value = items.toList()
            }
        }
    }

    /**
     * Puts the text item first and then the media items.
     */
    fun rebuildItemsWithText(){
        items.clear()
        items.add(MembershipState(text.value ?: ""))
        addMediaItems()
        when(mediaType.value){
            "audio", "video" ->{
                itemsData.value = items.toList()
            }
            "image" -> {
                val currentUris = mediaUris.value
                // Keeps adding pictures possible below the 16 cap that buildContent also uses. For
                // example, 15 images still show the add button, but 16 do not.
                if (currentUris != null && currentUris.size < 16) {
                    items.add(AddMediaItem())
                }
                itemsData.value = items.toList()
            }

            else -> {
                items.add(AddMediaItem())
                itemsData.value = items.toList()
            }
        }
    }

    /**
     * map is used only to loop, so the value is set once per Uri with the same result. When
     * mediaUris is null or empty the button text is left unchanged. Images get next and every
     * other type gets post.
     */
    fun updateButtonText()  {
        mediaUris.value?.map {
            buttonText.value = when (mediaType.value) {
                "image" -> {
                    StringUtils.getString(R.string.next)
                }
                else -> {
                    StringUtils.getString(R.string.post)
                }
            }
        }
    }

    /**
     * When count is zero, addUris still runs with an empty list, so mediaUris becomes a non-null
     * copy of its current contents. When count is not zero, both arrays must be non-empty and the
     * same size, or the method returns before touching mediaUris. Two URLs with two idents add two
     * identMap entries and append two Uris.
     */
    fun setupArguments(index: Int, content: String?, count: Int, uriRemoteList: Array<String>?, identList: Array<String>?){
        selectedIndex = index
        text.value = content?: ""
        val tempUriList = mutableListOf<Uri>()
        if (count != 0) {
            if (!identList.isNullOrEmpty() && !uriRemoteList.isNullOrEmpty() && identList.size == uriRemoteList.size){
                uriRemoteList.forEachIndexed { identIndex, s ->
                    tempUriList.add(s.toUri())
                    identMap[s] = identList[identIndex]
                }
            }
            else {
                return
            }
        }
        addUris(tempUriList)
    }

    /**
     * Unregistering here ends the EventBus subscription started in init, and the player is
     * released before the base class clears.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        mediaPlayer?.release()
        mediaPlayer = null
        super.onCleared()
    }

    /**
     * Returns false when the MIME type is missing or has no "video" in it. Otherwise the Uri must
     * open both as a read-only file descriptor and as an input stream, and any exception counts as
     * invalid.
     */
    fun isValidVideo(uri: Uri): Boolean {
        val mContext = WaClubApp.instance
        val mime = MimeTypeUtils.getMimeType(mContext, uri)
        val isVideo = mime?.contains("video") ?: return false
        if (!isVideo) {
            return false
        }
        return try {
            // Open a specific media item using ParcelFileDescriptor.
            val resolver = mContext.contentResolver

            val readOnlyMode = "r"
            // use closes the descriptor and the stream on every exit, including the early return
            // when the descriptor is null.
            resolver.openFileDescriptor(uri, readOnlyMode).use { pfd ->
                val options = pfd?.fileDescriptor ?: return false
                var opened = false
                options.let {
                    resolver.openInputStream(uri).use { stream ->
                        if (stream != null) {
                            opened = true
                        }
                    }
                }
                return opened
            }

        } catch (e: Exception) {
            false
        }
    }

    /**
     * 调用接口创建动态
     * */
    private fun createMoment(
        content: String,
        identList: List<String>,
        onCreateSucceed: () -> Unit,
        onCreateFailed: () -> Unit
    ) {
        // Runs as its own job and overwrites job, so a caller that later joins job waits for this
        // request. Results are reported on the main thread. The trailing lambda also calls
        // onCreateFailed, and a missing content id is tracked as 0.
        job = launchOnIO({
            val mediaType = mediaTypeCode()
            val requestResult = repository.createMoment(content, mediaType, identList)
            if (requestResult.isSuccess()) {
                AppHelper.trackEvent(
                    "PublishContent",
                    mapOf(
                        "content_type" to (AppHelper.typeNameForKey(mediaType) ?: ""),
                        "content_id" to (requestResult.content?.id ?: 0)
                    )
                )
                withContext(Dispatchers.Main) { onCreateSucceed() }
            } else {
                withContext(Dispatchers.Main) { onCreateFailed() }
            }
        }, {
            onCreateFailed()
        })
    }

    /**
     * 调用接口编辑已发送的动态
     * */
    private fun editMoment(
        content: String,
        identList: List<String>,
        onEditSucceed: () -> Unit,
        onEditFiled: () -> Unit
    ) {
        // Sends selectedIndex as the moment id. Success and failure both return on the main
        // thread, and the trailing lambda also reports failure.
        job = launchOnIO({
            val mediaType = mediaTypeCode()
            val requestResult = repository.updateMoment(selectedIndex.toString(), content, mediaType, identList)
            if (requestResult.isSuccess()) {
                withContext(Dispatchers.Main) { onEditSucceed() }
            } else {
                withContext(Dispatchers.Main) { onEditFiled() }
            }
        }, {
            onEditFiled()
        })
    }

    /**
     * 将音频提交到 chatroom（先上传音频拿 [UploadMediaBean.ident]，再发送到 chatroom）。
     */
    fun postChatroomAudio(onPostStart: () -> Unit, onPostFinished: () -> Unit) {
        // Calls onPostStart on the main thread, then onPostFinished after sending, including when
        // sendChatroomAudio returns early. The trailing lambda also calls onPostFinished.
        job = launchOnIO({
            withContext(Dispatchers.Main) { onPostStart() }
            sendChatroomAudio()
            withContext(Dispatchers.Main) { onPostFinished() }
        }, {
            onPostFinished()
        })
    }

    private suspend fun sendChatroomAudio() {
        // Only the first Uri is sent. With no media, the method returns without uploading.
        val audioUri = mediaUris.value?.firstOrNull() ?: return
        val uploadResponse = repository.uploadMedia(audioUri, "1")
        // A failed upload skips sendMessage. onPostFinished runs from the wrapper either way.
        if (!uploadResponse.isSuccess()) {
            return
        }
        val identList = mutableListOf<String>()
        uploadResponse.content?.ident?.let { identList.add(it) }
        // An upload that succeeds without an ident still sends a message, with an empty ident.
        val ident = if (identList.isNotEmpty()) identList.first() else ""
        // The second argument is 2 for audio, 1 for images and 3 for video across the chatroom
        // senders.
        chatroomRepository.sendMessage(mediaCount, 2, ident = ident)
    }

    /**
     * 将图片提交到 chatroom（先上传图片拿 [UploadMediaBean.ident]，再发送到 chatroom）。
     */
    fun postChatroomImage(onPostStart: () -> Unit, onPostFinished: () -> Unit) {
        // Unlike the audio and video variants, onPostFinished is called inside sendChatroomImages,
        // so its early return on an empty list ends without that callback.
        job = launchOnIO({
            withContext(Dispatchers.Main) { onPostStart() }
            sendChatroomImages(onPostFinished)
        }, {
            onPostFinished()
        })
    }

    /**
     * 逐张上传图片，取第一个 ident 发送到 chatroom。
     */
    private suspend fun sendChatroomImages(onPostFinished: () -> Unit) {
        val imageUri = mediaUris.value
        if (imageUri.isNullOrEmpty()) return
        val identList = mutableListOf<String>()
        // Uploads one image after another and skips failures. Only the first ident is sent, so if
        // the first of three uploads fails, the second image's ident is used.
        imageUri.forEach {
            val uploadResponse = repository.uploadMedia(it, "0")
            if (uploadResponse.isSuccess()) {
                uploadResponse.content?.ident?.let { ident -> identList.add(ident) }
            }
        }
        val ident = if (identList.isNotEmpty()) identList.first() else ""
        chatroomRepository.sendMessage(mediaCount, 1, ident = ident)
        withContext(Dispatchers.Main) { onPostFinished() }
    }

    /**
     * 将视频提交到 chatroom（先上传视频拿 ident，再发送到 chatroom）。
     */
    fun postChatroomVideo(onPostStart: () -> Unit, onPostFinished: () -> Unit) {
        job = launchOnIO({
            withContext(Dispatchers.Main) { onPostStart() }
            sendChatroomVideo()
            withContext(Dispatchers.Main) { onPostFinished() }
        }, {
            onPostFinished()
        })
    }

    private suspend fun sendChatroomVideo() {
        val videoUri = mediaUris.value?.firstOrNull() ?: return
        // Dimensions and duration come from the local file before upload. A read failure throws
        // out of this method before uploadVideo is called.
        val videoSize = readVideoSize(videoUri)
        val uploadResponse = repository.uploadVideo(videoUri, videoSize.first, videoSize.second, videoSize.third)
        if (!uploadResponse.isSuccess()) {
            return
        }
        val identList = mutableListOf<String>()
        uploadResponse.content?.ident?.let { identList.add(it) }
        val ident = if (identList.isNotEmpty()) identList.first() else ""
        chatroomRepository.sendMessage(mediaCount, 3, ident = ident)
    }

    /**
     * 将音频提交到 conversation：新建（无 index）时先上传获取 ident 再发 moment；
     * 编辑时：远程 URL 直接使用已有 ident 编辑，本地 URI 先上传再编辑。
     * */
    fun postConversationAudio(onPostStart: () -> Unit, onPostFinished: () -> Unit) {
        // createMoment and editMoment start their own jobs, so this onPostFinished runs right
        // after sendConversationAudio returns, and their callbacks call it again later.
        job = launchOnIO({
            withContext(Dispatchers.Main) { onPostStart() }
            sendConversationAudio(onPostFinished)
            withContext(Dispatchers.Main) { onPostFinished() }
        }, {
            onPostFinished()
        })
    }

    private suspend fun sendConversationAudio(onPostFinished: () -> Unit) {
        val audioUri = mediaUris.value?.firstOrNull() ?: return
        // Zero or -1 means a new moment. A failed upload makes no create call and leaves reporting
        // to the wrapper.
        if (selectedIndex <= 0) {
            val uploadResponse = repository.uploadMedia(audioUri, "1")
            if (uploadResponse.isSuccess()) {
                val identList = mutableListOf<String>()
                uploadResponse.content?.ident?.let { identList.add(it) }
                createMoment(
                    text.value ?: "",
                    identList,
                    { onPostFinished() },
                    { onPostFinished() }
                )
            }
        } else {
            // Remote audio reuses the ident from identMap. If the URL has no entry, the edit is
            // sent with an empty ident list.
            if (isHttpUrl(audioUri)) {
                val identList = mutableListOf<String>()
                identMap[audioUri.toString()]?.let { identList.add(it) }
                editMoment(
                    text.value ?: "",
                    identList,
                    { onPostFinished() },
                    { onPostFinished() }
                )
            } else {
                val uploadResponse = repository.uploadMedia(audioUri, "1")
                if (uploadResponse.isSuccess()) {
                    val identList = mutableListOf<String>()
                    uploadResponse.content?.ident?.let { identList.add(it) }
                    editMoment(
                        text.value ?: "",
                        identList,
                        { onPostFinished() },
                        { onPostFinished() }
                    )
                }
            }
        }
    }

    /**
     * 将图片提交到 conversation：新建（无 index）时先上传图片获取 ident 再发 moment；
     * 编辑时：远程 URL 直接使用已有 ident（不重传），本地 URI 先上传再编辑。
     * */
    fun postConversationImages(onPostStart: () -> Unit, onPostFinished: () -> Unit) {
        // Completion is reported only through the createMoment or editMoment callbacks or the
        // trailing lambda. An empty media list returns with no finish callback.
        job = launchOnIO({
            withContext(Dispatchers.Main) { onPostStart() }
            sendConversationImages(onPostFinished)
        }, {
            onPostFinished()
        })
    }

    private suspend fun sendConversationImages(onPostFinished: () -> Unit) {
        val imageUris = mediaUris.value
        if (imageUris.isNullOrEmpty()) return
        val content = text.value ?: ""
        val identList = mutableListOf<String>()
        // Failed uploads are dropped, so the moment is created with the idents that did succeed,
        // which may be none.
        if (selectedIndex <= 0) {
            imageUris.forEach { uri ->
                val uploadResponse = repository.uploadMedia(uri, "0")
                if (uploadResponse.isSuccess()) {
                    uploadResponse.content?.ident?.let { identList.add(it) }
                }
            }
            createMoment(
                content,
                identList,
                { onPostFinished() },
                { onPostFinished() }
            )
        } else {
            // Keeps mediaUris order while mixing sources. For example, [remote A, local B] gives
            // [identMap[A], uploaded ident of B].
            imageUris.forEach { uri ->
                if (!isHttpUrl(uri)) {
                    val uploadResponse = repository.uploadMedia(uri, "0")
                    if (uploadResponse.isSuccess()) {
                        uploadResponse.content?.ident?.let { identList.add(it) }
                    }
                } else {
                    identMap[uri.toString()]?.let { identList.add(it) }
                }
            }
            editMoment(
                content,
                identList,
                { onPostFinished() },
                { onPostFinished() }
            )
        }
    }

    /**
     * 提交 conversation 视频：无 index 时先 uploadVideo 取 ident 再 createMoment；
     * 编辑时：远程 URL 直接使用已有 ident 编辑，本地 URI 先 uploadVideo 再编辑。
     */
    fun postConversationVideo(onPostStart: () -> Unit, onPostFinished: () -> Unit) {
        // Same flow as postConversationAudio. The wrapper calls onPostFinished once
        // sendConversationVideo returns, and the request callbacks call it again.
        job = launchOnIO({
            withContext(Dispatchers.Main) { onPostStart() }
            sendConversationVideo(onPostFinished)
            withContext(Dispatchers.Main) { onPostFinished() }
        }, {
            onPostFinished()
        })
    }

    /**
     * Text-only post with an empty ident list, and selectedIndex above zero chooses edit.
     */
    fun postConversationPreText(onPostStart: () -> Unit, onPostFinished: () -> Unit) {
        job = launchOnIO({
            withContext(Dispatchers.Main) { onPostStart() }
            val identList = mutableListOf<String>()
            val pureText = text.value ?: ""
            if (selectedIndex > 0) {
                editMoment(
                    pureText,
                    identList,
                    { onPostFinished() },
                    { onPostFinished() }
                )
            } else {
                createMoment(
                    pureText,
                    identList,
                    { onPostFinished() },
                    { onPostFinished() }
                )
            }
            // This waits for the create or edit request to finish before reporting.
            job?.join()
            withContext(Dispatchers.Main) { onPostFinished() }
        }, {
            onPostFinished()
        })
    }

    /**
     * Same branching as sendConversationAudio, but local video is first measured with
     * readVideoSize and sent through uploadVideo.
     */
    private suspend fun sendConversationVideo(onPostFinished: () -> Unit) {
        val videoUri = mediaUris.value?.firstOrNull() ?: return
        if (selectedIndex <= 0) {
            val videoSize = readVideoSize(videoUri)
            val uploadResponse = repository.uploadVideo(videoUri, videoSize.first, videoSize.second, videoSize.third)
            if (uploadResponse.isSuccess()) {
                val identList = mutableListOf<String>()
                uploadResponse.content?.ident?.let { identList.add(it) }
                createMoment(
                    text.value ?: "",
                    identList,
                    { onPostFinished() },
                    { onPostFinished() }
                )
            }
        } else {
            if (isHttpUrl(videoUri)) {
                val identList = mutableListOf<String>()
                identMap[videoUri.toString()]?.let { identList.add(it) }
                editMoment(
                    text.value ?: "",
                    identList,
                    { onPostFinished() },
                    { onPostFinished() }
                )
            } else {
                val videoSize = readVideoSize(videoUri)
                val uploadResponse = repository.uploadVideo(videoUri, videoSize.first, videoSize.second, videoSize.third)
                if (uploadResponse.isSuccess()) {
                    val identList = mutableListOf<String>()
                    uploadResponse.content?.ident?.let { identList.add(it) }
                    editMoment(
                        text.value ?: "",
                        identList,
                        { onPostFinished() },
                        { onPostFinished() }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Classifies by the first Uri string before asking the resolver. An ".m4a" suffix means
         * audio, ".jpg" or ".png" anywhere means image, and ".mp4" means video. A path with both
         * ".png" and ".mp4" is therefore an image.
         */
        private fun mediaTypeOf(list: List<Uri>?): String? {
            if (list.isNullOrEmpty()) return null

            // 1. 文件后缀
            val uriPath = list[0].toString()
            if (uriPath.endsWith(".m4a", true)) return "audio"

            if (uriPath.contains(".jpg", true) || uriPath.contains(".png", true)) {
                return "image"
            }
            if (uriPath.contains(".mp4", true)) {
                return "video"
            }
            // 2. 通过 ContentResolver 的 MIME 类型判断
            val contentResolver = WaClubApp.instance.contentResolver
            // For content Uris without an extension, the MIME type decides, for example video/mp4
            // gives video. A missing type becomes an empty string and ends in the image default.
            val fallBack = contentResolver.getType(list[0]) ?: ""
            if (fallBack.contains("image", true)) {
                return "image"
            }
            if (fallBack.contains("video", true)) {
                return "video"
            }
            return "image"
        }

    }

    /**
     * Delivered on the main thread, which assigning MutableLiveData.value inside addUris requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UriHolder) {
        addUris(listOf(event.uri))
    }

    /**
     * Cancels only the job stored last. Earlier jobs that have since been overwritten keep
     * running.
     */
    fun cancelJob() {
        job?.cancel()
    }

    /**
     * Appends after the existing Uris without removing duplicates. The result is published as a
     * new list so mediaType and observers update.
     */
    fun addUris(newUri: List<Uri>) {
        uriList.clear()
        mediaUris.value?.forEach {
            uriList.add(it)
        }
        uriList.addAll(newUri)
        mediaUris.value = uriList.toList()
    }
}
