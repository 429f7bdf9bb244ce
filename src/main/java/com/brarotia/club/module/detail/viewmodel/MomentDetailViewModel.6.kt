package com.brarotia.club.module.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import club.ClubRepository
import app.data.MomentRepository
import app.data2.TopicActionRepository
import app.inject.CollectRepository
import club.zendezo.DownloadTaskBean
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.detail.MomentDetailFragmentArgs
import com.brarotia.club.module.detail.bean.MetaDataBean
import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo

/**
 * As ClubActionListener, list rows report taps here by position, and each callback starts its own
 * launchOnIO call with a paired error handler.
 */
class MomentDetailViewModel(
    private val userRepo: UserRepo,
    private val contentRepo: MomentRepository,
    private val commentRepo: CollectRepository,
    private val likeRepo: TopicActionRepository,
    private val clubApi: ClubRepository,
) : BaseViewModel(), ClubActionListener {

    /**
     * onSuccess may receive null instead of a list, so callers must handle a missing page as well
     * as an empty one.
     */
    fun fetchTopicData(
        page: Int,
        param: MomentDetailFragmentArgs,
        onError: () -> Unit,
        onSuccess: (List<TopicItem>?) -> Unit
    ) {
        launchOnIO(
            block = fetchTopicDataUseIntentDataBlock(param, this, page, onSuccess, onError),
            onError = fetchTopicDataUseIntentDataError()
        )
    }

    /**
     * Paging values and ids start at 0 until the caller sets them.
     */
    var pageIndex: Int = 0
    var pageSize: Int = 0
    var contentId: Int = 0
    var imageGroupTitle: String? = null
    var imageGroupPath: String? = null
    var contentType: Int? = null
    /**
     * Only this class can assign clubId, contentCategory, coverUrl, contentType2, commentId and
     * commentPosition, because their setters are private.
     */
    var clubId: Int? = null
        private set
    var duration: Long? = null
    var contentCategory: String? = null
        private set
    var coverUrl: String? = null
        private set
    var contentType2: String? = null
        private set
    /**
     * contentType3 is LiveData so views can observe it, unlike contentType2, which is a plain
     * field.
     */
    val contentType3 = MutableLiveData<String?>()
    var contentMeta: DownloadTaskBean? = null
    var replyCount: Int? = null
    var commentId: Int? = null
        private set
    val contentLive = MutableLiveData<String?>()
    var replyHintLive = MutableLiveData<String?>()
    val shareCount = MutableLiveData<Int?>()
    val likeCount = MutableLiveData<Int?>()
    val commentCountLive = MutableLiveData<Int?>()
    val followLive = MutableLiveData<Int?>()
    val collectLive = MutableLiveData<Int?>()
    val commentTotalLiveData = MutableLiveData<Int?>()
    var artistId: Int = 0
    val childCommentIdLiveData = MutableLiveData<Int?>()
    var commentPosition: Int = 0
        private set

    // Id of the signed-in user, or null when no user info is loaded
    override fun getSelectedIndex(): Int? = userRepo.getUserInfoLiveData().value?.data?.user_info?.id
    val empty = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<Any>>()
    val items2: List<Any> = ArrayList()
    var hasMore = MutableLiveData<Boolean?>()
    var followed = MutableLiveData<Boolean>()
    val emptyLive = MutableLiveData<Boolean>()
    var identData = MutableLiveData<String?>()
    fun getIdentifyUrl(): String = userRepo.getIdentifyUrl()
    val errorMessage = MutableLiveData<String?>()
    val metaData = MutableLiveData<MetaDataBean?>()
    val commentEnabledLive = MutableLiveData<Boolean?>()
    val collectStateLive = MutableLiveData<Boolean?>()
    /**
     * position goes unchanged to the block builder together with this view model, so the block can
     * read and update the LiveData fields.
     */
    override fun onFollowChanged(position: Int) {
        launchOnIO(
            block = likeBlock(position, this),
            onError = likeError()
        )
    }
    override fun onLikeChanged(position: Int) {
        launchOnIO(
            block = deleteBlock(position, this),
            onError = deleteError()
        )
    }
    override fun onShareChanged(position: Int) {
        launchOnIO(
            block = unlikeBlock(position, this),
            onError = unlikeError()
        )
    }
    override fun onCommentChanged(position: Int) {
        launchOnIO(
            block = collectBlock(position, this),
            onError = collectError()
        )
    }
    override fun onCollectChanged(position: Int) {
        launchOnIO(
            block = uncollectBlock(position, this),
            onError = uncollectError()
        )
    }

    /**
     * Not part of ClubActionListener; callers invoke this and unlikeReplyComment directly for
     * comment and reply rows.
     */
    fun unlikeComment(position: Int) {
        launchOnIO(
            block = unlikeCommentBlock(position, this),
            onError = unlikeCommentError()
        )
    }
    fun unlikeReplyComment(position: Int) {
        launchOnIO(
            block = unlikeReplyCommentBlock(position, this),
            onError = unlikeReplyCommentError()
        )
    }
}
