package com.brarotia.club.module.club.bean

import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.core.user.Background

/**
 * 四图样式动态布局
 *
 * @param showClubName 是否展示俱乐部信息
 * @param nickname 用户昵称
 * @param time 时间
 * @param avatar 头像
 * @param avatarTag 用户标签
 * @param inputContent 动态输入内容
 * @param clubName 所属俱乐部昵称
 * @param commentCount 评论数量
 * @param isFree 是否免费
 * @param userMembership 是否为用户会员
 * @param isCollect 是否收藏
 * @param imageUrl0 图1
 * @param imageUrl1 图2
 * @param imageUrl2 图3
 * @param imageUrl3 图4
 * @param remaining 剩余图片数
 * @param momentID 动态ID
 * @param images 图片列表
 * @param userID 用户ID
 * @param role 用户角色
 * @param ident 身份标识
 * @param avatarBackground 头像背景框
 * @param badge 徽章
 * @param badgeWidth 徽章宽度
 * @param vUrl 认证标识
 * @param modelType 类型名称
 * @param topics 话题列表
 * @param momentType 动态类型
 * @param likeCount 点赞数量
 * @param clubID 俱乐部id
 * @param isLike 是否点赞
 */
class MomentFourImgBean (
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
    var imageUrl3: String?,
    val remaining: Int,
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
    override var momentType: Int = 4,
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
): MomentBeanInterface {

    /**
     * Declared in the body rather than the constructor, so every new instance starts with null
     * here and only a later assignment fills it. It has no override modifier, so it is not a
     * MomentBeanInterface member, and code that holds the bean only through that interface cannot
     * read it. Unlike authorID, which copies userID once at construction, nothing ties it to other
     * fields.
     */
    var originJson: String? = null

}
