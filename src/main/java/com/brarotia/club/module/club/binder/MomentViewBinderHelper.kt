/*
 * Shares the click, long-press and analytics logic used by the moment list binders. Each handler
 * logs an event through AppHelper.trackEvent, then either passes a moment id or position to the
 * ClubActionListener or starts a screen through ActivityNavigator. The screen's source label comes
 * from the caller's location (defaultLocation when null) or from the type of the top activity, and
 * plaza handling changes when the listener is a MomentDetailViewModel. setClubInfo stores the
 * override club id and name, which openMomentDetail and openComments prefer over the bean's own
 * club. The companion's updateShadowJson writes a bean's like, collect and comment state back into
 * a serialized ObjectShadow.
 */
package com.brarotia.club.module.club.binder

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.R
import com.brarotia.club.module.club.ClubActivity
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.collection.CollectionActivity
import com.brarotia.club.module.detail.MomentDetailActivity
import com.brarotia.club.module.detail.bean.DetailUserHeaderBean
import com.brarotia.club.module.detail.viewmodel.MomentDetailViewModel
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.module.topic.response.ObjectShadow
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.XPopUtils
import model4.TopicSummary

/**
 * 时光 ViewBinder 共用逻辑
 *
 * 负责：头像点击、打开详情、点赞、收藏、长按菜单。
 */
