/*
 * Turns the moment JSON carried in the fragment arguments into detail-screen state, with no
 * further request for the moment itself. It parses the JSON and copies the author, club, publish
 * time and comment limit into the view model. It passes the topics to fillTopicData on the main
 * thread, then rebuilds viewModel.itemList for the media kind it finds: video, pictures, audio, or
 * text only. It ends by calling fetchTopicDataSucceeded on the main thread. The list is built in
 * the same order in every branch: a user header, the text when present, the media rows, then a
 * club status row.
 */
package com.brarotia.club.module.detail.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.brarotia.club.module.detail.MomentDetailFragmentArgs
import com.brarotia.club.module.detail.bean.DetailUserHeaderBean
import com.brarotia.club.module.topic.response.TopicDetailPageBean
import com.brarotia.club.module.topic.response.TopicDetailResponse
import com.brarotia.club.module.topic.response.TopicItem
import club.zendezo.DownloadTaskBean
import comment.model.MediaPayload
import comment.model.MenuOption
import comment.model.StatusResult
import comment.model.TextItem
import comment.model.VideoItem
import app.image.buildResizedUrl
import app.util.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the view model from args.originJson. momentID is stored as the current moment and, for
 * videos, becomes the download task's contentId. onTopicsFetchFinished is never given null,
 * because a missing topic list is turned into an empty one. onRequestSucceed is not called here
 * but handed to fetchTopicDataSucceeded as the last step. If the parsed response has no content,
 * no branch builds items and itemList keeps its old entries. topicNameLive is still posted "0" and
 * the success step still runs.
 */
