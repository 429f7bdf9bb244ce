/*
 * Converts a nullable list of moment response objects into a list of display beans, at most one
 * bean per input moment, kept in input order. toMomentBeans reads two values once per call before
 * the loop: the install-channel check and the stored set of hidden moment ids. When that check is
 * true, it uses the set to drop hidden moments. Each remaining moment goes to one of six bean
 * classes, chosen by its type code and, for picture moments, by how many pictures it has. For
 * moments that are neither free nor covered by user_membership, picture slot URLs are built at a
 * 50 px teaser width, with the height from teaserHeight keeping the picture's aspect ratio.
 */
package app.home.converter

import app.image.buildResizedUrl
import app.util.DensityUtils
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.home.response.Object
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.DeviceSettings

/** 动态列表 Bean 映射 */
object MomentListBuilder {

    /**
     * Builds the bean list for the given moments, and isMine is copied unchanged into every bean's
     * showClubName. The result holds at most one bean per input element. It holds fewer when
     * moments are skipped as hidden, have a type code other than 0 to 3, or are picture moments
     * with 0 or more than 16 pictures. The return type is MutableList<Any>, so callers must tell
     * the beans apart by their runtime class before reading their fields.
     */
    fun toMomentBeans(list: List<Object>?, isMine: Boolean): MutableList<Any> {
        // A new list is created on every call, so the caller owns the result and may change it
        // freely. A null or empty input returns this list still empty.
        val momentBeans = mutableListOf<Any>()
        // Evaluated once per call, not once per moment. The hidden-moment filter inside the loop
        // runs only when this returns true for the "google" channel with the application context.
        // When it is false, hiddenMomentSet is still read but never consulted, so every moment
        // with a known type code reaches the when.
        val hideMoment = AppHelper.isInstallChannel(
            "google",
            WaClubApp.getContext(),
        )
        // Also read once per call, so changes to the stored set during the loop are not seen.
        // Entries are compared with the moment id turned into a string, so the set must hold ids
        // in that text form. For example, a moment whose id is 1024 is hidden only if the set
        // contains the string "1024".
        val hiddenMomentSet: Set<String>? = DeviceSettings.getHiddenMomentSet()
        // A null list skips the loop entirely. forEach walks the input in order, so beans come out
        // in the same order as the moments that survive filtering.
        list?.forEach { moment ->
            // google 渠道下跳过已隐藏的动态
            if (hideMoment) {
                // The id is read only inside the channel branch; when hideMoment is false, ids
                // play no part in deciding which moments are kept.
                val id = moment.id
                // A null set hides nothing, so the null test must come before contains. Both
                // conditions must hold for the moment to be skipped.
                if (hiddenMomentSet != null && hiddenMomentSet.contains(id.toString())) {
                    // return@forEach ends only the current lambda call and acts like continue:
                    // this moment gets no bean and the loop moves on to the next one. A plain
                    // return here would be a non-local return from the inline lambda and would
                    // leave toMomentBeans early, dropping every later moment.
                    return@forEach
                }
            }
            // Type codes choose the bean class: 0 builds a MomentPreTextBean, 1 builds one of the
            // picture beans by picture count, 3 builds a MomentVideoBean and 2 builds a
            // MomentAudioBean. The when has no else, so any other code adds nothing and the moment
            // is left out of the result. Each code matches one branch only, so branch order does
            // not change the outcome. topics is null for code 0 and for one, three, and four or
            // more pictures. It is an empty list for two pictures, video and audio.
            when (moment.type) {
                // Rules shared by every branch are as follows. The avatar is requested at 250 by
                // 250. The support badge is a 44 dp square converted to pixels. The artist sign
                // badge uses its original size, and its width and height fall back to 0 when
                // club_info_ex or the sign is missing; the same values fill b_psa_badge_icon_width
                // and b_psa_badge_icon_height. collected_by_me, liked_by_me and is_group count
                // only when exactly true, so null reads as false. A null n_collects becomes 0, and
                // missing badges become an empty list. Every bean carries source "moment". Text
                // moments build no picture fields. Only this branch passes badges through
                // filterNotNull before taking each icon; the other branches map the badges
                // directly.
                0 -> momentBeans.add(
                    MomentPreTextBean(
                        showClubName = isMine,
                        nickname = moment.userBean.name,
                        time = moment.create_time,
                        avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                        avatarTag = "it.avatar_tag",
                        inputContent = moment.text,
                        clubName = moment.club.club_info.name,
                        commentCount = moment.info.n_comments,
                        isFree = moment.is_free,
                        userMembership = moment.user_membership,
                        userID = moment.userBean.id,
                        role = moment.userBean.role,
                        avatarBackground = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                            DensityUtils.dpToPx(44),
                            DensityUtils.dpToPx(44),
                        ),
                        badge = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                            moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                        ),
                        badgeWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                        badgeHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                        vUrl = moment.club.club_info.v.url_pattern.buildResizedUrl(
                            moment.club.club_info.v.original_width,
                            moment.club.club_info.v.original_height,
                        ),
                        isGroupClub = moment.club.club_info.is_group == true,
                        topics = null,
                        momentID = moment.id,
                        isCollect = moment.collected_by_me == true,
                        collectCount = moment.info.n_collects ?: 0,
                        isLike = moment.liked_by_me == true,
                        likeCount = moment.info.n_likes,
                        clubID = moment.club.club_info.id,
                        subscribed = moment.club.membership_status.subscribed,
                        badges = moment.userBean.badges
                            ?.let { it.filterNotNull() }
                            ?.map { it.icon }
                            ?: arrayListOf(),
                        commentable = moment.commentable,
                        allowComment = moment.allowComment,
                        allowLike = moment.allowLike,
                        modelType = "moment",
                    ),
                )
                // The if chain picks the bean by picture count, and each branch reads only indexes
                // below that count, so pics[0] to pics[3] are always in range where used. A
                // picture moment with no pictures, or with more than 16, matches no branch and
                // yields no bean. In every picture branch, each slot URL is full size when is_free
                // or user_membership is true and a teaser otherwise. images always holds full-size
                // URLs of all pictures, and ident holds their idents in the same order.
                1 -> if (moment.pics.size == 1) {
                    // Teaser example: take a moment that is not free, with no membership, and a
                    // picture of 1080 by 1920. teaserHeight gives 50 * 1920 / 1080 = 96000 / 1080,
                    // which integer division cuts to 88, so imageUrl0 is requested at 50 by 88. If
                    // either flag were true, the same picture would be requested at 1080 by 1920.
                    // A picture whose recorded width is 0 gets a teaser height of 0.
                    momentBeans.add(
                        MomentOneImgBean(
                            showClubName = isMine,
                            nickname = moment.userBean.name,
                            time = moment.create_time,
                            avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                            avatarTag = "it.avatar_tag",
                            inputContent = moment.text,
                            clubName = moment.club.club_info.name,
                            commentCount = moment.info.n_comments,
                            isFree = moment.is_free,
                            userMembership = moment.user_membership,
                            imageUrl0 = if (moment.is_free || moment.user_membership) moment.pics[0].url_pattern.buildResizedUrl(
                                moment.pics[0].original_width,
                                moment.pics[0].original_height,
                            ) else moment.pics[0].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[0].original_width, moment.pics[0].original_height),
                            ),
                            images = moment.pics.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) }.toMutableList(),
                            userID = moment.userBean.id,
                            role = moment.userBean.role,
                            ident = moment.pics.map { it.ident }.toMutableList(),
                            avatarBackground = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                                DensityUtils.dpToPx(44),
                                DensityUtils.dpToPx(44),
                            ),
                            badge = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                                moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                                moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            ),
                            badgeWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            badgeHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            vUrl = moment.club.club_info.v.url_pattern.buildResizedUrl(
                                moment.club.club_info.v.original_width,
                                moment.club.club_info.v.original_height,
                            ),
                            isGroupClub = moment.club.club_info.is_group == true,
                            topics = null,
                            momentID = moment.id,
                            isCollect = moment.collected_by_me == true,
                            collectCount = moment.info.n_collects ?: 0,
                            isLike = moment.liked_by_me == true,
                            likeCount = moment.info.n_likes,
                            clubID = moment.club.club_info.id,
                            subscribed = moment.club.membership_status.subscribed,
                            badges = moment.userBean.badges
                                ?.map { it.icon }
                                ?: arrayListOf(),
                            commentable = moment.commentable,
                            allowComment = moment.allowComment,
                            allowLike = moment.allowLike,
                            modelType = "moment",
                        ),
                    )
                } else if (moment.pics.size == 2) {
                    // Two pictures: imageUrl0 and imageUrl1 each make the full-size-or-teaser
                    // choice on their own, so pictures of different shapes get different teaser
                    // heights. For example, a square picture gets 50 by 50, while a 1920 by 1080
                    // picture gets 50 * 1080 / 1920 = 28.125, cut to 28, so 50 by 28. This branch
                    // passes an empty list as topics, where the one-picture branch passes null.
                    momentBeans.add(
                        MomentTwoImgBean(
                            showClubName = isMine,
                            nickname = moment.userBean.name,
                            time = moment.create_time,
                            avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                            avatarTag = "it.avatar_tag",
                            inputContent = moment.text,
                            clubName = moment.club.club_info.name,
                            commentCount = moment.info.n_comments,
                            isFree = moment.is_free,
                            userMembership = moment.user_membership,
                            imageUrl0 = if (moment.is_free || moment.user_membership) moment.pics[0].url_pattern.buildResizedUrl(
                                moment.pics[0].original_width,
                                moment.pics[0].original_height,
                            ) else moment.pics[0].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[0].original_width, moment.pics[0].original_height),
                            ),
                            imageUrl1 = if (moment.is_free || moment.user_membership) moment.pics[1].url_pattern.buildResizedUrl(
                                moment.pics[1].original_width,
                                moment.pics[1].original_height,
                            ) else moment.pics[1].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[1].original_width, moment.pics[1].original_height),
                            ),
                            images = moment.pics.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) }.toMutableList(),
                            userID = moment.userBean.id,
                            role = moment.userBean.role,
                            ident = moment.pics.map { it.ident }.toMutableList(),
                            avatarBackground = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                                DensityUtils.dpToPx(44),
                                DensityUtils.dpToPx(44),
                            ),
                            badge = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                                moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                                moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            ),
                            badgeWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            badgeHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            vUrl = moment.club.club_info.v.url_pattern.buildResizedUrl(
                                moment.club.club_info.v.original_width,
                                moment.club.club_info.v.original_height,
                            ),
                            isGroupClub = moment.club.club_info.is_group == true,
                            topics = emptyList(),
                            momentID = moment.id,
                            isCollect = moment.collected_by_me == true,
                            collectCount = moment.info.n_collects ?: 0,
                            isLike = moment.liked_by_me == true,
                            likeCount = moment.info.n_likes,
                            clubID = moment.club.club_info.id,
                            subscribed = moment.club.membership_status.subscribed,
                            badges = moment.userBean.badges
                                ?.map { it.icon }
                                ?: arrayListOf(),
                            commentable = moment.commentable,
                            allowComment = moment.allowComment,
                            allowLike = moment.allowLike,
                            modelType = "moment",
                        ),
                    )
                } else if (moment.pics.size == 3) {
                    // Three pictures: three slot URLs are built for indexes 0 to 2, each with the
                    // same per-picture choice between full size and teaser. images and ident still
                    // cover all three pictures, in the same order as pics.
                    momentBeans.add(
                        MomentThreeImgBean(
                            showClubName = isMine,
                            nickname = moment.userBean.name,
                            time = moment.create_time,
                            avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                            avatarTag = "it.avatar_tag",
                            inputContent = moment.text,
                            clubName = moment.club.club_info.name,
                            commentCount = moment.info.n_comments,
                            isFree = moment.is_free,
                            userMembership = moment.user_membership,
                            imageUrl0 = if (moment.is_free || moment.user_membership) moment.pics[0].url_pattern.buildResizedUrl(
                                moment.pics[0].original_width,
                                moment.pics[0].original_height,
                            ) else moment.pics[0].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[0].original_width, moment.pics[0].original_height),
                            ),
                            imageUrl1 = if (moment.is_free || moment.user_membership) moment.pics[1].url_pattern.buildResizedUrl(
                                moment.pics[1].original_width,
                                moment.pics[1].original_height,
                            ) else moment.pics[1].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[1].original_width, moment.pics[1].original_height),
                            ),
                            imageUrl2 = if (moment.is_free || moment.user_membership) moment.pics[2].url_pattern.buildResizedUrl(
                                moment.pics[2].original_width,
                                moment.pics[2].original_height,
                            ) else moment.pics[2].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[2].original_width, moment.pics[2].original_height),
                            ),
                            images = moment.pics.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) }.toMutableList(),
                            userID = moment.userBean.id,
                            role = moment.userBean.role,
                            ident = moment.pics.map { it.ident }.toMutableList(),
                            avatarBackground = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                                DensityUtils.dpToPx(44),
                                DensityUtils.dpToPx(44),
                            ),
                            badge = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                                moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                                moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            ),
                            badgeWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            badgeHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            vUrl = moment.club.club_info.v.url_pattern.buildResizedUrl(
                                moment.club.club_info.v.original_width,
                                moment.club.club_info.v.original_height,
                            ),
                            isGroupClub = moment.club.club_info.is_group == true,
                            topics = null,
                            momentID = moment.id,
                            isCollect = moment.collected_by_me == true,
                            collectCount = moment.info.n_collects ?: 0,
                            isLike = moment.liked_by_me == true,
                            likeCount = moment.info.n_likes,
                            clubID = moment.club.club_info.id,
                            subscribed = moment.club.membership_status.subscribed,
                            badges = moment.userBean.badges
                                ?.map { it.icon }
                                ?: arrayListOf(),
                            commentable = moment.commentable,
                            allowComment = moment.allowComment,
                            allowLike = moment.allowLike,
                            modelType = "moment",
                        ),
                    )
                } else if (moment.pics.size == 4) {
                    // Four pictures fill all four slots. remaining is set to 0 because no picture
                    // lies beyond the slots, and images and ident each hold four entries.
                    momentBeans.add(
                        MomentFourImgBean(
                            showClubName = isMine,
                            nickname = moment.userBean.name,
                            time = moment.create_time,
                            avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                            avatarTag = "it.avatar_tag",
                            inputContent = moment.text,
                            clubName = moment.club.club_info.name,
                            commentCount = moment.info.n_comments,
                            isFree = moment.is_free,
                            userMembership = moment.user_membership,
                            imageUrl0 = if (moment.is_free || moment.user_membership) moment.pics[0].url_pattern.buildResizedUrl(
                                moment.pics[0].original_width,
                                moment.pics[0].original_height,
                            ) else moment.pics[0].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[0].original_width, moment.pics[0].original_height),
                            ),
                            imageUrl1 = if (moment.is_free || moment.user_membership) moment.pics[1].url_pattern.buildResizedUrl(
                                moment.pics[1].original_width,
                                moment.pics[1].original_height,
                            ) else moment.pics[1].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[1].original_width, moment.pics[1].original_height),
                            ),
                            imageUrl2 = if (moment.is_free || moment.user_membership) moment.pics[2].url_pattern.buildResizedUrl(
                                moment.pics[2].original_width,
                                moment.pics[2].original_height,
                            ) else moment.pics[2].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[2].original_width, moment.pics[2].original_height),
                            ),
                            imageUrl3 = if (moment.is_free || moment.user_membership) moment.pics[3].url_pattern.buildResizedUrl(
                                moment.pics[3].original_width,
                                moment.pics[3].original_height,
                            ) else moment.pics[3].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[3].original_width, moment.pics[3].original_height),
                            ),
                            remaining = 0,
                            images = moment.pics.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) }.toMutableList(),
                            userID = moment.userBean.id,
                            role = moment.userBean.role,
                            ident = moment.pics.map { it.ident }.toMutableList(),
                            avatarBackground = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                                DensityUtils.dpToPx(44),
                                DensityUtils.dpToPx(44),
                            ),
                            badge = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                                moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                                moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            ),
                            badgeWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            badgeHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            vUrl = moment.club.club_info.v.url_pattern.buildResizedUrl(
                                moment.club.club_info.v.original_width,
                                moment.club.club_info.v.original_height,
                            ),
                            isGroupClub = moment.club.club_info.is_group == true,
                            topics = null,
                            momentID = moment.id,
                            isCollect = moment.collected_by_me == true,
                            collectCount = moment.info.n_collects ?: 0,
                            isLike = moment.liked_by_me == true,
                            likeCount = moment.info.n_likes,
                            clubID = moment.club.club_info.id,
                            subscribed = moment.club.membership_status.subscribed,
                            badges = moment.userBean.badges
                                ?.map { it.icon }
                                ?: arrayListOf(),
                            commentable = moment.commentable,
                            allowComment = moment.allowComment,
                            allowLike = moment.allowLike,
                            modelType = "moment",
                        ),
                    )
                } else if (moment.pics.size in 5..16) {
                    // From 5 to 16 pictures, the same four-slot bean class is reused. Only pics[0]
                    // to pics[3] get slot URLs, and remaining counts the pictures beyond them. For
                    // example, 9 pictures give remaining = 9 - 4 = 5. images and ident still list
                    // every picture, here 9 each, so the whole set stays available to the bean
                    // even though only four slot URLs are built. Counts above 16 fall through the
                    // chain and add no bean.
                    momentBeans.add(
                        MomentFourImgBean(
                            showClubName = isMine,
                            nickname = moment.userBean.name,
                            time = moment.create_time,
                            avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                            avatarTag = "it.avatar_tag",
                            inputContent = moment.text,
                            clubName = moment.club.club_info.name,
                            commentCount = moment.info.n_comments,
                            isFree = moment.is_free,
                            userMembership = moment.user_membership,
                            imageUrl0 = if (moment.is_free || moment.user_membership) moment.pics[0].url_pattern.buildResizedUrl(
                                moment.pics[0].original_width,
                                moment.pics[0].original_height,
                            ) else moment.pics[0].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[0].original_width, moment.pics[0].original_height),
                            ),
                            imageUrl1 = if (moment.is_free || moment.user_membership) moment.pics[1].url_pattern.buildResizedUrl(
                                moment.pics[1].original_width,
                                moment.pics[1].original_height,
                            ) else moment.pics[1].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[1].original_width, moment.pics[1].original_height),
                            ),
                            imageUrl2 = if (moment.is_free || moment.user_membership) moment.pics[2].url_pattern.buildResizedUrl(
                                moment.pics[2].original_width,
                                moment.pics[2].original_height,
                            ) else moment.pics[2].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[2].original_width, moment.pics[2].original_height),
                            ),
                            imageUrl3 = if (moment.is_free || moment.user_membership) moment.pics[3].url_pattern.buildResizedUrl(
                                moment.pics[3].original_width,
                                moment.pics[3].original_height,
                            ) else moment.pics[3].url_pattern.buildResizedUrl(
                                50,
                                teaserHeight(moment.pics[3].original_width, moment.pics[3].original_height),
                            ),
                            remaining = moment.pics.size - 4,
                            images = moment.pics.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) }.toMutableList(),
                            userID = moment.userBean.id,
                            role = moment.userBean.role,
                            ident = moment.pics.map { it.ident }.toMutableList(),
                            avatarBackground = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                                DensityUtils.dpToPx(44),
                                DensityUtils.dpToPx(44),
                            ),
                            badge = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                                moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                                moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            ),
                            badgeWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            badgeHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            vUrl = moment.club.club_info.v.url_pattern.buildResizedUrl(
                                moment.club.club_info.v.original_width,
                                moment.club.club_info.v.original_height,
                            ),
                            isGroupClub = moment.club.club_info.is_group == true,
                            topics = null,
                            momentID = moment.id,
                            isCollect = moment.collected_by_me == true,
                            collectCount = moment.info.n_collects ?: 0,
                            isLike = moment.liked_by_me == true,
                            likeCount = moment.info.n_likes,
                            clubID = moment.club.club_info.id,
                            subscribed = moment.club.membership_status.subscribed,
                            badges = moment.userBean.badges
                                ?.map { it.icon }
                                ?: arrayListOf(),
                            commentable = moment.commentable,
                            allowComment = moment.allowComment,
                            allowLike = moment.allowLike,
                            modelType = "moment",
                        ),
                    )
                }
                // Video moments (code 3): the placeholder is the thumbnail at its original width
                // and height. It is built without the is_free or membership check that picture
                // slots use, so it is never a teaser. The video and thumbnail objects are passed
                // on as they are. ident is a one-element list holding the video's ident, so it
                // never lists picture idents.
                3 -> momentBeans.add(
                    MomentVideoBean(
                        showClubName = isMine,
                        nickname = moment.userBean.name,
                        time = moment.create_time,
                        avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                        avatarTag = "it.avatar_tag",
                        inputContent = moment.text,
                        clubName = moment.club.club_info.name,
                        commentCount = moment.info.n_comments,
                        isFree = moment.is_free,
                        userMembership = moment.user_membership,
                        placeholder = moment.thumbnail.url_pattern.buildResizedUrl(
                            moment.thumbnail.original_width,
                            moment.thumbnail.original_height,
                        ),
                        video = moment.video,
                        thumbnail = moment.thumbnail,
                        userID = moment.userBean.id,
                        role = moment.userBean.role,
                        ident = listOf(moment.video.ident),
                        avatarBackground = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                            DensityUtils.dpToPx(44),
                            DensityUtils.dpToPx(44),
                        ),
                        badge = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                            moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                        ),
                        badgeWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                        badgeHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                        vUrl = moment.club.club_info.v.url_pattern.buildResizedUrl(
                            moment.club.club_info.v.original_width,
                            moment.club.club_info.v.original_height,
                        ),
                        isGroupClub = moment.club.club_info.is_group == true,
                        topics = emptyList(),
                        momentID = moment.id,
                        isCollect = moment.collected_by_me == true,
                        collectCount = moment.info.n_collects ?: 0,
                        isLike = moment.liked_by_me == true,
                        likeCount = moment.info.n_likes,
                        clubID = moment.club.club_info.id,
                        subscribed = moment.club.membership_status.subscribed,
                        badges = moment.userBean.badges
                            ?.map { it.icon }
                            ?: arrayListOf(),
                        commentable = moment.commentable,
                        allowComment = moment.allowComment,
                        allowLike = moment.allowLike,
                        modelType = "moment",
                    ),
                )
                // Audio moments (code 2): the duration and url of moment.audio are copied as they
                // are, and no picture, placeholder or thumbnail fields are built. ident is a
                // one-element list holding the audio's ident. topics is an empty list, as in the
                // video and two-picture branches.
                2 -> momentBeans.add(
                    MomentAudioBean(
                        showClubName = isMine,
                        nickname = moment.userBean.name,
                        time = moment.create_time,
                        avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                        avatarTag = "it.avatar_tag",
                        inputContent = moment.text,
                        clubName = moment.club.club_info.name,
                        commentCount = moment.info.n_comments,
                        isFree = moment.is_free,
                        userMembership = moment.user_membership,
                        audioDuration = moment.audio.duration,
                        audioLink = moment.audio.url,
                        userID = moment.userBean.id,
                        role = moment.userBean.role,
                        ident = listOf(moment.audio.ident),
                        avatarBackground = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                            DensityUtils.dpToPx(44),
                            DensityUtils.dpToPx(44),
                        ),
                        badge = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                            moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                        ),
                        badgeWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                        badgeHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                        vUrl = moment.club.club_info.v.url_pattern.buildResizedUrl(
                            moment.club.club_info.v.original_width,
                            moment.club.club_info.v.original_height,
                        ),
                        isGroupClub = moment.club.club_info.is_group == true,
                        topics = emptyList(),
                        momentID = moment.id,
                        isCollect = moment.collected_by_me == true,
                        collectCount = moment.info.n_collects ?: 0,
                        isLike = moment.liked_by_me == true,
                        likeCount = moment.info.n_likes,
                        clubID = moment.club.club_info.id,
                        subscribed = moment.club.membership_status.subscribed,
                        badges = moment.userBean.badges
                            ?.map { it.icon }
                            ?: arrayListOf(),
                        commentable = moment.commentable,
                        allowComment = moment.allowComment,
                        allowLike = moment.allowLike,
                        modelType = "moment",
                    ),
                )
            }
        }
        // Beans are returned in input order. A null or empty input gives an empty list rather than
        // null. So does input where every moment was hidden, had an unhandled type code, or had a
        // picture count outside 1 to 16.
        return momentBeans
    }

    /** Height of a 50 px wide teaser keeping the picture's aspect ratio; 0 when the width is 0. */
    private fun teaserHeight(width: Int, height: Int): Int =
        if (width == 0) 0 else 50 * height / width
}
