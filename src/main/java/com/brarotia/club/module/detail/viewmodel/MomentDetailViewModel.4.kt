package com.brarotia.club.module.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import apiresult.isSuccess
import club.ClubRepository
import com.blankj.utilcode.util.TimeUtils
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.detail.bean.DetailUserHeaderBean
import com.brarotia.club.module.home.response.Video
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import app.data2.DetailRepository
import app.data2.TopicActionRepository
import detailitem.AudioItem
import comment.model.MediaPayload
import comment.model.TextItem
import detailitem.TopicHeaderItem
import comment.model.VideoItem
import dimension.dpToPx
import club.zendezo.DownloadTaskBean
import imageurl.buildResizedUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.MomentRepository

/**
 * Owns moment-detail screen state and the repositories it needs.
 */
class MomentDetailViewModel : BaseViewModel(), ClubActionListener {

    /**
     * These lateinit fields must be assigned before any fetch runs; reading one unassigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userRepo: UserRepo
    private lateinit var contentRepo: MomentRepository
    private lateinit var likeRepo: TopicActionRepository
    private lateinit var clubRepo: DetailRepository
    private lateinit var clubApi: ClubRepository
    /** Detail-screen items: user header, text body, media bodies, and topic header. */
    lateinit var items2: MutableList<Any>

    private lateinit var commentCountLive: MutableLiveData<Int>
    private lateinit var childCommentIdLiveData: MutableLiveData<Int>
    /**
     * Holds the moment id after a successful fetchMomentData and is the key for
     * fetchRecommendCommentData; it stays 0 until then.
     */
    var commentPosition: Int = 0
    private var contentType: Int? = null
    private var contentType2: String? = null
    lateinit var contentType3: MutableLiveData<String>
    /**
     * This default of 240 matches the fallback used when the club status has no limit.
     */
    private var commentCharLimit: Int = 240

    private lateinit var emptyLive: MutableLiveData<Boolean>
    private lateinit var blocked: MutableLiveData<Boolean>

