/*
 * Describes one home feed item: club and author details, cover and optional video data, and
 * counters. Only likes, comments, isLikedByMe and isCollectedByMe are var, so those can be updated
 * in place while the rest stays fixed. equals and hashCode cover all twenty-four properties, the
 * mutable ones included, and toString prints them under its own labels.
 */
package app.home.converter

import com.brarotia.club.module.feed.bean.FeedImageBean
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.personal.response.User

/**
 * The four mutable properties take part in equals and hashCode. Changing likes or isLikedByMe on a
 * bean already held in a HashSet, or used as a HashMap key, leaves it filed under its old hash.
 * Remove it before mutating and add it back afterwards.
 */
class HomeFeedBean(
    val clubID: Int,
    val feedID: Int,
    val cover: String,
    val type: Int,
    val title: String,
    val clubName: String,
    private val coverW: Int,
    val coverH: Int,
    val videoUrl: String?,
    val videoCover: String?,
    val videoCoverW: Int?,
    val videoCoverH: Int?,
    val images: List<FeedImageBean>?,
    val artistID: Int,                                // 艺术家id
    val artistName: String,
    val publishTime: Long,
    var likes: Int,
    var comments: Int,
    var isLikedByMe: Boolean,                           // 被自己点赞
    var isCollectedByMe: Boolean,                       // 被自己收藏
    val clubMembership: Club,
    val user: User,
    val isGroup: Boolean,                             // 是否是圈子动态
    val feedType: Int                                 // 动态类型
) {
    /**
     * images uses List.equals, so two beans match only when their image lists hold equal elements
     * in the same order, or are both null. Club, User and FeedImageBean comparisons rely on those
     * classes' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeFeedBean) return false

        if (clubID != other.clubID) return false
        if (feedID != other.feedID) return false
        if (cover != other.cover) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (clubName != other.clubName) return false
        if (coverW != other.coverW) return false
        if (coverH != other.coverH) return false
        if (videoUrl != other.videoUrl) return false
        if (videoCover != other.videoCover) return false
        if (videoCoverW != other.videoCoverW) return false
        if (videoCoverH != other.videoCoverH) return false
        if (images != other.images) return false
        if (artistID != other.artistID) return false
        if (artistName != other.artistName) return false
        if (publishTime != other.publishTime) return false
        if (likes != other.likes) return false
        if (comments != other.comments) return false
        if (isLikedByMe != other.isLikedByMe) return false
        if (isCollectedByMe != other.isCollectedByMe) return false
        if (clubMembership != other.clubMembership) return false
        if (user != other.user) return false
        if (isGroup != other.isGroup) return false
        if (feedType != other.feedType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clubID
        result = 31 * result + feedID
        result = 31 * result + cover.hashCode()
        result = 31 * result + type
        result = 31 * result + title.hashCode()
        result = 31 * result + clubName.hashCode()
        result = 31 * result + coverW
        result = 31 * result + coverH
        // Each nullable property adds 0 when null; for example, a bean with no video adds 31 *
        // result + 0 for each of the four video fields.
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (videoCover?.hashCode() ?: 0)
        result = 31 * result + (videoCoverW?.hashCode() ?: 0)
        result = 31 * result + (videoCoverH?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + artistID
        result = 31 * result + artistName.hashCode()
        // publishTime is a Long, whose hashCode XORs its upper and lower 32 bits.
        result = 31 * result + publishTime.hashCode()
        result = 31 * result + likes
        result = 31 * result + comments
        result = 31 * result + (if (isLikedByMe) 1 else 0)
        result = 31 * result + (if (isCollectedByMe) 1 else 0)
        result = 31 * result + clubMembership.hashCode()
        result = 31 * result + user.hashCode()
        result = 31 * result + (if (isGroup) 1 else 0)
        result = 31 * result + feedType
        return result
    }

    /**
     * Several labels differ from the property names, such as n_likes for likes and liked_by_me for
     * isLikedByMe, so search logs by these labels.
     */
    override fun toString(): String {
        return "HomeFeedBean(clubID=$clubID, feedID=$feedID, cover=$cover, type=$type, title=$title, " +
            "clubName=$clubName, coverW=$coverW, coverH=$coverH, videoUrl=$videoUrl, " +
            "videoCover=$videoCover, videoCoverW=$videoCoverW, videoCoverH=$videoCoverH, images=$images, " +
            "artistID=$artistID, artistName=$artistName, publishTime=$publishTime, n_likes=$likes, " +
            "n_comments=$comments, liked_by_me=$isLikedByMe, collected_by_me=$isCollectedByMe, " +
            "club_membership=$clubMembership, user=$user, isGroup=$isGroup, feedType=$feedType)"
    }
}
