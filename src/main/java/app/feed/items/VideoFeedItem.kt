/*
 * Video card model that holds a play URL, a cover URL and a cover size, plus the shared FeedItem
 * fields. Like, comment and collect state can change after the card is built, but likeCount stays
 * fixed.
 */
package app.feed.items

import com.brarotia.club.module.home.bean.Club

/**
 * width and height can be -1 when the card is built from a HomeFeedBean that has no cover
 * dimensions.
 */
class VideoFeedItem(
    // 视频地址与封面
    val url: String,
    val imageUrl: String,
    val width: Int,
    val height: Int,

    // 类型与标签
    override val viewType: Int,
    override val clubID: Int,
    override val clubName: String,

    // 内容
    val text: String,

    override val id: Int,

    override val userId: Int,          // 后端字段：user.id
    override val userName: String,     // 后端字段：user.name
    override val publishTime: Long,    // 后端字段：publish_time

    val likeCount: Int,                // 后端字段：n_likes

    // 后端字段：n_comments
    override var commentCount: Int,

    // 后端字段：liked_by_me
    override var likedByMe: Boolean,

    // 后端字段：collected_by_me
    override var collectedByMe: Boolean,

    val clubMembership : Club?,
    val avatarUrl : String,
    override val isGroup: Boolean,

    override val feedType: Int,

) : FeedItem
