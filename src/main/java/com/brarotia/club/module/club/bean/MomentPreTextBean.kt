/*
 * Holds the data for one moment as a plain mutable class: every constructor parameter becomes a
 * property, and those marked override satisfy MomentBeanInterface. momentType defaults to 0.
 * authorID defaults to the userID passed in the same call. That value is copied once at
 * construction, so later changes to userID leave authorID as it was.
 */
package com.brarotia.club.module.club.bean

import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.core.user.Background

/**
 * describe: 发送帖子流通用实体类
 */
class MomentPreTextBean(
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
    var userID: Int,
    var role: Int,
    var avatarBackground: String?,
    var avatarDecoration: String? = null,
    var badge: String?,
    var badgeWidth: Int,
    var badgeHeight: Int,
    var vUrl: String?,
    var isGroupClub: Boolean,
    var topics: List<TopicItem>?,
    override var momentID: Int,
    override var momentType: Int = 0,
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
) : MomentBeanInterface {

    /**
     * Declared outside the constructor and not part of MomentBeanInterface, so it starts as null
     * on every instance and holds a value only after a later assignment.
     */
    var originJson : String? = null

}
