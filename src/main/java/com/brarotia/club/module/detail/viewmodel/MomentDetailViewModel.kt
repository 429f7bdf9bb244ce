package com.brarotia.club.module.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import club.zendezo.DownloadTaskBean
import app.data.HomeRepository
import app.data.MomentRepository
import app.data2.CommentRepository
import app.data2.DetailRepository
import app.data2.TopicActionRepository
import app.inject.CollectRepository
import artists.TopicApi
import comment.model.ValueHolder
import club.ClubRepository
import network.ResponseUtils
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.detail.bean.MetaDataBean
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo

class MomentDetailViewModel(
    private val userRepo: UserRepo,
    private val momentRepo: CommentRepository,
    private val contentRepo: MomentRepository,
    private val commentRepo: CollectRepository,
    private val likeRepo: TopicActionRepository,
    private val clubRepo: DetailRepository,
    private val clubApi: ClubRepository,
    private val clubRepo2: HomeRepository,
    replyRepo: TopicApi
) : BaseViewModel(), ClubActionListener {

    val items = MutableLiveData<MutableList<Any>>()
    private val commentCountLive = MutableLiveData<Int>(0)
    private val likeCount = MutableLiveData<Int>(0)
    private val childCommentIdLiveData = MutableLiveData<Int>(0)
    private val contentType3 = MutableLiveData<String>("")
    private val contentLive = MutableLiveData<String>("")
    private var replyHintLive = MutableLiveData<String>()
    private val replyRepo = replyRepo
    private val shareCount = MutableLiveData<Int>(0)

    private val firstPage = 1
    private var pageIndex = 0
    private var pageSize = 0
    private val items2: MutableList<Any> = mutableListOf()
    private var content = ""
    private var commentCharLimit = 1
    private var canLoadMore = true


    private val followLive = MutableLiveData<Int>(0)
    private val collectLive = MutableLiveData<Int>(0)
    val loading = MutableLiveData<Boolean>(false)
    private val commentTotalLiveData = MutableLiveData<Int>(0)
    private val empty = MutableLiveData<Boolean>(false)


    private var followed = MutableLiveData<Boolean>()
    private var emptyLive = MutableLiveData<Boolean>()
    private var identData = MutableLiveData<String>()
    private var totalSize: Int? = null
    private var commentId: String? = null
    private var contentCategory: String? = null
    private var clubId: Int? = null
    private var contentId: Int = 0
    var selectedItem: DownloadTaskBean? = null
    private var contentType: Int? = null
    private var coverUrl: String? = null
    private var mediaPath: String? = null

    private var replyCount: Int? = null


    private var duration: Long? = null

    private val errorMessage = MutableLiveData<String>()
    val metaDataLive = MutableLiveData<MetaDataBean>()
    private var currentState = MutableLiveData<Boolean>()
    private val hasMore = MutableLiveData<Boolean>()


    private var commentPosition = 0

    private var placeholder: Nothing? = null

    /** Holds the parsed moment bean from various types (text, image, video, etc.). */
    private var parsedBean: Any? = null


    private val commentEnabledLive = MutableLiveData<Boolean>()
    private val collectStateLive = MutableLiveData<Boolean>()

    private var commentText = ""
    private var commentMaxLength = 240

    /**
     * Uses setValue, so call only on the main thread. Afterwards hasContent() returns false until
     * likeCount and contentType3 are set again.
     */
    fun resetCounters() {
        likeCount.value = 0
        childCommentIdLiveData.value = 0
        contentType3.value = ""
        contentLive.value = ""
    }


    /**
     * True when any element is a ValueHolder. A null list counts as empty and gives false.
     */
    fun containsAudioItem(): Boolean {
        return items.value.orEmpty().any { it is ValueHolder }
    }


    /**
     * Only roles 1 and 2 pass. Missing user info or a null role yields false.
     */
    override fun isAdminOrOwner(): Boolean {
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.role == 1 ||
                userRepo.getUserInfoLiveData().value?.data?.user_info?.role == 2
    }

    /**
     * Both must hold: a like count of 0, or a null or empty contentType3, gives false.
     */
    fun hasContent(): Boolean =
        likeCount.value != 0 && !contentType3.value.isNullOrEmpty()



    fun fetchMetaData(ident: String?) {

        // A null or empty ident sends no request and leaves metaDataLive unchanged.
        if (ident.isNullOrEmpty()) return

        // The error block is empty, so a thrown failure or an unsuccessful response changes
        // nothing.
        launchOnIO(
            block = {
                val response = clubRepo.getMetaData(ident)

                if (ResponseUtils.isSuccess(response)) {

                    // The size is set before posting so observers reading selectedItem see it. A
                    // null selectedItem skips this, and a missing length becomes 0L.
                    selectedItem?.size = response.content?.contentLength ?: 0L
                    // postValue works from any thread, which this block may run on.
                    metaDataLive.postValue(response.content)

                }
            },
            errorBlock = { }
        )
    }


    /**
     * Every known type replaces parsedBean with a freshly parsed bean, so calling parseMomentId
     * afterwards parses again and overwrites it. Types outside 0..6 return null and keep the
     * previous parsedBean. A bean without clubID also gives null.
     */
    fun parseClubId(content: String?, type: Int): Int? {

        return when (type) {

            0 -> {
                parsedBean = GsonUtils.fromJson(content, MomentPreTextBean::class.java)
                (parsedBean as? MomentPreTextBean)?.clubID
            }

            1 -> {
                parsedBean = GsonUtils.fromJson(content, MomentOneImgBean::class.java)
                (parsedBean as? MomentOneImgBean)?.clubID
            }

            2 -> {
                parsedBean = GsonUtils.fromJson(content, MomentTwoImgBean::class.java)
                (parsedBean as? MomentTwoImgBean)?.clubID
            }

            3 -> {
                parsedBean = GsonUtils.fromJson(content, MomentThreeImgBean::class.java)
                (parsedBean as? MomentThreeImgBean)?.clubID
            }

            4 -> {
                parsedBean = GsonUtils.fromJson(content, MomentFourImgBean::class.java)
                (parsedBean as? MomentFourImgBean)?.clubID
            }

            5 -> {
                parsedBean = GsonUtils.fromJson(content, MomentVideoBean::class.java)
                (parsedBean as? MomentVideoBean)?.clubID
            }

            6 -> {
                parsedBean = GsonUtils.fromJson(content, MomentAudioBean::class.java)
                (parsedBean as? MomentAudioBean)?.clubID
            }

            else -> null
        }
    }



    /**
     * Keyed on the identData string. For example, "0" or "1" gives 100, and "2" or "3" gives
     * replyCount (0 when unset). Any other value, or null, gives 0.
     */
    fun getMaxSize(): Int =
        when (identData.value) {

            "0" -> 100
            "1" -> 100
            "2" -> replyCount ?: 0
            "3" -> replyCount ?: 0
                else -> 0

        }

    /**
     * Uses the same type-to-bean mapping as parseClubId, so both must change together when a type
     * is added.
     */
    fun parseMomentId(content: String?, type: Int): Int? {

        return when (type) {

            0 -> {
                parsedBean = GsonUtils.fromJson(content, MomentPreTextBean::class.java)
                (parsedBean as? MomentPreTextBean)?.momentID
            }

            1 -> {
                parsedBean = GsonUtils.fromJson(content, MomentOneImgBean::class.java)
                (parsedBean as? MomentOneImgBean)?.momentID
            }

            2 -> {
                parsedBean = GsonUtils.fromJson(content, MomentTwoImgBean::class.java)
                (parsedBean as? MomentTwoImgBean)?.momentID
            }

            3 -> {
                parsedBean = GsonUtils.fromJson(content, MomentThreeImgBean::class.java)
                (parsedBean as? MomentThreeImgBean)?.momentID
            }

            4 -> {
                parsedBean = GsonUtils.fromJson(content, MomentFourImgBean::class.java)
                (parsedBean as? MomentFourImgBean)?.momentID
            }

            5 -> {
                parsedBean = GsonUtils.fromJson(content, MomentVideoBean::class.java)
                (parsedBean as? MomentVideoBean)?.momentID
            }

            6 -> {
                parsedBean = GsonUtils.fromJson(content, MomentAudioBean::class.java)
                (parsedBean as? MomentAudioBean)?.momentID
            }

            else -> null
        }
    }

}
