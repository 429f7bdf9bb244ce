/*
 * Holds the data for one moment with images, as a plain mutable class whose override properties
 * satisfy MomentBeanInterface. momentType defaults to 3 rather than 0. authorID defaults to the
 * userID given in the same call and is copied once, so later edits to userID don't reach it.
 * imageUrl0, imageUrl1, imageUrl2 and images are separate nullable fields, and nothing here keeps
 * them consistent with each other.
 */
package com.brarotia.club.module.club.bean

import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.core.user.Background

/**
 * describe: 发送三图帖子流通用实体类
 */
class MomentThreeImgBean(
    var showClubName: Boolean,
    var nickname: String?,
    var time: Long,
    var avatar: String?,
    var avatarTag: String?,
    var inputContent: String?,
    override var clubName: String,
    var commentCount: Int,
    var isFree: Boolean,
    var userMembership: Boolean,
    var imageUrl0: String?,
    var imageUrl1: String?,
    var imageUrl2: String?,
    var images: List<String>?,
    var userID: Int,
    var role: Int,
    var ident: List<String>?,
    var avatarBackground: String?,
    var avatarDecoration: String? = null,
    var badge: String?,
    var badgeWidth: Int,
    var badgeHeight: Int,
    var vUrl: String?,
    var isGroupClub: Boolean,
    var topics: List<TopicItem>?,
    override var momentID: Int,
    override var momentType: Int = 3,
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
    override var modelType: String? = null
) :MomentBeanInterface{

    /**
     * Not a constructor parameter, so it is null right after construction and keeps that value
     * until a caller assigns it.
     */
    var originJson : String? = null

}