internal suspend fun fetchTopicDataUseIntentData(
    args: MomentDetailFragmentArgs,
    viewModel: MomentDetailViewModel,
    momentID: Int,
    onTopicsFetchFinished: (List<TopicItem>) -> Unit,
    onRequestSucceed: () -> Unit,
) {

    // The JSON is not fetched again; it is parsed into a nullable page bean, so every later read
    // goes through safe calls on response.content.
    val response = TopicDetailResponse(GsonUtils.fromJson<TopicDetailPageBean?>(args.originJson,
                                                                                TopicDetailPageBean::class.java))

    // These fields are set before fillTopicData and the item building, so code that reads them
    // later in this flow sees this moment's ids.
    viewModel.currentMomentId = momentID
    viewModel.commentType = 7


    // The user id and name go through setter methods, while the club fields are assigned directly.
    // clubId stays null when missing, but clubName falls back to "".
    viewModel.publishTime = response.content?.create_time
    viewModel.setUserId(response.content?.user?.id)
    viewModel.setUserName(response.content?.user?.name)
    viewModel.clubId = response.content?.club?.club_info?.id
    viewModel.clubName = response.content?.club?.club_info?.name ?: ""
    // The comment length limit comes from the club status and defaults to 240. A club that sends
    // 500 gets 500; a club with no club_status gets 240.
    val charLimit = response?.content?.club?.club_status?.comment_char_nums_limit ?: 240
    viewModel.commentCharLimit = charLimit

    // fillTopicData runs on the main thread, and this call waits until that block returns before
    // the items are built.
    withContext(Dispatchers.Main) {
        viewModel.fillTopicData(response) { onTopicsFetchFinished(it.orEmpty()) }
    }


    when {
        // Branch order decides the media kind when several are present. A video wins over pictures
        // and audio, and pictures count only when the list is non-empty. For example, content with
        // no video, an empty pics list and an audio object goes to the audio branch. Content with
        // none of these falls to the text-only branch.
        response.content?.video != null -> {
            // 视频
            response.content?.also { contentNN ->
                viewModel.topicNameLive.postValue("3")
                // Builds the download task for this video. It takes the video URL and the
                // logged-in user's id read from the repository's live data, falling back to 0. It
                // adds a thumbnail sized to 120 by 68 dp and a title of the author name followed
                // by the create time in "yyyy-MM-dd HH:mm" form.
                response.content?.video?.also { video ->
                    viewModel.selectedItem = (
                        DownloadTaskBean(
                            video.url ?: "",
                            viewModel.userRepo.getUserInfoLiveData().value?.data?.user_info?.id ?: 0,
                            buildResizedUrl(contentNN.thumbnail?.url_pattern ?: "",
                                            DensityUtils.dpToPx(120),
                                            DensityUtils.dpToPx(68)),
                            "${contentNN.user?.name} ${
                                    TimeUtils.millis2String(contentNN.create_time,
                                                              "yyyy-MM-dd HH:mm")
                            }",
                            clubName = contentNN.club?.club_info?.name ?: "",
                            contentCategory = "时光",
                            contentId = momentID.toString(),
                            authorId = contentNN.user?.id?.toString()
                        )
                    )
                }
                // For videos, momentTextLive receives the video ident, not the moment text; it is
                // null when the video has no ident.
                viewModel.momentTextLive.postValue(contentNN.video?.ident)
                // The list is cleared first so that running this again rebuilds the screen and
                // does not add a second copy of every row.
                viewModel.itemList.clear()
                // The header gets a 250 by 250 avatar, with raw numbers, not dp. The support
                // background is 32 by 32 dp. The artist sign and the club image are resized to
                // their own original sizes, and the sign's width and height are also passed as raw
                // values. For video, the media URL and ident lists each hold one entry, which is
                // "" when missing.
                viewModel.itemList.add(DetailUserHeaderBean(
                    buildResizedUrl(contentNN.user?.avatar?.url_pattern ?: "",
                                    250,
                                    250),
                    contentNN.user?.name ?: "",
                    contentNN.create_time,
                    contentNN.text,
                    Integer.parseInt("3"),
                    arrayListOf(response.content?.video?.url ?: ""),
                    arrayListOf(response.content?.video?.ident ?: ""),
                    contentNN.user?.id ?: 0,
                    contentNN.user?.role ?: 0,
                    buildResizedUrl(contentNN.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "",
                                    DensityUtils.dpToPx(32),
                                    DensityUtils.dpToPx(32)),
                    buildResizedUrl(contentNN.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                    contentNN.user?.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0,
                                    contentNN.user?.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0),
                    contentNN.user?.club_info_ex?.artist_club_sign?.original_width ?: 0,
                    contentNN.user?.club_info_ex?.artist_club_sign?.original_height ?: 0,
                    buildResizedUrl(contentNN.club?.club_info?.v?.url_pattern ?: "",
                                    contentNN.club?.club_info?.v?.original_width ?: 0,
                                    contentNN.club?.club_info?.v?.original_height ?: 0),
                    contentNN.club?.club_info?.is_group ?: false,
                    contentNN.club?.club_info?.name ?: "",
                    contentNN.id,
                    isCollect = contentNN.collected_by_me,
                    collectCount = contentNN.info.n_collects ?: 0,
                    isLike = contentNN.liked_by_me,
                    likeCount = contentNN.info.n_likes,
                    clubID = contentNN.club?.club_info?.id ?: 0,
                    subscribed = contentNN.club?.membership_status?.subscribed ?: false,
                    badges = contentNN.user?.badges?.map { it.icon } ?: arrayListOf(),
                    commentable = contentNN.commentable,
                    allowComment = contentNN.allowComment,
                    allowLike = contentNN.allowLike,
                    avatarDecoration = buildResizedUrl(
                        contentNN.user?.avatar_decoration?.url_pattern ?: "",
                        contentNN.user?.avatar_decoration?.original_width
                                          ?: 0,
                        contentNN.user?.avatar_decoration?.original_height
                                          ?: 0
                    ),
                ))

                // Text is added only when non-empty, and the content's topics are bound to the
                // text item.
                val text = contentNN.text
                if (text.isNotEmpty()) {
                    viewModel.itemList.add(TextItem(text).also { it.bindTopics(contentNN.topics) })
                }
                // The home module's Video model is rebuilt from the detail video. Missing numbers
                // become 0 and missing strings become "", while resolutions may stay null. The
                // thumbnail is resized to its original width and height.
                val playInfo = VideoItem(
                    false,
                    null,
                    com.brarotia.club.module.home.response.Video(
                        duration = contentNN.video?.duration ?: 0,
                        height = contentNN.video?.height ?: 0,
                        ident = contentNN.video?.ident ?: "",
                        url = contentNN.video?.url ?: "",
                        width = contentNN.video?.width ?: 0,
                        resolution_url = contentNN.video?.resolution_url ?: "",
                        resolutions = contentNN.video?.resolutions,
                    ),
                    buildResizedUrl(
                        contentNN.thumbnail?.url_pattern ?: "",
                        contentNN.thumbnail?.original_width
                                          ?: 0,
                        contentNN.thumbnail?.original_height
                                          ?: 0
                    ),
                    "",
                    null
                )
                // The video row sits after the text row, so with empty text it comes right after
                // the header.
                viewModel.itemList.add(playInfo)
                // The club status row always closes the list; a missing club gives id 0 and an
                // empty name.
                viewModel.itemList.add(StatusResult(contentNN.club?.club_info?.id ?: 0,
                                                    contentNN.club?.club_info?.name ?: ""))
            }
        }

        // Pictures are used only when the list exists and has at least one entry.
        response.content?.pics.isNullOrEmpty().not() -> {
            // 图片
            viewModel.topicNameLive.postValue("1")
            response.content?.also { contentNN ->
                viewModel.itemList.clear()
                // Each picture is resized to its own original width and height, keeping the order
                // of pics. Index i in picUrls and in originPicUrls therefore refers to the same
                // picture.
                val picUrls = response.content?.pics?.map {
                    buildResizedUrl(
                        it.url_pattern ?: "",
                        it.original_width,
                        it.original_height
                    )
                }?.toMutableList() ?: mutableListOf()
                // The original URLs are collected in the same order, with no resizing, to go
                // alongside the resized list.
                val originPicUrls = response.content?.pics?.map { it.original_url }?.toMutableList()
                    ?: mutableListOf()
                // For pictures, the header receives the whole resized URL list and the matching
                // idents, not a single entry.
                viewModel.itemList.add(DetailUserHeaderBean(
                    buildResizedUrl(contentNN.user?.avatar?.url_pattern ?: "",
                                    250,
                                    250),
                    contentNN.user?.name ?: "",
                    contentNN.create_time,
                    contentNN.text,
                    Integer.parseInt("1"),
                    picUrls,
                    response.content?.pics?.map { it.ident }?.toMutableList() ?: mutableListOf(),
                    contentNN.user?.id ?: 0,
                    contentNN.user?.role ?: 0,
                    buildResizedUrl(contentNN.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "",
                                    DensityUtils.dpToPx(32),
                                    DensityUtils.dpToPx(32)),
                    buildResizedUrl(contentNN.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                    contentNN.user?.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0,
                                    contentNN.user?.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0),
                    contentNN.user?.club_info_ex?.artist_club_sign?.original_width ?: 0,
                    contentNN.user?.club_info_ex?.artist_club_sign?.original_height ?: 0,
                    buildResizedUrl(contentNN.club?.club_info?.v?.url_pattern ?: "",
                                    contentNN.club?.club_info?.v?.original_width ?: 0,
                                    contentNN.club?.club_info?.v?.original_height ?: 0),
                    contentNN.club?.club_info?.is_group ?: false,
                    contentNN.club?.club_info?.name ?: "",
                    contentNN.id,
                    isCollect = contentNN.collected_by_me,
                    collectCount = contentNN.info.n_collects ?: 0,
                    isLike = contentNN.liked_by_me,
                    likeCount = contentNN.info.n_likes,
                    clubID = contentNN.club?.club_info?.id ?: 0,
                    subscribed = contentNN.club?.membership_status?.subscribed ?: false,
                    badges = contentNN.user?.badges?.map { it.icon } ?: arrayListOf(),
                    commentable = contentNN.commentable,
                    allowComment = contentNN.allowComment,
                    allowLike = contentNN.allowLike,
                    avatarDecoration = buildResizedUrl(
                        contentNN.user?.avatar_decoration?.url_pattern ?: "",
                        contentNN.user?.avatar_decoration?.original_width
                                          ?: 0,
                        contentNN.user?.avatar_decoration?.original_height
                                          ?: 0
                    ),
                ))
                // As in the video branch, an empty text adds no text row.
                val text = contentNN.text
                if (text.isNotEmpty()) {
                    viewModel.itemList.add(TextItem(text).also { it.bindTopics(contentNN.topics) })
                }

                // One payload is added per picture. Each carries its own resized URL plus the same
                // two full lists, so with 3 pictures there are 3 payloads that all hold all 3
                // URLs.
                contentNN.pics?.forEach { pic ->
                    val mediaPayload = MediaPayload(
                        false,
                        null,
                        buildResizedUrl(
                            pic.url_pattern,
                            pic.original_width,
                            pic.original_height
                        ),
                        picUrls,
                        originPicUrls
                    )
                    // The picture rows follow the text row in the order of the pics list.
                    viewModel.itemList.add(mediaPayload)
                }

                // The club status row again comes last, after every picture.
                viewModel.itemList.add(StatusResult(contentNN.club?.club_info?.id ?: 0,
                                                    contentNN.club?.club_info?.name ?: ""))
            }
        }

        // Audio is checked only after video and pictures have been ruled out.
        response.content?.audio != null -> {
            // 音频
            viewModel.topicNameLive.postValue("2")
            // The audio branch follows the same shape, with the audio URL and ident as one-entry
            // lists in the header.
            response.content?.also { contentNN ->
                viewModel.itemList.clear()
                viewModel.itemList.add(DetailUserHeaderBean(
                    buildResizedUrl(contentNN.user?.avatar?.url_pattern ?: "",
                                    250,
                                    250),
                    contentNN.user?.name ?: "",
                    contentNN.create_time,
                    contentNN.text,
                    Integer.parseInt("2"),
                    arrayListOf(response.content?.audio?.url ?: ""),
                    arrayListOf(response.content?.audio?.ident ?: ""),
                    contentNN.user?.id ?: 0,
                    contentNN.user?.role ?: 0,
                    buildResizedUrl(contentNN.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "",
                                    DensityUtils.dpToPx(32),
                                    DensityUtils.dpToPx(32)),
                    buildResizedUrl(contentNN.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                    contentNN.user?.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0,
                                    contentNN.user?.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0),
                    contentNN.user?.club_info_ex?.artist_club_sign?.original_width ?: 0,
                    contentNN.user?.club_info_ex?.artist_club_sign?.original_height ?: 0,
                    buildResizedUrl(contentNN.club?.club_info?.v?.url_pattern ?: "",
                                    contentNN.club?.club_info?.v?.original_width ?: 0,
                                    contentNN.club?.club_info?.v?.original_height ?: 0),
                    contentNN.club?.club_info?.is_group ?: false,
                    contentNN.club?.club_info?.name ?: "",
                    contentNN.id,
                    isCollect = contentNN.collected_by_me,
                    collectCount = contentNN.info.n_collects ?: 0,
                    isLike = contentNN.liked_by_me,
                    likeCount = contentNN.info.n_likes,
                    clubID = contentNN.club?.club_info?.id ?: 0,
                    subscribed = contentNN.club?.membership_status?.subscribed ?: false,
                    badges = contentNN.user?.badges?.map { it.icon } ?: arrayListOf(),
                    commentable = contentNN.commentable,
                    allowComment = contentNN.allowComment,
                    allowLike = contentNN.allowLike,
                    avatarDecoration = buildResizedUrl(
                        contentNN.user?.avatar_decoration?.url_pattern ?: "",
                        contentNN.user?.avatar_decoration?.original_width
                                          ?: 0,
                        contentNN.user?.avatar_decoration?.original_height
                                          ?: 0
                    ),
                ))

                // Non-empty text gets its own row with the topics bound before the audio row is
                // added.
                val text = contentNN.text
                if (text.isNotEmpty()) {
                    viewModel.itemList.add(TextItem(text).also { textNN ->
                        textNN.bindTopics(contentNN.topics)
                    })
                }
                // The audio row carries the duration and URL as they are, so either may be null.
                viewModel.itemList.add(MenuOption(false,
                                                  null,
                                                  contentNN.audio?.duration,
                                                  contentNN.audio?.url))
                // The club status row ends the audio list as well.
                viewModel.itemList.add(StatusResult(contentNN.club?.club_info?.id ?: 0,
                                                    contentNN.club?.club_info?.name ?: ""))
            }
        }

        else -> {
            // With no video, pictures or audio, the moment is treated as text only and posts "0".
            viewModel.topicNameLive.postValue("0")
            // This branch does nothing to the list when content is null, which is the case a
            // failed parse leads to.
            response.content?.also { contentNN ->
                viewModel.itemList.clear()
                // The text-only header gets empty media URL and ident lists.
                viewModel.itemList.add(DetailUserHeaderBean(
                    buildResizedUrl(contentNN.user?.avatar?.url_pattern ?: "",
                                    250,
                                    250),
                    contentNN.user?.name ?: "",
                    contentNN.create_time,
                    contentNN.text,
                    Integer.parseInt("0"),
                    mutableListOf(),
                    mutableListOf(),
                    contentNN.user?.id ?: 0,
                    contentNN.user?.role ?: 0,
                    buildResizedUrl(contentNN.user?.club_info_ex?.support_color_background?.url_pattern
                                    ?: "",
                                    DensityUtils.dpToPx(32),
                                    DensityUtils.dpToPx(32)),
                    buildResizedUrl(contentNN.user?.club_info_ex?.artist_club_sign?.url_pattern
                                    ?: "",
                                    contentNN.user?.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0,
                                    contentNN.user?.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0),
                    contentNN.user?.club_info_ex?.artist_club_sign?.original_width ?: 0,
                    contentNN.user?.club_info_ex?.artist_club_sign?.original_height ?: 0,
                    buildResizedUrl(contentNN.club?.club_info?.v?.url_pattern ?: "",
                                    contentNN.club?.club_info?.v?.original_width ?: 0,
                                    contentNN.club?.club_info?.v?.original_height ?: 0),
                    contentNN.club?.club_info?.is_group ?: false,
                    contentNN.club?.club_info?.name ?: "",
                    contentNN.id,
                    isCollect = contentNN.collected_by_me,
                    collectCount = contentNN.info.n_collects ?: 0,
                    isLike = contentNN.liked_by_me,
                    likeCount = contentNN.info.n_likes,
                    clubID = contentNN.club?.club_info?.id ?: 0,
                    subscribed = contentNN.club?.membership_status?.subscribed ?: false,
                    badges = contentNN.user?.badges?.map { it.icon } ?: arrayListOf(),
                    commentable = contentNN.commentable,
                    allowComment = contentNN.allowComment,
                    allowLike = contentNN.allowLike,
                    avatarDecoration = buildResizedUrl(
                        contentNN.user?.avatar_decoration?.url_pattern ?: "",
                        contentNN.user?.avatar_decoration?.original_width
                                          ?: 0,
                        contentNN.user?.avatar_decoration?.original_height
                                          ?: 0
                    ),
                ))
                // Unlike the other branches, the text row is added even when the text is empty, so
                // the list always has at least header, text and status rows.
                viewModel.itemList.add(TextItem(contentNN.text).also { textNN ->
                    textNN.bindTopics(contentNN.topics)
                })
                // The status row closes the text-only list too.
                viewModel.itemList.add(StatusResult(contentNN.club?.club_info?.id ?: 0,
                                                    contentNN.club?.club_info?.name ?: ""))
            }
        }

    }
    // This step runs on the main thread after itemList is complete and whatever branch ran, even
    // when nothing was built. It passes onRequestSucceed on to fetchTopicDataSucceeded.
    withContext(Dispatchers.Main) { viewModel.fetchTopicDataSucceeded(onRequestSucceed) }
}