    /**
     * Loads one moment and rebuilds items2 from it. A non-success result calls onContentDeleted or
     * onNeedCheckPermission. A thrown error calls no callback and resets list and paging state
     * instead. onRequestSucceed runs only after items2 is rebuilt.
     */
    fun fetchMomentData(momentID: Int, onRequestSucceed: () -> Unit, onNeedCheckPermission: () -> Unit, onContentDeleted: () -> Unit) {
        launchOnIO(
            block = {
                val detailJson = clubRepo.getMomentDetail(momentID)
                if (!detailJson.isSuccess()) {
                    // Callbacks are switched to the main thread because they run UI work.
                    withContext(Dispatchers.Main) {
                        // Result code 2233 is the only one routed to onContentDeleted; every other
                        // non-success code goes to onNeedCheckPermission.
                        if (detailJson.code == 2233) {
                            onContentDeleted.invoke()
                        } else {
                            onNeedCheckPermission.invoke()
                        }
                    }
                    // Returns before commentPosition and the other fields are written, so a failed
                    // load leaves the previous values in place.
                    return@launchOnIO
                }
                commentPosition = momentID
                clubInfoPosition = 0
                run {
                    // These fields are filled before the type branch, with null-safe reads, so
                    // they are set even for a text-only moment.
                    val detailData = detailJson.content
                    momentIdLive = detailData?.create_time
                    setUserId(detailData?.user?.id)
                    setUserName(detailData?.user?.name)
                    _commentId = detailData?.club?.club_info?.id
                    _comment = detailData?.club?.club_info?.name ?: ""
                    // Falls back to 240 when the club gives no limit, the same value
                    // commentCharLimit starts with.
                    _pageNumber = detailData?.club?.club_status?.comment_char_nums_limit ?: 240
                }

                withContext(Dispatchers.Main) {
                    // The list is cleared on the main thread before any branch runs, so a stale
                    // list is never shown once rebuilding starts.
                    items2.clear()
                }
                val detailData = detailJson.content
                if (detailData?.video != null) {
                    // Branch order decides the layout. Video wins over pictures, and pictures win
                    // over audio, so a moment carrying several kinds is shown as the first match
                    // only. The posted code is "3" video, "1" pictures, "2" audio, "0" anything
                    // else.
                    contentType3.postValue("3")

                    val videoId = detailData.video?.url ?: ""
                    // Falls back to 0 when no user info has been loaded yet.
                    val userId = userRepo.getUserInfoLiveData().value?.data?.user_info?.id ?: 0
                    val avatarUrl = detailData.thumbnail?.url_pattern ?: ""
                    // The download thumbnail is resized to a fixed 120 by 68 dp box, not the
                    // video's own size.
                    val videoThumbnail = avatarUrl.buildResizedUrl(dpToPx(120), dpToPx(68))
                    // Name and creation time joined by one space, with the time in "yyyy-MM-dd
                    // HH:mm" format.
                    val userName = detailData.user?.name + " " +
                            TimeUtils.millis2String(detailData.create_time, "yyyy-MM-dd HH:mm")
                    val sectionName = detailData.club?.club_info?.name ?: ""
                    val contentId = momentID.toString()
                    val pk = detailData.user?.id?.toString()

                    // Built from the same response as the rows, with a fixed source label and the
                    // moment id as a string.
                    downloadTaskBean = DownloadTaskBean(
                        videoId,
                        userId,
                        videoThumbnail,
                        userName,
                        clubName = sectionName,
                        source = "时光",
                        momentId = contentId,
                        authorId = pk
                    )

                    momentTextLive.postValue(detailData.video?.ident)
                    // Each branch clears again and then appends in a fixed order: user header,
                    // optional text, media, topic header.
                    items2.clear()  //先清除原数据

                    // content_type is the same number as the string posted to contentType3 in this
                    // branch.
                    items2.add(
                        DetailUserHeaderBean(
                            avatar_url = detailData.user.avatar.url_pattern.buildResizedUrl(250, 250),
                            user_name = detailData.user.name,
                            create_time = detailData.create_time,
                            text = detailData.text,
                            content_type = "3".toInt(),
                            pics = listOf(detailData.video.url),
                            idents = listOf(detailData.video.ident),
                            user_id = detailData.user.id,
                            role = detailData.user.role,
                            support_color_background_url = detailData.user.club_info_ex
                                ?.support_color_background
                                ?.url_pattern.orEmpty().buildResizedUrl(dpToPx(32), dpToPx(32)),
                            artist_club_sign = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.url_pattern.orEmpty().buildResizedUrl(
                                    detailData.user.club_info_ex
                                        ?.artist_club_sign
                                        ?.original_width ?: 0,
                                    detailData.user.club_info_ex
                                        ?.artist_club_sign
                                        ?.original_height ?: 0
                                ),
                            artist_club_sign_original_width = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.original_width ?: 0,
                            artist_club_sign_original_height = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.original_height ?: 0,
                            vClubUrl = detailData.club.club_info.v.url_pattern.buildResizedUrl(detailData.club.club_info.v.original_width, detailData.club.club_info.v.original_height),
                            v_club = detailData.club.club_info.is_group ?: false,
                            club_name = detailData.club.club_info.name,
                            moment_id = detailData.id,
                            collected_by_me = detailData.collected_by_me,
                            collectCount = 0,
                            liked_by_me = detailData.liked_by_me,
                            likeCount = detailData.info.n_likes,
                            club_id = detailData.club.club_info.id,
                            subscribed = detailData.club.membership_status.subscribed,
                            user_badges = detailData.user.badges?.map { it.icon } ?: ArrayList(),
                            commentable = detailData.commentable,
                            allowComment = detailData.allowComment,
                            allowLike = detailData.allowLike,
                            avatarDecorationUrl = detailData.user?.avatar_decoration
                                ?.url_pattern.orEmpty().buildResizedUrl(detailData.user?.avatar_decoration
                                ?.original_width ?: 0, detailData.user?.avatar_decoration
                                ?.original_height ?: 0)
                        )
                    )
                    // The text row is added only for non-empty text, so media follows the header
                    // directly when there is no caption.
                    if (detailData.text
                            .isNotEmpty()
                    ) {
                        items2.add(
                            TextItem(detailData.text)
                        )
                    }  //视频
                    // The thumbnail is resized to its own original width and height, and the Video
                    // fields are copied one by one from the response.
                    items2.add(
                        VideoItem(
                            false,
                            null,
                            Video(
                                duration = detailData.video.duration,
                                height = detailData.video.height,
                                ident = detailData.video.ident,
                                url = detailData.video.url,
                                width = detailData.video.width,
                                resolution_url = detailData.video.resolution_url,
                                resolutions = detailData.video.resolutions
                            ),
                            detailData.thumbnail.url_pattern.buildResizedUrl(detailData.thumbnail.original_width, detailData.thumbnail.original_height),
                            "",
                            null
                        )
                    )
                    // The topic header is always the last row in every branch.
                    items2.add(
                        TopicHeaderItem(
                            club_id = detailData.club.club_info.id,
                            club_name = detailData.club.club_info.name
                        )
                    )

                } else if (!detailData?.pics.isNullOrEmpty()) {
                    // Reached only when the moment has no video and at least one picture.
                    contentType3.postValue("1")

                    if (detailData != null) {
                        items2.clear()  //先清除原数据
                        // These three lists are index-aligned with pics, in the server's order.
                        // The same two url list instances are handed to every MediaPayload below,
                        // next to that picture's own resized url.
                        val picUrls = (detailData.pics?.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) } ?: ArrayList()).toMutableList()
                        val originalUrls = (detailData.pics?.map { it.original_url } ?: ArrayList()).toMutableList()
                        val picIdents = (detailData.pics?.map { it.ident } ?: ArrayList()).toMutableList()
                        items2.add(
                            DetailUserHeaderBean(
                                avatar_url = detailData.user.avatar.url_pattern.buildResizedUrl(250, 250),
                                user_name = detailData.user.name,
                                create_time = detailData.create_time,
                                text = detailData.text,
                                content_type = "1".toInt(),
                                pics = picUrls,
                                idents = picIdents,
                                user_id = detailData.user.id,
                                role = detailData.user.role,
                                support_color_background_url = detailData.user.club_info_ex
                                    ?.support_color_background
                                    ?.url_pattern.orEmpty().buildResizedUrl(dpToPx(32), dpToPx(32)),
                                artist_club_sign = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.url_pattern.orEmpty().buildResizedUrl(
                                        detailData.user.club_info_ex
                                            ?.artist_club_sign
                                            ?.original_width ?: 0,
                                        detailData.user.club_info_ex
                                            ?.artist_club_sign
                                            ?.original_height ?: 0
                                    ),
                                artist_club_sign_original_width = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.original_width ?: 0,
                                artist_club_sign_original_height = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.original_height ?: 0,
                                vClubUrl = detailData.club.club_info.v.url_pattern.buildResizedUrl(detailData.club.club_info.v.original_width, detailData.club.club_info.v.original_height),
                                v_club = detailData.club.club_info.is_group ?: false,
                                club_name = detailData.club.club_info.name,
                                moment_id = detailData.id,
                                collected_by_me = detailData.collected_by_me,
                                collectCount = 0,
                                liked_by_me = detailData.liked_by_me,
                                likeCount = detailData.info.n_likes,
                                club_id = detailData.club.club_info.id,
                                subscribed = detailData.club.membership_status.subscribed,
                                user_badges = detailData.user.badges?.map { it.icon } ?: ArrayList(),
                                commentable = detailData.commentable,
                                allowComment = detailData.allowComment,
                                allowLike = detailData.allowLike,
                                avatarDecorationUrl = detailData.user?.avatar_decoration
                                    ?.url_pattern.orEmpty().buildResizedUrl(detailData.user?.avatar_decoration
                                    ?.original_width ?: 0, detailData.user?.avatar_decoration
                                    ?.original_height ?: 0)
                            )
                        )
                        if (detailData.text
                                .isNotEmpty()
                        ) {
                            items2.add(
                                TextItem(detailData.text)
                            )
                        }
                        //图片
                        detailData.pics.forEach { pic ->
                            items2.add(
                                MediaPayload(
                                    false,
                                    null,
                                    pic.url_pattern.buildResizedUrl(pic.original_width, pic.original_height),
                                    picUrls,
                                    originalUrls
                                )
                            )
                        }

                        items2.add(
                            TopicHeaderItem(
                                club_id = detailData.club.club_info.id,
                                club_name = detailData.club.club_info.name
                            )
                        )
                    }
                } else if (detailData?.audio != null) {
                    // Reached only when there is no video and no pictures.
                    contentType3.postValue("2")

                    items2.clear()  //先清除原数据
                    // For audio, pics and idents hold the single audio url and ident, mirroring
                    // the video branch.
                    items2.add(
                        DetailUserHeaderBean(
                            avatar_url = detailData.user.avatar.url_pattern.buildResizedUrl(250, 250),
                            user_name = detailData.user.name,
                            create_time = detailData.create_time,
                            text = detailData.text,
                            content_type = "2".toInt(),
                            pics = listOf(detailData.audio.url),
                            idents = listOf(detailData.audio.ident),
                            user_id = detailData.user.id,
                            role = detailData.user.role,
                            support_color_background_url = detailData.user.club_info_ex
                                ?.support_color_background
                                ?.url_pattern.orEmpty().buildResizedUrl(dpToPx(32), dpToPx(32)),
                            artist_club_sign = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.url_pattern.orEmpty().buildResizedUrl(
                                    detailData.user.club_info_ex
                                        ?.artist_club_sign
                                        ?.original_width ?: 0,
                                    detailData.user.club_info_ex
                                        ?.artist_club_sign
                                        ?.original_height ?: 0
                                ),
                            artist_club_sign_original_width = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.original_width ?: 0,
                            artist_club_sign_original_height = detailData.user.club_info_ex
                                ?.artist_club_sign
                                ?.original_height ?: 0,
                            vClubUrl = detailData.club.club_info.v.url_pattern.buildResizedUrl(detailData.club.club_info.v.original_width, detailData.club.club_info.v.original_height),
                            v_club = detailData.club.club_info.is_group ?: false,
                            club_name = detailData.club.club_info.name,
                            moment_id = detailData.id,
                            collected_by_me = detailData.collected_by_me,
                            collectCount = 0,
                            liked_by_me = detailData.liked_by_me,
                            likeCount = detailData.info.n_likes,
                            club_id = detailData.club.club_info.id,
                            subscribed = detailData.club.membership_status.subscribed,
                            user_badges = detailData.user.badges?.map { it.icon } ?: ArrayList(),
                            commentable = detailData.commentable,
                            allowComment = detailData.allowComment,
                            allowLike = detailData.allowLike,
                            avatarDecorationUrl = detailData.user?.avatar_decoration
                                ?.url_pattern.orEmpty().buildResizedUrl(detailData.user?.avatar_decoration
                                ?.original_width ?: 0, detailData.user?.avatar_decoration
                                ?.original_height ?: 0)
                        )
                    )
                    if (detailData.text
                            .isNotEmpty()
                    ) {
                        items2.add(
                            TextItem(detailData.text)
                        )
                    }  //音频
                    // The audio row takes duration and url straight from the response, with no
                    // resizing.
                    items2.add(
                        AudioItem(
                            false,
                            null,
                            detailData.audio.duration,
                            detailData.audio.url
                        )
                    )

                    items2.add(
                        TopicHeaderItem(
                            club_id = detailData.club.club_info.id,
                            club_name = detailData.club.club_info.name
                        )
                    )
                } else {
                    // This branch is also reached when content is null. Then only "0" is posted,
                    // items2 stays empty, and onRequestSucceed still runs.
                    contentType3.postValue("0")

                    if (detailData != null) {
                        items2.clear()  //先清除原数据
                        items2.add(
                            DetailUserHeaderBean(
                                avatar_url = detailData.user.avatar.url_pattern.buildResizedUrl(250, 250),
                                user_name = detailData.user.name,
                                create_time = detailData.create_time,
                                text = detailData.text,
                                content_type = "0".toInt(),
                                pics = ArrayList(),
                                idents = ArrayList(),
                                user_id = detailData.user.id,
                                role = detailData.user.role,
                                support_color_background_url = detailData.user.club_info_ex
                                    ?.support_color_background
                                    ?.url_pattern.orEmpty().buildResizedUrl(dpToPx(32), dpToPx(32)),
                                artist_club_sign = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.url_pattern.orEmpty().buildResizedUrl(
                                        detailData.user.club_info_ex
                                            ?.artist_club_sign
                                            ?.original_width ?: 0,
                                        detailData.user.club_info_ex
                                            ?.artist_club_sign
                                            ?.original_height ?: 0
                                    ),
                                artist_club_sign_original_width = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.original_width ?: 0,
                                artist_club_sign_original_height = detailData.user.club_info_ex
                                    ?.artist_club_sign
                                    ?.original_height ?: 0,
                                vClubUrl = detailData.club.club_info.v.url_pattern.buildResizedUrl(detailData.club.club_info.v.original_width, detailData.club.club_info.v.original_height),
                                v_club = detailData.club.club_info.is_group ?: false,
                                club_name = detailData.club.club_info.name,
                                moment_id = detailData.id,
                                collected_by_me = detailData.collected_by_me,
                                collectCount = 0,
                                liked_by_me = detailData.liked_by_me,
                                likeCount = detailData.info.n_likes,
                                club_id = detailData.club.club_info.id,
                                subscribed = detailData.club.membership_status.subscribed,
                                user_badges = detailData.user.badges?.map { it.icon } ?: ArrayList(),
                                commentable = detailData.commentable,
                                allowComment = detailData.allowComment,
                                allowLike = detailData.allowLike,
                                avatarDecorationUrl = (detailData.user?.avatar_decoration?.url_pattern ?: "")
                                    .buildResizedUrl(detailData.user?.avatar_decoration?.original_width ?: 0, detailData.user?.avatar_decoration?.original_height ?: 0)
                            )
                        )
                        // Unlike the other branches, the text row is added even when text is
                        // empty, so a text-only moment always has a body row.
                        items2.add(
                            TextItem(detailData.text)
                        )
                        items2.add(
                            TopicHeaderItem(
                                club_id = detailData.club.club_info.id,
                                club_name = detailData.club.club_info.name
                            )
                        )
                    }
                }
                withContext(Dispatchers.Main) {
                    // This runs on the main thread after all rows are added, whichever branch
                    // built them.
                    onRequestSucceed.invoke()
                }
            },
            error = {
                withContext(Dispatchers.Main) {
                    // A thrown error clears the rows and tabs and sets both page counters to 0, so
                    // the next load starts from page 0 with an empty list.
                    items2.clear()
                    _mainTabs.clear()
                    momentPageNumber = 0
                    recommendPageNumber = 0
                }
            }
        )

    }

    /**
     * The user id is stored in contentType.
     */
    fun setUserId(id: Int?) {
        contentType = id
    }

    // 获取推荐数据
    fun fetchRecommendCommentData(refresh: Boolean, onFetchFinished: () -> Unit) {

        launchOnIO(block = {
            withContext(Dispatchers.IO) {
                // A refresh always asks for page 1; otherwise the stored recommendPageNumber is
                // sent. The id comes from commentPosition, so this must follow a successful
                // fetchMomentData.
                clubRepo.recommendHomePageList(
                    commentPosition,
                    if (refresh) 1 else recommendPageNumber,
                    ("1"),
                    2,
                    replace = true,
                    onFetchFinished
                )
            }
        }, error = {
            withContext(Dispatchers.Main) {
                // On failure an empty list is posted and onFetchFinished still runs, so the
                // caller's finish callback fires on both paths.
                clubHeadsLiveData.postValue(ArrayList())
                onFetchFinished.invoke()
            }
        })
    }

    /**
     * The user name is stored in contentType2.
     */
    fun setUserName(name: String?) {
        contentType2 = name
    }

}
