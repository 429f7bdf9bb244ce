/*
 * Holds the author and content fields shown in a moment detail header, and implements
 * MomentBeanInterface so the same object also carries the moment's club, like, collect,
 * subscription and comment state as mutable or read-only overrides.
 */
package com.brarotia.club.module.detail.bean

import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.core.user.Background

/**
 * momentType defaults to 7, and authorID defaults to the userID passed earlier in this
 * constructor, because a Kotlin default may read parameters declared before it; both stay var and
 * can be changed after construction.
 */
class DetailUserHeaderBean(
    val avatar: String,
    val nickName: String,
    val time: Long,
    val text: String,
    val type: Int,
    val urls: List<String>,
    val idents: List<String>,
    val userID: Int,
    val role: Int,
    val avatarBackground: String,
    val badge: String,
    val badgeW: Int,
    val badgeH: Int,
    var vUrl: String,
    var isGroupClub: Boolean,
    override var clubName: String,
    override var momentID: Int,
    override var momentType: Int = 7,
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
    var avatarDecoration: String? = null
) : MomentBeanInterface
