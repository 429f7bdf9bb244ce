package com.brarotia.club.module.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import image.buildResizedUrl
import util.dpToPx
import app.data.MomentRepository
import app.data2.DetailRepository
import app.data2.TopicActionRepository
import club.ClubRepository
import club.zendezo.DownloadTaskBean
import com.blankj.utilcode.util.TimeUtils
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.detail.bean.DetailUserHeaderBean
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import comment.model.MediaPayload
import comment.model.MenuOption
import comment.model.StatusResult
import comment.model.TextItem
import comment.model.VideoItem
import apiresult.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one moment's detail and turns it into rows for the detail list. It also exposes download,
 * comment and ident state through LiveData.
 */
class MomentDetailViewModel :
    BaseViewModel(), ClubActionListener {

    //用户
    private val userRepo: UserRepo
    private val contentRepo: MomentRepository
    private val clubRepo: DetailRepository
    private val likeRepo: TopicActionRepository
    private val clubApi: ClubRepository

    /**
     * Rows of the detail list in display order: user header, optional text, media rows, then the
     * status footer. Each load rebuilds it from scratch.
     */
    private val items2 = mutableListOf<Any>()
    private val commentCountLive = MutableLiveData<Int>()
    private val childCommentIdLiveData = MutableLiveData<Int>()
    private val childCommentTextLiveData = MutableLiveData<String>()
    private var currentText: String? = null
    /**
     * Filled from the club's comment_char_nums_limit, with 240 as the fallback.
     */
    private var commentCharLimit: Int = 0

    private var identData = MutableLiveData<String>()

    /**
     * Entry point. The request runs on the IO dispatcher. Exactly one of the three callbacks fires
     * on success or unavailable content. Thrown errors skip all callbacks and go to
     * handleRequestError on the main thread.
     */
    fun fetchTopicContentData(
        momentId: Int,
        onRequestSucceed: () -> Unit,     // 成功回调
        onNeedCheckPermission: () -> Unit,// 需要判断权限
        onContentDeleted: () -> Unit      // 帖子被删了，或者无权限
    ) {
        // 直接请求
        launchOnIO({
            fetchTopicContentRemote(
                momentId,
                onRequestSucceed,
                onNeedCheckPermission,
                onContentDeleted
            )
        }) {
            // 出错
            withContext(Dispatchers.Main) {
                // The error handler of launchOnIO is not guaranteed to run on main, so it switches
                // explicitly before touching UI state.
                handleRequestError()
            }
        }
    }

    /**
     * Branch order decides the layout: video is checked first, then a non-empty pics list, then
     * audio, and text-only is the fallback. A post carrying both a video and pictures is therefore
     * shown as video only. Each branch posts a type code that matches the type given to its header
     * row: 3 video, 1 pictures, 2 audio, 0 text.
     */
    private suspend fun fetchTopicContentRemote(
        momentId: Int,
        onRequestSucceed: () -> Unit,
        onNeedCheckPermission: () -> Unit,
        onContentDeleted: () -> Unit
    ) {
        // 先请求
        val response = topicApi.fetchTopicDetail(momentId)
        // 没拿到数据，一般是物品被删除或者无权限
        if (!isSuccess(response)) {
            // Telling deleted content apart from a needed permission check happens on main, since
            // either callback may drive UI.
            withContext(Dispatchers.Main) {
                handleUnavailableContent(
                    response,
                    onContentDeleted,
                    onNeedCheckPermission
                )
            }
            // The failure path stops here. No setter runs, items2 keeps its previous rows, and
            // onRequestSucceed is never called.
            return
        }
        // These setters run on the IO thread before any UI update. Each missing nested field
        // reaches them as null, or "" for the comment text.
        setCommentPosition(momentId)
        setSelectedIndex(0)
        setMomentId(response.content?.create_time)
        setUserId(response.content?.user?.id)
        setUserName(response.content?.user?.name)
        setCommentId(response.content?.club?.club_info?.id)
        setCommentText(response.content?.club?.club_info?.name ?: "")
        // When the club sends no comment character limit, 240 is used.
        setPageNumber(response.content?.club?.club_status?.comment_char_nums_limit ?: 240)


        // 拿到数据，设置数据然后回调
        withContext(Dispatchers.Main) {
            // This runs on the main thread after the setters above and before items2 is rebuilt.
            // State applied here cannot depend on the row list.
            applyContentState(response)
        }
        // 视频
        if ((response.content?.video != null)) {
            // LiveData is updated with postValue because this code runs on the IO dispatcher,
            // where setValue is not allowed.
            contentType3.postValue("3")
            val url = response.content?.video?.url ?: ""
            // A missing or not-yet-loaded user info gives 0 as the download owner id.
            val userInfo = userRepo.getUserInfoLiveData().value?.data?.user_info?.id ?: 0
            val url_pattern = response.content?.thumbnail?.url_pattern ?: ""               //缩略图
            // The download thumbnail is fixed at 120 by 68 dp, unlike the row thumbnail below,
            // which uses the original size.
            val url_w = buildResizedUrl(url_pattern, dpToPx(120), dpToPx(68))
            // The label is the user name, one space, then the create time to the minute. A missing
            // create_time formats as epoch 0. A null user name becomes the text "null", because
            // Kotlin's String? plus String prints it.
            val name = response.content?.user?.name + " " + TimeUtils.millis2String(
                response.content?.create_time ?: 0L,
                "yyyy-MM-dd HH:mm"
            )
            val clubName = response.content?.club?.club_info?.name ?: ""
            val timeGuangGuang = "时光"

            val momentsId = momentId.toString()
            val authorId = response.content?.user?.id?.toString()
            // The download entry is built only for video posts, so picture, audio and text posts
            // leave the selected item untouched.
            setSelectedItem(
                DownloadTaskBean(
                    url,
                    userInfo,
                    url_w,
                    name,
                    clubName = clubName,
                    source = timeGuangGuang,
                    momentId = momentsId,
                    authorId = authorId
                )
            )
            // The ident may be null when the video has none; observers get that null as is.
            identData.postValue(response.content?.video?.ident)


            val content = response.content
            if (content != null) {
                // The list is cleared and refilled only when content is non-null. With null
                // content the earlier rows stay in place, yet success is still reported below.
                items2.clear()
                items2.add(
                    DetailUserHeaderBean(
                        avatar = buildResizedUrl(
                            response.content?.user?.avatar?.url_pattern ?: "",
                            250,
                            250
                        ),
                        cliked_title = response.content?.user?.name ?: "",
                        create_time = content.create_time,
                        text = content.text,
                        type = Integer.parseInt("3"),
                        media_urls = listOf(response.content?.video?.url ?: ""),
                        originals = listOf(response.content?.video?.ident ?: ""),
                        id = response.content?.user?.id ?: 0,
                        role = response.content?.user?.role ?: 0,
                        club_full = buildResizedUrl(
                            response.content?.user?.club_info_ex?.support_color_background?.url_pattern
                                ?: "", dpToPx(32), dpToPx(32)
                        ),
                        artist_icon = buildResizedUrl(
                            response.content?.user?.club_info_ex?.artist_club_sign?.url_pattern
                                ?: "",
                            response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                ?: 0
                        ),
                        artist_width = response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                            ?: 0,
                        artist_height = response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                            ?: 0,
                        club_icon = buildResizedUrl(
                            response.content?.club?.club_info?.v?.url_pattern ?: "",
                            response.content?.club?.club_info?.v?.original_width ?: 0,
                            response.content?.club?.club_info?.v?.original_height ?: 0
                        ),
                        club_icon_is_group = response.content?.club?.club_info?.is_group ?: false,
                        club_name = response.content?.club?.club_info?.name ?: "",
                        topic_id = content.id,
                        collected_by_me = content.collected_by_me,
                        n_collects = content.info.n_collects ?: 0,
                        liked_by_me = content.liked_by_me,
                        n_likes = content.info.n_likes,
                        clubId = response.content?.club?.club_info?.id ?: 0,
                        subscribed = response.content?.club?.membership_status?.subscribed ?: false,
                        badges = (response.content?.user?.badges?.map { it.icon } ?: arrayListOf()) as ArrayList<String>,
                        commentable = content.commentable,
                        allowComment = content.allowComment,
                        allowLike = content.allowLike,
                        avatar_decoration = buildResizedUrl(
                            response.content?.user?.avatar_decoration?.url_pattern
                                ?: "",
                            response.content?.user?.avatar_decoration?.original_width ?: 0,
                            response.content?.user?.avatar_decoration?.original_height
                                ?: 0
                        )
                    )
                )
                // Media posts add a text row only for non-empty text. The text-only branch always
                // adds one, even for empty text.
                if (content.text.length > 0) {
                    items2.add(TextItem(content.text).also {
                        it.topics = content.topics
                    })
                }
                // The video row has empty defaults for every missing video field. Only resolutions
                // is passed through as it is, possibly null.
                items2.add(
                    VideoItem(
                        false, null, com.brarotia.club.module.home.response.Video(
                            response.content?.video?.duration ?: 0,
                            response.content?.video?.height ?: 0,
                            response.content?.video?.ident ?: "",
                            response.content?.video?.url ?: "",
                            response.content?.video?.width ?: 0,
                            response.content?.video?.resolution_url ?: "",
                            response.content?.video?.resolutions
                        ), buildResizedUrl(
                            response.content?.thumbnail?.url_pattern ?: "",
                            response.content?.thumbnail?.original_width ?: 0,
                            response.content?.thumbnail?.original_height ?: 0
                        ), "", null
                    )
                )
                // Every branch ends with a StatusResult footer carrying the club id and name. Both
                // default to 0 and the empty string when club info is absent.
                items2.add(
                    StatusResult(
                        response.content?.club?.club_info?.id ?: 0,
                        response.content?.club?.club_info?.name ?: ""
                    )
                )
            }
        } else {
            //图片
            if (response.content?.pics?.isNotEmpty() == true) {
                contentType3.postValue("1")
                val content = response.content
                if (content != null) {
                    items2.clear()
                    // These are the displayed gallery URLs, one per pic in the same order as
                    // originalUrls.
                    val mediaUrls = (response.content?.pics?.map {
                        buildResizedUrl(
                            it.url_pattern ?: "",
                            it.original_width,
                            it.original_height
                        )
                    } ?: arrayListOf()).toMutableList()
                    // The header's originals come from each pic's ident, while the gallery rows
                    // get original_url from this list. The two are kept separate on purpose.
                    val originalUrls =
                        (response.content?.pics?.map { it.original_url } ?: arrayListOf()).toMutableList()
                    items2.add(
                        DetailUserHeaderBean(
                            avatar = buildResizedUrl(
                                response.content?.user?.avatar?.url_pattern ?: "",
                                250,
                                250
                            ),
                            cliked_title = response.content?.user?.name ?: "",
                            create_time = content.create_time,
                            text = content.text,
                            type = Integer.parseInt("1"),
                            media_urls = mediaUrls,
                            id = response.content?.user?.id ?: 0,
                            originals = (response.content?.pics?.map { it.ident } ?: arrayListOf()).toMutableList(),
                            role = response.content?.user?.role ?: 0,
                            club_full = buildResizedUrl(
                                response.content?.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "", dpToPx(32), dpToPx(32)
                            ),
                            artist_icon = buildResizedUrl(
                                response.content?.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                    ?: 0,
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                    ?: 0
                            ),
                            artist_width = response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            artist_height = response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                ?: 0,
                            club_icon = buildResizedUrl(
                                response.content?.club?.club_info?.v?.url_pattern ?: "",
                                response.content?.club?.club_info?.v?.original_width ?: 0,
                                response.content?.club?.club_info?.v?.original_height ?: 0
                            ),
                            club_icon_is_group = response.content?.club?.club_info?.is_group ?: false,
                            club_name = response.content?.club?.club_info?.name ?: "",
                            topic_id = content.id,
                            collected_by_me = content.collected_by_me,
                            n_collects = content.info.n_collects ?: 0,
                            liked_by_me = content.liked_by_me,
                            n_likes = content.info.n_likes,
                            clubId = response.content?.club?.club_info?.id ?: 0,
                            subscribed = response.content?.club?.membership_status?.subscribed
                                ?: false,
                            badges = (response.content?.user?.badges?.map { it.icon } ?: arrayListOf()) as ArrayList<String>,
                            commentable = content.commentable,
                            allowComment = content.allowComment,
                            allowLike = content.allowLike,
                            avatar_decoration = buildResizedUrl(
                                response.content?.user?.avatar_decoration?.url_pattern
                                    ?: "",
                                response.content?.user?.avatar_decoration?.original_width
                                    ?: 0,
                                response.content?.user?.avatar_decoration?.original_height
                                    ?: 0
                            )
                        )
                    )
                    // Same rule as the video branch: the text row appears only when the text is
                    // non-empty.
                    if (content.text.length > 0) {
                        items2.add(TextItem(content.text).also {
                            it.topics = content.topics
                        })
                    }
                    // One MediaPayload row per picture, in server order. Every row gets the same
                    // mediaUrls and originalUrls lists, so any cell can open the whole gallery at
                    // its own position.
                    response.content?.pics?.forEach {
                        items2.add(
                            MediaPayload(
                                false,
                                null,
                                buildResizedUrl(it.url_pattern, it.original_width, it.original_height),
                                mediaUrls,
                                originalUrls
                            )
                        )
                    }
                    items2.add(
                        StatusResult(
                            response.content?.club?.club_info?.id ?: 0,
                            response.content?.club?.club_info?.name ?: ""
                        )
                    )
                }
            } //音频
            else if (response.content?.audio != null) {
                contentType3.postValue("2")
                val content = response.content
                if (content != null) {
                    items2.clear()
                    items2.add(
                        DetailUserHeaderBean(
                            avatar = buildResizedUrl(
                                response.content?.user?.avatar?.url_pattern ?: "",
                                250,
                                250
                            ),
                            cliked_title = response.content?.user?.name ?: "",
                            create_time = content.create_time,
                            text = content.text,
                            type = Integer.parseInt("2"),
                            media_urls = listOf(response.content?.audio?.url ?: ""),
                            id = response.content?.user?.id ?: 0,
                            originals = listOf(response.content?.audio?.ident ?: ""),
                            role = response.content?.user?.role ?: 0,
                            club_full = buildResizedUrl(
                                response.content?.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "", dpToPx(32), dpToPx(32)
                            ),
                            artist_icon = buildResizedUrl(
                                response.content?.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                    ?: 0,
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                    ?: 0
                            ),
                            artist_width = response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            artist_height = response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                ?: 0,
                            club_icon = buildResizedUrl(
                                response.content?.club?.club_info?.v?.url_pattern ?: "",
                                response.content?.club?.club_info?.v?.original_width ?: 0,
                                response.content?.club?.club_info?.v?.original_height ?: 0
                            ),
                            club_icon_is_group = response.content?.club?.club_info?.is_group ?: false,
                            club_name = response.content?.club?.club_info?.name ?: "",
                            topic_id = content.id,
                            collected_by_me = content.collected_by_me,
                            n_collects = content.info.n_collects ?: 0,
                            liked_by_me = content.liked_by_me,
                            n_likes = content.info.n_likes,
                            clubId = response.content?.club?.club_info?.id ?: 0,
                            subscribed = response.content?.club?.membership_status?.subscribed
                                ?: false,
                            badges = (response.content?.user?.badges?.map { it.icon } ?: arrayListOf()) as ArrayList<String>,
                            commentable = content.commentable,
                            allowComment = content.allowComment,
                            allowLike = content.allowLike,
                            avatar_decoration = buildResizedUrl(
                                response.content?.user?.avatar_decoration?.url_pattern
                                    ?: "",
                                response.content?.user?.avatar_decoration?.original_width
                                    ?: 0,
                                response.content?.user?.avatar_decoration?.original_height
                                    ?: 0
                            )
                        )
                    )
                    if (content.text.length > 0) {
                        items2.add(TextItem(content.text).also {
                            it.topics = content.topics
                        })
                    }
                    // The audio row takes duration and url straight from the response, nulls
                    // included, with no defaults.
                    items2.add(
                        MenuOption(
                            false,
                            null,
                            response.content?.audio?.duration,
                            response.content?.audio?.url
                        )
                    )
                    items2.add(
                        StatusResult(
                            response.content?.club?.club_info?.id ?: 0,
                            response.content?.club?.club_info?.name ?: ""
                        )
                    )
                }
            } else {
                //纯文本
                contentType3.postValue("0")
                val content = response.content
                if (content != null) {
                    items2.clear()
                    items2.add(
                        DetailUserHeaderBean(
                            avatar = buildResizedUrl(
                                response.content?.user?.avatar?.url_pattern ?: "",
                                250,
                                250
                            ),
                            cliked_title = response.content?.user?.name ?: "",
                            create_time = content.create_time,
                            text = content.text,
                            type = Integer.parseInt("0"),
                            media_urls = arrayListOf(),
                            id = response.content?.user?.id ?: 0,
                            originals = arrayListOf(),
                            role = response.content?.user?.role ?: 0,
                            club_full = buildResizedUrl(
                                response.content?.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "", dpToPx(32), dpToPx(32)
                            ),
                            artist_icon = buildResizedUrl(
                                response.content?.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                    ?: 0,
                                response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                    ?: 0
                            ),
                            artist_width = response.content?.user?.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            artist_height = response.content?.user?.club_info_ex?.artist_club_sign?.original_height
                                ?: 0,
                            club_icon = buildResizedUrl(
                                response.content?.club?.club_info?.v?.url_pattern ?: "",
                                response.content?.club?.club_info?.v?.original_width ?: 0,
                                response.content?.club?.club_info?.v?.original_height ?: 0
                            ),
                            club_icon_is_group = response.content?.club?.club_info?.is_group ?: false,
                            club_name = response.content?.club?.club_info?.name ?: "",
                            topic_id = content.id,
                            collected_by_me = content.collected_by_me,
                            n_collects = content.info.n_collects ?: 0,
                            liked_by_me = content.liked_by_me,
                            n_likes = content.info.n_likes,
                            clubId = response.content?.club?.club_info?.id ?: 0,
                            subscribed = response.content?.club?.membership_status?.subscribed
                                ?: false,
                            badges = (response.content?.user?.badges?.map { it.icon } ?: arrayListOf()) as ArrayList<String>,
                            commentable = content.commentable,
                            allowComment = content.allowComment,
                            allowLike = content.allowLike,
                            avatar_decoration = buildResizedUrl(
                                response.content?.user?.avatar_decoration?.url_pattern
                                    ?: "",
                                response.content?.user?.avatar_decoration?.original_width
                                    ?: 0,
                                response.content?.user?.avatar_decoration?.original_height
                                    ?: 0
                            )
                        )
                    )
                    // Unlike the media branches, the text row is added without a length check, so
                    // a text-only post always has a body row.
                    items2.add(TextItem(content.text).also {
                        it.topics = content.topics
                    })
                    items2.add(
                        StatusResult(
                            response.content?.club?.club_info?.id ?: 0,
                            response.content?.club?.club_info?.name ?: ""
                        )
                    )
                }
            }
        }
        // 通知成功
        withContext(Dispatchers.Main) {
            // This runs only after items2 is fully rebuilt, so the success callback always sees
            // the complete row list. Moving it before the branches would hand over a stale or
            // half-built list.
            notifyRequestSucceeded(onRequestSucceed)
        }
    }

}
