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
import kotlin.collections.CollectionsKt

/** 动态列表 Bean 映射 */
object MomentListBuilder {

    /**
     * Maps server moments into feed beans, at most one bean per moment, in input order. isMine
     * goes into every bean as given. A null list yields an empty result.
     */
    fun toMomentBeans(list: List<Object>?, isMine: Boolean): MutableList<Any> {
        // The list is typed Any because it mixes text, picture, audio and video beans, so callers
        // must check the type of each element.
        val momentBeans = mutableListOf<Any>()
        // Hidden moments are filtered out only on installs from the "google" channel. On any other
        // channel every moment is mapped, even if its id is in the hidden set.
        val hideMoment = AppHelper.isInstallChannel(
            "google",
            WaClubApp.getContext(),
        )
        // The set is read once before the loop, not once per moment. A null set means nothing is
        // hidden.
        val hiddenMomentSet: Set<String>? = DeviceSettings.getHiddenMomentSet()
        // A null list skips the loop entirely.
        list?.forEach { moment ->
            // google 渠道下跳过已隐藏的动态
            if (hideMoment) {
                // The id is read only when the channel check has turned filtering on.
                val id = moment.id
                // The set holds strings, so the id is compared in its string form.
                if (hiddenMomentSet != null && hiddenMomentSet.contains(id.toString())) {
                    // This works like continue: only this moment is skipped, and the loop goes on
                    // with the next one.
                    return@forEach
                }
            }
            // Types are 0 for text, 1 for pictures, 2 for audio and 3 for video. The when has no
            // else, so any other type value is dropped without error, and the result can be
            // shorter than the input.
            when (moment.type) {
                // Rules shared by every branch are as follows. The avatar is requested at 250 by
                // 250. The support badge is a 44 dp square converted to pixels. The artist sign
                // badge uses its original size, and its width and height fall back to 0 when
                // club_info_ex or the sign is missing; the same values fill b_psa_badge_icon_width
                // and b_psa_badge_icon_height. collected_by_me, liked_by_me and is_group count
                // only when exactly true, so null reads as false. A null n_collects becomes 0, and
                // missing badges become an empty list. Every bean carries source "moment". Text
                // moments build no picture fields. Only this branch passes badges through
                // CollectionsKt.I before taking each icon; the other branches map the badges
                // directly.
                0 -> momentBeans.add(
                    MomentPreTextBean(
                        isMine = isMine,
                        name = moment.userBean.name,
                        create_time = moment.create_time,
                        avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                        avatar_tag = "it.avatar_tag",
                        text = moment.text,
                        b_club_name = moment.club.club_info.name,
                        n_comments = moment.info.n_comments,
                        free = moment.is_free,
                        user_membership = moment.user_membership,
                        user_id = moment.userBean.id,
                        user_role = moment.userBean.role,
                        b_support_badge_icon_url = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                            DensityUtils.dpToPx(44),
                            DensityUtils.dpToPx(44),
                        ),
                        b_psa_badge_icon_url = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                            moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                        ),
                        b_psa_badge_icon_width = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                        b_psa_badge_icon_height = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                        b_certificated_badge_icon_url = moment.club.club_info.v.url_pattern.buildResizedUrl(
                            moment.club.club_info.v.original_width,
                            moment.club.club_info.v.original_height,
                        ),
                        b_is_group = moment.club.club_info.is_group == true,
                        default_avatar_url = null,
                        moment_id = moment.id,
                        favorites = moment.collected_by_me == true,
                        n_collects = moment.info.n_collects ?: 0,
                        liked_by_me = moment.liked_by_me == true,
                        n_likes = moment.info.n_likes,
                        b_club_id = moment.club.club_info.id,
                        is_subscribed = moment.club.membership_status.subscribed,
                        role_badges = moment.userBean.badges
                            ?.let { CollectionsKt.I(it) }
                            ?.map { it.icon }
                            ?: arrayListOf(),
                        commentable = moment.commentable,
                        allowComment = moment.allowComment,
                        allowLike = moment.allowLike,
                        source = "moment",
                    ),
                )
                // Picture moments choose a layout by picture count. Counts 1, 2, 3 and 4 each get
                // their own bean, and 5 to 16 reuse the four-picture bean. A moment with no
                // pictures, or with more than 16, adds nothing to the result. Each pic slot
                // depends on access: when the moment is free or the viewer is a member, it is
                // built at the picture's original width and height. Otherwise it is built at width
                // 50, with the height from the formula shown. The pics list is built at original
                // size in both cases, and backgrounds follow the same order as pics.
                1 -> if (moment.pics.size == 1) {
                    // A single picture fills the one pic slot. pics and backgrounds still hold one
                    // entry each.
                    momentBeans.add(
                        MomentOneImgBean(
                            isMine = isMine,
                            name = moment.userBean.name,
                            create_time = moment.create_time,
                            avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                            avatar_tag = "it.avatar_tag",
                            text = moment.text,
                            b_club_name = moment.club.club_info.name,
                            n_comments = moment.info.n_comments,
                            free = moment.is_free,
                            user_membership = moment.user_membership,
                            pic = if (moment.is_free || moment.user_membership) moment.pics[0].url_pattern.buildResizedUrl(
                                moment.pics[0].original_width,
                                moment.pics[0].original_height,
                            ) else moment.pics[0].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[0].original_width * moment.pics[0].original_height,
                            ),
                            pics = CollectionsKt.m0(moment.pics.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) }),
                            user_id = moment.userBean.id,
                            user_role = moment.userBean.role,
                            backgrounds = CollectionsKt.m0(moment.pics.map { it.ident }),
                            b_support_badge_icon_url = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                                DensityUtils.dpToPx(44),
                                DensityUtils.dpToPx(44),
                            ),
                            b_psa_badge_icon_url = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                                moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                                moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            ),
                            b_psa_badge_icon_width = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            b_psa_badge_icon_height = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            b_certificated_badge_icon_url = moment.club.club_info.v.url_pattern.buildResizedUrl(
                                moment.club.club_info.v.original_width,
                                moment.club.club_info.v.original_height,
                            ),
                            b_is_group = moment.club.club_info.is_group == true,
                            default_avatar_url = null,
                            moment_id = moment.id,
                            favorites = moment.collected_by_me == true,
                            n_collects = moment.info.n_collects ?: 0,
                            liked_by_me = moment.liked_by_me == true,
                            n_likes = moment.info.n_likes,
                            b_club_id = moment.club.club_info.id,
                            is_subscribed = moment.club.membership_status.subscribed,
                            role_badges = moment.userBean.badges
                                ?.map { it.icon }
                                ?: arrayListOf(),
                            commentable = moment.commentable,
                            allowComment = moment.allowComment,
                            allowLike = moment.allowLike,
                            source = "moment",
                        ),
                    )
                } else if (moment.pics.size == 2) {
                    // Two pictures fill pic1 and pic2, each with the same access rule as the
                    // single-picture case.
                    momentBeans.add(
                        MomentTwoImgBean(
                            isMine = isMine,
                            name = moment.userBean.name,
                            create_time = moment.create_time,
                            avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                            avatar_tag = "it.avatar_tag",
                            text = moment.text,
                            b_club_name = moment.club.club_info.name,
                            n_comments = moment.info.n_comments,
                            free = moment.is_free,
                            user_membership = moment.user_membership,
                            pic1 = if (moment.is_free || moment.user_membership) moment.pics[0].url_pattern.buildResizedUrl(
                                moment.pics[0].original_width,
                                moment.pics[0].original_height,
                            ) else moment.pics[0].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[0].original_width * moment.pics[0].original_height,
                            ),
                            pic2 = if (moment.is_free || moment.user_membership) moment.pics[1].url_pattern.buildResizedUrl(
                                moment.pics[1].original_width,
                                moment.pics[1].original_height,
                            ) else moment.pics[1].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[1].original_width * moment.pics[1].original_height,
                            ),
                            pics = CollectionsKt.m0(moment.pics.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) }),
                            user_id = moment.userBean.id,
                            user_role = moment.userBean.role,
                            backgrounds = CollectionsKt.m0(moment.pics.map { it.ident }),
                            b_support_badge_icon_url = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                                DensityUtils.dpToPx(44),
                                DensityUtils.dpToPx(44),
                            ),
                            b_psa_badge_icon_url = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                                moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                                moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            ),
                            b_psa_badge_icon_width = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            b_psa_badge_icon_height = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            b_certificated_badge_icon_url = moment.club.club_info.v.url_pattern.buildResizedUrl(
                                moment.club.club_info.v.original_width,
                                moment.club.club_info.v.original_height,
                            ),
                            b_is_group = moment.club.club_info.is_group == true,
                            default_avatar_url = null,
                            moment_id = moment.id,
                            favorites = moment.collected_by_me == true,
                            n_collects = moment.info.n_collects ?: 0,
                            liked_by_me = moment.liked_by_me == true,
                            n_likes = moment.info.n_likes,
                            b_club_id = moment.club.club_info.id,
                            is_subscribed = moment.club.membership_status.subscribed,
                            role_badges = moment.userBean.badges
                                ?.map { it.icon }
                                ?: arrayListOf(),
                            commentable = moment.commentable,
                            allowComment = moment.allowComment,
                            allowLike = moment.allowLike,
                            source = "moment",
                        ),
                    )
                } else if (moment.pics.size == 3) {
                    // Three pictures fill pic1 to pic3, each with the same access rule.
                    momentBeans.add(
                        MomentThreeImgBean(
                            isMine = isMine,
                            name = moment.userBean.name,
                            create_time = moment.create_time,
                            avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                            avatar_tag = "it.avatar_tag",
                            text = moment.text,
                            b_club_name = moment.club.club_info.name,
                            n_comments = moment.info.n_comments,
                            free = moment.is_free,
                            user_membership = moment.user_membership,
                            pic1 = if (moment.is_free || moment.user_membership) moment.pics[0].url_pattern.buildResizedUrl(
                                moment.pics[0].original_width,
                                moment.pics[0].original_height,
                            ) else moment.pics[0].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[0].original_width * moment.pics[0].original_height,
                            ),
                            pic2 = if (moment.is_free || moment.user_membership) moment.pics[1].url_pattern.buildResizedUrl(
                                moment.pics[1].original_width,
                                moment.pics[1].original_height,
                            ) else moment.pics[1].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[1].original_width * moment.pics[1].original_height,
                            ),
                            pic3 = if (moment.is_free || moment.user_membership) moment.pics[2].url_pattern.buildResizedUrl(
                                moment.pics[2].original_width,
                                moment.pics[2].original_height,
                            ) else moment.pics[2].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[2].original_width * moment.pics[2].original_height,
                            ),
                            pics = CollectionsKt.m0(moment.pics.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) }),
                            user_id = moment.userBean.id,
                            user_role = moment.userBean.role,
                            backgrounds = CollectionsKt.m0(moment.pics.map { it.ident }),
                            b_support_badge_icon_url = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                                DensityUtils.dpToPx(44),
                                DensityUtils.dpToPx(44),
                            ),
                            b_psa_badge_icon_url = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                                moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                                moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            ),
                            b_psa_badge_icon_width = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            b_psa_badge_icon_height = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            b_certificated_badge_icon_url = moment.club.club_info.v.url_pattern.buildResizedUrl(
                                moment.club.club_info.v.original_width,
                                moment.club.club_info.v.original_height,
                            ),
                            b_is_group = moment.club.club_info.is_group == true,
                            default_avatar_url = null,
                            moment_id = moment.id,
                            favorites = moment.collected_by_me == true,
                            n_collects = moment.info.n_collects ?: 0,
                            liked_by_me = moment.liked_by_me == true,
                            n_likes = moment.info.n_likes,
                            b_club_id = moment.club.club_info.id,
                            is_subscribed = moment.club.membership_status.subscribed,
                            role_badges = moment.userBean.badges
                                ?.map { it.icon }
                                ?: arrayListOf(),
                            commentable = moment.commentable,
                            allowComment = moment.allowComment,
                            allowLike = moment.allowLike,
                            source = "moment",
                        ),
                    )
                } else if (moment.pics.size == 4) {
                    // Exactly four pictures set remaining_frames to 0. That is the only value that
                    // tells this case apart from the 5..16 branch, which builds the same bean
                    // type.
                    momentBeans.add(
                        MomentFourImgBean(
                            isMine = isMine,
                            name = moment.userBean.name,
                            create_time = moment.create_time,
                            avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                            avatar_tag = "it.avatar_tag",
                            text = moment.text,
                            b_club_name = moment.club.club_info.name,
                            n_comments = moment.info.n_comments,
                            free = moment.is_free,
                            user_membership = moment.user_membership,
                            pic1 = if (moment.is_free || moment.user_membership) moment.pics[0].url_pattern.buildResizedUrl(
                                moment.pics[0].original_width,
                                moment.pics[0].original_height,
                            ) else moment.pics[0].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[0].original_width * moment.pics[0].original_height,
                            ),
                            pic2 = if (moment.is_free || moment.user_membership) moment.pics[1].url_pattern.buildResizedUrl(
                                moment.pics[1].original_width,
                                moment.pics[1].original_height,
                            ) else moment.pics[1].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[1].original_width * moment.pics[1].original_height,
                            ),
                            pic3 = if (moment.is_free || moment.user_membership) moment.pics[2].url_pattern.buildResizedUrl(
                                moment.pics[2].original_width,
                                moment.pics[2].original_height,
                            ) else moment.pics[2].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[2].original_width * moment.pics[2].original_height,
                            ),
                            pic4 = if (moment.is_free || moment.user_membership) moment.pics[3].url_pattern.buildResizedUrl(
                                moment.pics[3].original_width,
                                moment.pics[3].original_height,
                            ) else moment.pics[3].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[3].original_width * moment.pics[3].original_height,
                            ),
                            remaining_frames = 0,
                            pics = CollectionsKt.m0(moment.pics.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) }),
                            user_id = moment.userBean.id,
                            user_role = moment.userBean.role,
                            backgrounds = CollectionsKt.m0(moment.pics.map { it.ident }),
                            b_support_badge_icon_url = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                                DensityUtils.dpToPx(44),
                                DensityUtils.dpToPx(44),
                            ),
                            b_psa_badge_icon_url = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                                moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                                moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            ),
                            b_psa_badge_icon_width = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            b_psa_badge_icon_height = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            b_certificated_badge_icon_url = moment.club.club_info.v.url_pattern.buildResizedUrl(
                                moment.club.club_info.v.original_width,
                                moment.club.club_info.v.original_height,
                            ),
                            b_is_group = moment.club.club_info.is_group == true,
                            default_avatar_url = null,
                            moment_id = moment.id,
                            favorites = moment.collected_by_me == true,
                            n_collects = moment.info.n_collects ?: 0,
                            liked_by_me = moment.liked_by_me == true,
                            n_likes = moment.info.n_likes,
                            b_club_id = moment.club.club_info.id,
                            is_subscribed = moment.club.membership_status.subscribed,
                            role_badges = moment.userBean.badges
                                ?.map { it.icon }
                                ?: arrayListOf(),
                            commentable = moment.commentable,
                            allowComment = moment.allowComment,
                            allowLike = moment.allowLike,
                            source = "moment",
                        ),
                    )
                } else if (moment.pics.size in 5..16) {
                    // More than four pictures still use MomentFourImgBean. Only the first four
                    // pictures get pic slots, and remaining_frames counts the rest. For example, 7
                    // pictures give remaining_frames 3, while pics and backgrounds keep all 7
                    // entries.
                    momentBeans.add(
                        MomentFourImgBean(
                            isMine = isMine,
                            name = moment.userBean.name,
                            create_time = moment.create_time,
                            avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                            avatar_tag = "it.avatar_tag",
                            text = moment.text,
                            b_club_name = moment.club.club_info.name,
                            n_comments = moment.info.n_comments,
                            free = moment.is_free,
                            user_membership = moment.user_membership,
                            pic1 = if (moment.is_free || moment.user_membership) moment.pics[0].url_pattern.buildResizedUrl(
                                moment.pics[0].original_width,
                                moment.pics[0].original_height,
                            ) else moment.pics[0].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[0].original_width * moment.pics[0].original_height,
                            ),
                            pic2 = if (moment.is_free || moment.user_membership) moment.pics[1].url_pattern.buildResizedUrl(
                                moment.pics[1].original_width,
                                moment.pics[1].original_height,
                            ) else moment.pics[1].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[1].original_width * moment.pics[1].original_height,
                            ),
                            pic3 = if (moment.is_free || moment.user_membership) moment.pics[2].url_pattern.buildResizedUrl(
                                moment.pics[2].original_width,
                                moment.pics[2].original_height,
                            ) else moment.pics[2].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[2].original_width * moment.pics[2].original_height,
                            ),
                            pic4 = if (moment.is_free || moment.user_membership) moment.pics[3].url_pattern.buildResizedUrl(
                                moment.pics[3].original_width,
                                moment.pics[3].original_height,
                            ) else moment.pics[3].url_pattern.buildResizedUrl(
                                50,
                                50 / moment.pics[3].original_width * moment.pics[3].original_height,
                            ),
                            remaining_frames = moment.pics.size - 4,
                            pics = CollectionsKt.m0(moment.pics.map { it.url_pattern.buildResizedUrl(it.original_width, it.original_height) }),
                            user_id = moment.userBean.id,
                            user_role = moment.userBean.role,
                            backgrounds = CollectionsKt.m0(moment.pics.map { it.ident }),
                            b_support_badge_icon_url = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                                DensityUtils.dpToPx(44),
                                DensityUtils.dpToPx(44),
                            ),
                            b_psa_badge_icon_url = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                                moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                                moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            ),
                            b_psa_badge_icon_width = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            b_psa_badge_icon_height = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                            b_certificated_badge_icon_url = moment.club.club_info.v.url_pattern.buildResizedUrl(
                                moment.club.club_info.v.original_width,
                                moment.club.club_info.v.original_height,
                            ),
                            b_is_group = moment.club.club_info.is_group == true,
                            default_avatar_url = null,
                            moment_id = moment.id,
                            favorites = moment.collected_by_me == true,
                            n_collects = moment.info.n_collects ?: 0,
                            liked_by_me = moment.liked_by_me == true,
                            n_likes = moment.info.n_likes,
                            b_club_id = moment.club.club_info.id,
                            is_subscribed = moment.club.membership_status.subscribed,
                            role_badges = moment.userBean.badges
                                ?.map { it.icon }
                                ?: arrayListOf(),
                            commentable = moment.commentable,
                            allowComment = moment.allowComment,
                            allowLike = moment.allowLike,
                            source = "moment",
                        ),
                    )
                }
                // Video moments take pic from the thumbnail at its original size, with no check of
                // is_free or membership. They also pass the video and thumbnail objects themselves
                // into the bean. backgrounds is built from video.ident rather than from pictures.
                // This bean sets page_private to null, where the text and picture beans set
                // default_avatar_url instead.
                3 -> momentBeans.add(
                    MomentVideoBean(
                        isMine = isMine,
                        name = moment.userBean.name,
                        create_time = moment.create_time,
                        avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                        avatar_tag = "it.avatar_tag",
                        text = moment.text,
                        b_club_name = moment.club.club_info.name,
                        n_comments = moment.info.n_comments,
                        free = moment.is_free,
                        user_membership = moment.user_membership,
                        pic = moment.thumbnail.url_pattern.buildResizedUrl(
                            moment.thumbnail.original_width,
                            moment.thumbnail.original_height,
                        ),
                        video = moment.video,
                        thumbnail = moment.thumbnail,
                        user_id = moment.userBean.id,
                        user_role = moment.userBean.role,
                        backgrounds = CollectionsKt.l(moment.video.ident),
                        b_support_badge_icon_url = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                            DensityUtils.dpToPx(44),
                            DensityUtils.dpToPx(44),
                        ),
                        b_psa_badge_icon_url = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                            moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                        ),
                        b_psa_badge_icon_width = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                        b_psa_badge_icon_height = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                        b_certificated_badge_icon_url = moment.club.club_info.v.url_pattern.buildResizedUrl(
                            moment.club.club_info.v.original_width,
                            moment.club.club_info.v.original_height,
                        ),
                        b_is_group = moment.club.club_info.is_group == true,
                        page_private = null,
                        moment_id = moment.id,
                        favorites = moment.collected_by_me == true,
                        n_collects = moment.info.n_collects ?: 0,
                        liked_by_me = moment.liked_by_me == true,
                        n_likes = moment.info.n_likes,
                        b_club_id = moment.club.club_info.id,
                        is_subscribed = moment.club.membership_status.subscribed,
                        role_badges = moment.userBean.badges
                            ?.map { it.icon }
                            ?: arrayListOf(),
                        commentable = moment.commentable,
                        allowComment = moment.allowComment,
                        allowLike = moment.allowLike,
                        source = "moment",
                    ),
                )
                // Audio moments carry duration and url from moment.audio and have no picture
                // fields besides the avatar and badges. backgrounds is built from audio.ident.
                // This branch sits after type 3, but the order has no effect, because each type
                // value matches exactly one branch.
                2 -> momentBeans.add(
                    MomentAudioBean(
                        isMine = isMine,
                        name = moment.userBean.name,
                        create_time = moment.create_time,
                        avatar = moment.userBean.avatar.url_pattern.buildResizedUrl(250, 250),
                        avatar_tag = "it.avatar_tag",
                        text = moment.text,
                        b_club_name = moment.club.club_info.name,
                        n_comments = moment.info.n_comments,
                        free = moment.is_free,
                        user_membership = moment.user_membership,
                        duration = moment.audio.duration,
                        url = moment.audio.url,
                        user_id = moment.userBean.id,
                        user_role = moment.userBean.role,
                        backgrounds = CollectionsKt.l(moment.audio.ident),
                        b_support_badge_icon_url = moment.userBean.club_info_ex?.support_color_background?.url_pattern.orEmpty().buildResizedUrl(
                            DensityUtils.dpToPx(44),
                            DensityUtils.dpToPx(44),
                        ),
                        b_psa_badge_icon_url = moment.userBean.club_info_ex?.artist_club_sign?.url_pattern.orEmpty().buildResizedUrl(
                            moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                            moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                        ),
                        b_psa_badge_icon_width = moment.userBean.club_info_ex?.artist_club_sign?.original_width ?: 0,
                        b_psa_badge_icon_height = moment.userBean.club_info_ex?.artist_club_sign?.original_height ?: 0,
                        b_certificated_badge_icon_url = moment.club.club_info.v.url_pattern.buildResizedUrl(
                            moment.club.club_info.v.original_width,
                            moment.club.club_info.v.original_height,
                        ),
                        b_is_group = moment.club.club_info.is_group == true,
                        page_private = null,
                        moment_id = moment.id,
                        favorites = moment.collected_by_me == true,
                        n_collects = moment.info.n_collects ?: 0,
                        liked_by_me = moment.liked_by_me == true,
                        n_likes = moment.info.n_likes,
                        b_club_id = moment.club.club_info.id,
                        is_subscribed = moment.club.membership_status.subscribed,
                        role_badges = moment.userBean.badges
                            ?.map { it.icon }
                            ?: arrayListOf(),
                        commentable = moment.commentable,
                        allowComment = moment.allowComment,
                        allowLike = moment.allowLike,
                        source = "moment",
                    ),
                )
            }
        }
        // Returns a new list on each call. It holds only moments that were not hidden and whose
        // type, and picture count for type 1, matched a branch.
        return momentBeans
    }
}
