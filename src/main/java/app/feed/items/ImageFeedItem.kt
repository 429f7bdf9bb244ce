package app.feed.items

import com.brarotia.club.module.feed.bean.FeedImageBean
import com.brarotia.club.module.home.bean.Club

/**
 * 统一的图片 Feed 数据结构
 */
class ImageFeedItem(
    val images: List<FeedImageBean>,
    override val viewType: Int,
    override val clubID: Int,
    override val clubName: String,
    val text: String,

    override val id: Int,
    override val userId: Int,
    override val userName: String,
    override val publishTime: Long,

    val likeCount: Int,

    // commentCount/likedByMe/collectedByMe 可变
    override var commentCount: Int,
    override var likedByMe: Boolean,
    override var collectedByMe: Boolean,

    val clubMembership: Club ?,
    val avatarUrl : String,
    override val isGroup: Boolean,

    override val feedType: Int,

) : FeedItem