class MomentViewBinderHelper(
    val context: Context,
    val listener: ClubActionListener,
    private val defaultLocation: String,
    private val callback: (() -> Unit)? = null,
) {

    /**
     * Builds a TopicSummary from a bean with a numeric kind: 2 for audio, 3 for video, 1 for every
     * image bean, 0 for pre-text, and the bean's own type for DetailUserHeaderBean. Audio and
     * video wrap their single link in a one-item list. Image beans replace null text, images and
     * ident with empty values. Any other bean gives null, which the menu actions treat as position
     * 0 or skip.
     */
    private fun buildItemData(mbi: MomentBeanInterface): TopicSummary? = when (mbi) {
        is MomentAudioBean     -> TopicSummary(mbi.momentID, mbi.inputContent, "2".toInt(), mbi.isCollect, listOf(mbi.audioLink), mbi.ident)
        is MomentVideoBean     -> TopicSummary(mbi.momentID, mbi.inputContent, "3".toInt(), mbi.isCollect, listOf(mbi.video.url), mbi.ident)
        is MomentOneImgBean    -> TopicSummary(mbi.momentID, mbi.inputContent.orEmpty(), "1".toInt(), mbi.isCollect, mbi.images.orEmpty(), mbi.ident.orEmpty())
        is MomentTwoImgBean    -> TopicSummary(mbi.momentID, mbi.inputContent.orEmpty(), "1".toInt(), mbi.isCollect, mbi.images.orEmpty(), mbi.ident.orEmpty())
        is MomentThreeImgBean  -> TopicSummary(mbi.momentID, mbi.inputContent.orEmpty(), "1".toInt(), mbi.isCollect, mbi.images.orEmpty(), mbi.ident.orEmpty())
        is MomentFourImgBean   -> TopicSummary(mbi.momentID, mbi.inputContent.orEmpty(), "1".toInt(), mbi.isCollect, mbi.images.orEmpty(), mbi.ident.orEmpty())
        is MomentPreTextBean   -> TopicSummary(mbi.momentID, mbi.inputContent.orEmpty(), "0".toInt(), mbi.isCollect, ArrayList<String>(), ArrayList<String>())
        is DetailUserHeaderBean -> TopicSummary(mbi.momentID, mbi.text, mbi.type, mbi.isCollect, mbi.urls, mbi.idents)
        else -> null
    }

    /**
     * Covers the same bean types as buildItemData. It returns null for any other bean, so such a
     * bean can only match a null selected index in showMomentMenu.
     */
    private fun userIdOf(mbi: MomentBeanInterface): Int? = when (mbi) {
        is MomentAudioBean     -> mbi.userID
        is MomentVideoBean     -> mbi.userID
        is MomentOneImgBean    -> mbi.userID
        is MomentTwoImgBean    -> mbi.userID
        is MomentThreeImgBean  -> mbi.userID
        is MomentFourImgBean   -> mbi.userID
        is MomentPreTextBean   -> mbi.userID
        is DetailUserHeaderBean -> mbi.userID
        else -> null
    }

    fun onClickArtistAvatar(
        toProfile: Boolean,
        artistId: Int,
        avatarUrl: String?,
        clubId: Int,
        clubName: String,
        subscribed: Boolean,
        source: Int,
        location: String?,
    ) {
        val loc = location ?: defaultLocation
        // The event is sent before any navigation, so it is logged even when the activity checks
        // below open nothing. avatar_location is always the same fixed label.
        AppHelper.trackEvent("ClickClubArtistAvatar", mapOf<String, Any?>(
            "club_id" to clubId,
            "club_name" to clubName,
            "artist_id" to artistId,
            "subscribed" to subscribed,
            "avatar_location" to "时光头像",
        ))
        // Inside the detail view model, plaza is decided by commentType == 7, not by the
        // location string. showMomentMenu repeats this rule, so the two must change together.
        val isFromPlaza = if (listener is MomentDetailViewModel) {
            listener.commentType == 7
        } else {
            loc == "广场"
        }
        if (isFromPlaza) {
            // In plaza, source 1 opens the artist profile or the club, both labelled 广场. Any other
            // source opens the social user info for artistId, whatever toProfile is.
            when {
                source == 1 && toProfile  -> ActivityNavigator.startArtistProfile(context, artistId, "广场")
                source == 1               -> ActivityNavigator.startClub(context, clubId, "广场")
                else                      -> ActivityNavigator.startSocialUserInfo(context, artistId)
            }
        } else {
            // Outside plaza the label depends on the top activity. When the top activity is none
            // of the four listed types, or there is none, no screen opens.
            val currentActivity = ActivityUtils.getTopActivity()
            if (toProfile) {
                when (currentActivity) {
                    is HomeActivity       -> ActivityNavigator.startArtistProfile(context, artistId, "时光")
                    is CollectionActivity -> ActivityNavigator.startArtistProfile(context, artistId, "收藏时光")
                    is MomentDetailActivity -> ActivityNavigator.startArtistProfile(context, artistId, "时光详情")
                    is ClubActivity       -> ActivityNavigator.startArtistProfile(context, artistId, "Club主页")
                }
            } else {
                when (currentActivity) {
                    is HomeActivity       -> ActivityNavigator.startClub(context, clubId, "时光")
                    is CollectionActivity -> ActivityNavigator.startClub(context, clubId, "收藏时光")
                    is MomentDetailActivity -> ActivityNavigator.startClub(context, clubId, "时光详情")
                    is ClubActivity       -> ActivityNavigator.startClub(context, clubId, "Club主页")
                }
            }
        }
    }

    /**
     * Both fields are written by setClubInfo. openMomentDetail and openComments treat null, 0 or
     * an empty name as unset.
     */
    var overrideClubId: Int? = null
    var overrideClubName: String? = null

    /**
     * Matches the club branch of onClickArtistAvatar without the ClubActivity case. On
     * ClubActivity or any other top activity this does nothing.
     */
    fun openMomentByActivity(clubId: Int) {
        val currentActivity = ActivityUtils.getTopActivity()
        when (currentActivity) {
            is HomeActivity       -> ActivityNavigator.startClub(context, clubId, "时光")
            is CollectionActivity -> ActivityNavigator.startClub(context, clubId, "收藏时光")
            is MomentDetailActivity -> ActivityNavigator.startClub(context, clubId, "时光详情")
        }
    }

    /** 打开时光详情 */
    fun openMomentDetail(
        section: String,
        data: MomentBeanInterface,
        clubId: Int,
        location: String?,
    ) {
        // Only an exact match with "广场" selects plaza below. Any other value, including
        // defaultLocation, gives source 0.
        val loc = location ?: defaultLocation
        // An override of 0 or an empty name counts as unset. For example, overrideClubId = 0 with
        // data.clubID = 12 opens the detail in club 12.
        val shareClubId = if (overrideClubId != null && overrideClubId != 0) overrideClubId!! else data.clubID
        val shareClubName = if (overrideClubName != null && overrideClubName != "") overrideClubName!! else data.clubName
        // Plaza is sent as source 7, the same value the detail view model checks through
        // commentType.
        val source = if (loc == "广场") 7 else 0
        // The whole bean travels as Gson JSON. The caller's clubId is passed alongside the
        // resolved share club, so the two can differ when an override is set.
        ActivityNavigator.startMomentDetail(context, section, GsonUtils.toJson(data), clubId, source, loc, shareClubId, shareClubName)
    }

    /** 收藏变化回调 */
    fun onCollectClicked(isCollect: Boolean, data: MomentBeanInterface) {
        // A true isCollect reports the "取消点赞" operation and calls onCollectChanged. A false one
        // reports "点赞" and calls onCommentChanged.
        if (isCollect) {
            // A moment type with no known name is tracked with an empty content_type instead of
            // null.
            val typeName = AppHelper.typeNameForCode(data.momentType) ?: ""
            AppHelper.trackEvent("Collect", mapOf<String, Any?>(
                "club_id" to data.clubID,
                "artist_id" to data.authorID,
                "content_id" to data.momentID,
                "content_category" to "时光",
                "content_type" to typeName,
                "operation_type" to "取消点赞",
            ))
            listener.onCollectChanged(data.momentID)
        } else {
            val typeName = AppHelper.typeNameForCode(data.momentType) ?: ""
            AppHelper.trackEvent("Collect", mapOf<String, Any?>(
                "club_id" to data.clubID,
                "artist_id" to data.authorID,
                "content_id" to data.momentID,
                "content_category" to "时光",
                "content_type" to typeName,
                "operation_type" to "点赞",
            ))
            listener.onCommentChanged(data.momentID)
        }
    }

    /** 点赞变化回调 */
    fun onLikeClicked(isLike: Boolean, data: MomentBeanInterface) {
        // A true isLike reports "取消点赞" and calls onShareChanged. A false one reports "点赞" and
        // calls onFollowChanged.
        if (isLike) {
            val typeName = AppHelper.typeNameForCode(data.momentType) ?: ""
            AppHelper.trackEvent("LikeContent", mapOf<String, Any?>(
                "club_id" to data.clubID,
                "artist_id" to data.authorID,
                "content_id" to data.momentID,
                "content_category" to "时光",
                "content_type" to typeName,
                "operation_type" to "取消点赞",
            ))
            listener.onShareChanged(data.momentID)
        } else {
            val typeName = AppHelper.typeNameForCode(data.momentType) ?: ""
            AppHelper.trackEvent("LikeContent", mapOf<String, Any?>(
                "club_id" to data.clubID,
                "artist_id" to data.authorID,
                "content_id" to data.momentID,
                "content_category" to "时光",
                "content_type" to typeName,
                "operation_type" to "点赞",
            ))
            listener.onFollowChanged(data.momentID)
        }
    }

    /** 长按帖子时弹出操作菜单 */
    fun showMomentMenu(rootView: View, longClickY: Int, data: MomentBeanInterface, location: String? = null) {
        // The location resolves the same way as in the other handlers, but here it also decides
        // whether the edit entry is offered.
        val loc = location ?: defaultLocation
        val menuTitle = ArrayList<String>()
        val menuIcon = ArrayList<Int>()
        // Delete is offered only when the listener's selected index equals the author's user id.
        // Edit is added as well unless loc is plaza, and the icon list grows in step so titles and
        // icons stay aligned by index.
        if (listener.getSelectedIndex() == userIdOf(data)) {
            menuTitle.add(rootView.context.resources.getString(R.string.delete)).also { menuIcon.add(R.mipmap.ic_moment_delete) }
            if (loc != "广场") {
                menuTitle.add(rootView.context.resources.getString(R.string.edit)).also { menuIcon.add(R.mipmap.ic_moment_edit) }
            }
        }
        // This repeats the plaza rule from onClickArtistAvatar. Edit above still uses loc alone,
        // so in the detail view model with commentType 7 and a non-plaza loc, both edit and report
        // can appear.
        val isPlaza = if (listener is MomentDetailViewModel) {
            listener.commentType == 7
        } else {
            loc == "广场"
        }
        if (isPlaza) {
            menuTitle.add(rootView.context.resources.getString(R.string.report)).also { menuIcon.add(R.mipmap.ic_report_artist) }
        }
        // Four action lambdas follow the title and icon arrays. Each one rebuilds the TopicSummary
        // from data when it runs. The first passes the position to onCollectChanged when the
        // summary is enabled. The second starts the post screen only for a mapped bean. The third
        // calls onLikeChanged with the position or 0. The fourth opens the report screen with the
        // bean's JSON and code 9.
        XPopUtils.showFeedActionMenu(
            context, rootView, longClickY,
            menuTitle.toTypedArray(), menuIcon.toTypedArray(),
            { val mi = buildItemData(data); if (mi != null && mi.enabled) listener.onCollectChanged(mi.position) else {
                // This branch runs when no TopicSummary is built or it is not enabled. It tracks
                // the collect with its location and then calls onCommentChanged with the position,
                // or 0 when the bean could not be mapped.
                val typeName = AppHelper.typeNameForCode(data.momentType) ?: ""
                AppHelper.trackEvent("Collect", mapOf<String, Any?>(
                    "club_id" to data.clubID,
                    "artist_id" to data.authorID,
                    "content_id" to data.momentID,
                    "content_category" to "时光",
                    "content_type" to typeName,
                    "collect_location" to loc,
                  ))
                listener.onCommentChanged(mi?.position ?: 0) } },
            { val mi = buildItemData(data); if (mi != null) ActivityNavigator.startPost(context, mi) },
            { val mi = buildItemData(data); listener.onLikeChanged(mi?.position ?: 0) },
            { ActivityNavigator.startReport(context, GsonUtils.toJson(data), 9) },
        )
    }

    fun openComments(data: MomentBeanInterface?, position: Int) {
        // An override id is used when it is non-null and non-zero, otherwise the bean's clubID.
        // With null data the override is taken as is, and 0 when unset. For example, null data
        // with overrideClubId 0 gives 0, and data with clubID 12 and no override gives 12.
        val clubId = data?.let { if (overrideClubId != null && overrideClubId != 0) overrideClubId else it.clubID }
            ?: overrideClubId ?: 0
        // The name follows the same rule, with an empty string treated as unset and "" as the
        // final fallback.
        val clubName = data?.let { if (overrideClubName != null && overrideClubName != "") overrideClubName else it.clubName }
            ?: overrideClubName ?: ""
        // The position from the caller is passed through unchanged to the topic screen.
        ActivityNavigator.startTopic(context, clubId, clubName, position)
    }

    /**
     * 设置社群信息
     */
    fun setClubInfo(clubId: Int?, clubName: String?) {
        // A null clubId or an empty clubName puts openMomentDetail back on the bean's own club.
        overrideClubId = clubId
        overrideClubName = clubName
    }

    companion object {
        /**
         * 更新 shadow_json 字段
         * 将点赞、评论、收藏状态同步到 JSON 数据中
         */
        fun updateShadowJson(jsonString: String?, data: MomentBeanInterface): String {
            // A null input is never parsed and yields an empty string.
            if (jsonString == null) return ""
            // The 0 is replaced below. DetailUserHeaderBean and unknown beans keep a comment count
            // of 0.
            var commentCount = 0
            // 根据具体类型获取评论数
            commentCount = when (data) {
                is MomentPreTextBean -> data.commentCount
                is MomentOneImgBean -> data.commentCount
                is MomentTwoImgBean -> data.commentCount
                is MomentThreeImgBean -> data.commentCount
                is MomentFourImgBean -> data.commentCount
                is MomentAudioBean -> data.commentCount
                is MomentVideoBean -> data.commentCount
                else -> 0
            }
            // liked_by_me and collected_by_me are always overwritten. The three counts are written
            // only when the parsed shadow has an info object, so without one they are silently
            // dropped.
            val shadow: ObjectShadow = GsonUtils.fromJson(jsonString, ObjectShadow::class.java)
            shadow.liked_by_me = data.isLike
            shadow.collected_by_me = data.isCollect
            shadow.info?.n_comments = commentCount
            shadow.info?.n_likes = data.likeCount
            shadow.info?.n_collects = data.collectCount
            // A null result from toJson is returned as an empty string, so callers never get null.
            return GsonUtils.toJson(shadow) ?: ""
        }
    }
}
