/*
 * Audio moment bean carrying author, club, audio and topic fields. It routes like, collect and
 * location logic to the shared MomentStateActions helpers, so each toggle mutates this instance in
 * place.
 */
package com.brarotia.club.module.club.bean

import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.core.user.Background

/**
 * 音频Moment
 */
class MomentAudioBean(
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
    var audioDuration: Int,//音频时长
    var audioLink: String,
    var userID: Int,
    var role: Int,
    var ident: List<String>,
    var avatarBackground: String,
    var avatarDecoration: String? = null,
    var badge: String,
    var badgeWidth: Int,
    var badgeHeight: Int,
    var vUrl: String,
    var isGroupClub: Boolean,
    var topics: List<TopicItem>,//话题
    override var momentID: Int,
    override var momentType: Int = 6,
    override var isCollect: Boolean,
    override var collectCount: Int,
    override var isLike: Boolean,
    override var likeCount: Int,
    override var clubID: Int,
    override var authorID: Int = userID,
    override var subscribed: Boolean,
    override var badges: List<Background>,//徽标列表
    override val commentable: Boolean,
    override val allowComment: Boolean,
    override val allowLike: Boolean,
    override var modelType: String? = null,
) : MomentBeanInterface {
    /**
     * 原始JSON数据
     */
    var originJson : String? = null

    /**
     * Flips isCollect and moves collectCount by one, never below zero, then returns this same
     * object typed as Any.
     */
    override fun exchangeCollectState(): Any {
        return MomentBeanInterface.MomentStateActions.toggleCollect(this)
    }

    /**
     * Flips isLike and adjusts likeCount the same way; callers receive this mutated instance, not
     * a copy.
     */
    override fun exchangeLikeSate(): Any {
        return MomentBeanInterface.MomentStateActions.toggleLike(this)
    }

    /**
     * Recomputed on each read from modelType: "moment" gives "时光", "post" gives "广场", and any
     * other or null value gives empty text.
     */
    override val location: String
        get() = MomentBeanInterface.MomentStateActions.locationFor(this)
}
