/*
 * Holds one feed moment that shows a video. It carries author display fields, text, a placeholder
 * string, the Video and its Thumbnail, and topics, along with the like, collect, comment and
 * subscription state that MomentBeanInterface requires. Unlike in MomentTwoImgBean, isGroupClub is
 * mutable here, and only commentable, allowComment and allowLike are read-only. momentType
 * defaults to 5, and authorID defaults to the userID passed earlier in the constructor.
 */
package com.brarotia.club.module.club.bean

import com.brarotia.club.module.home.response.Thumbnail
import com.brarotia.club.module.home.response.Video
import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.core.user.Background

// exchangeLikeSate, exchangeCollectState and location come from MomentBeanInterface's default implementations.
class MomentVideoBean(
    var showClubName: Boolean,
    var nickname: String,
    var time: Long,
    var avatar: String,
    var avatarTag: String,
    var inputContent: String,
    override var clubName: String,
    var commentCount: Int,
    var isFree: Boolean,
    var userMembership: Boolean,
    var placeholder: String,
    var video: Video,
    var thumbnail: Thumbnail,
    var userID: Int,
    var role: Int,
    var ident: List<String>, // 身份标识
    var avatarBackground: String, //头像背景
    var avatarDecoration: String? = null,
    var badge: String,
    var badgeWidth: Int,
    var badgeHeight: Int,
    var vUrl: String,
    var isGroupClub: Boolean,
    var topics: List<TopicItem>,
    override var momentID: Int,
    override var momentType: Int = 5,
    override var isCollect: Boolean,
    override var collectCount: Int,
    override var isLike: Boolean,
    override var likeCount: Int,
    override var clubID: Int,
    override var authorID: Int = userID,
    override var subscribed: Boolean,
    override var badges: List<Background>,
    override val commentable: Boolean,
    override val allowComment: Boolean,
    override val allowLike: Boolean,
    override var modelType: String? = null,
) : MomentBeanInterface {

    /**
     * Not a constructor parameter, so it stays null until something assigns it after construction.
     */
    var originJson: String? = null

}
