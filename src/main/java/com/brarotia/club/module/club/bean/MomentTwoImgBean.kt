/*
 * Holds one feed moment that shows two images. It carries author display fields, text, two image
 * URLs plus the full image list, and topics, along with the like, collect, comment and
 * subscription state that MomentBeanInterface requires. Every property is mutable except
 * isGroupClub, commentable, allowComment and allowLike, so counts and flags can be updated in
 * place. momentType defaults to 2. authorID defaults to the userID passed earlier in the same
 * constructor, so the two match unless authorID is given explicitly.
 */
package com.brarotia.club.module.club.bean

import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.core.user.Background

// exchangeLikeSate, exchangeCollectState and location come from MomentBeanInterface's default implementations.
class MomentTwoImgBean(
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
    var imageUrl0: String,
    var imageUrl1: String,
    var images: List<String>,
    var userID: Int,
    var role: Int,
    var ident: List<String>, // 身份标识
    var avatarBackground: String, //头像背景
    var avatarDecoration: String? = null,
    var badge: String,
    var badgeWidth: Int,
    var badgeHeight: Int,
    var vUrl: String,
    val isGroupClub: Boolean,
    var topics: List<TopicItem>,
    override var momentID: Int,
    override var momentType: Int = 2,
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
     * Declared in the body rather than the constructor, so it starts null and must be assigned
     * after the object is built.
     */
    var originJson: String? = null

}
