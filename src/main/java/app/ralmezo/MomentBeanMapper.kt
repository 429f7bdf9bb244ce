/*
 * Turns a list of collected moment records into display beans that a list screen can bind, one
 * bean per kept record and in input order. A call to toMomentBeans first reads the install channel
 * and the stored set of hidden moment ids, then walks the records. On that channel it skips
 * records whose id is in the hidden set. For each remaining record it picks a bean class from
 * target_info.type and, for picture moments, from the number of pictures. Every bean gets the same
 * author, club, counter and permission fields, and the branches differ only in the media fields
 * they add. A record whose type or picture count matches no branch yields no bean.
 */
package app.ralmezo

import app.image.buildResizedUrl
import app.util.dpToPx
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.collection.response.CollectMomentObject
import com.brarotia.club.module.home.response.Video
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.DeviceSettings

/**
 * Keeps no state between calls, so calls do not affect each other. Each call reads the channel and
 * the hidden-id setting again. A moment hidden after one call is filtered out of the next call's
 * result, but not out of beans that were already returned.
 */
object MomentBeanMapper {

    /**
     * Takes a list that may be null and always returns a new list. The channel and the hidden set
     * are read even when the input is null, and null or empty input gives an empty result. The
     * output can be shorter than the input, because hidden records and records with an unmatched
     * type or picture count are dropped, so callers must not assume input and output indices line
     * up. For example, records of types 0, 5 and 3 give two beans, a MomentPreTextBean at index 0
     * and a MomentVideoBean at index 1.
     */
    fun toMomentBeans(list: List<CollectMomentObject>?): List<Any> {
        // Typed as Any because the beans belong to several unrelated classes in one list, so a
        // consumer has to tell them apart by their runtime class. Beans are appended in the order
        // their records were kept, so the result keeps the relative order of the input.
        val beans = mutableListOf<Any>()
        // Evaluated once, before the loop, so every record in this call is judged against the same
        // channel answer. The hidden-id filter below applies only when this is true. On any other
        // channel the hidden set is still read but not used, and hidden moments are mapped like
        // any other.
        val isGoogleChannel = AppHelper.isInstallChannel("google", WaClubApp.application())
        // May be null, and the safe call below treats null like a set that contains nothing. The
        // set is looked up with the moment id turned into a string, so its entries must be string
        // forms of the ids for a match to happen.
        val hiddenIdSet = DeviceSettings.getHiddenMomentSet()
        // Handles each record on its own, and each record adds at most one bean, so a failure on
        // one record, such as an out-of-range picture index, would stop the whole mapping instead
        // of skipping that record.
        list?.forEach {
            // The comparison with true is needed because a safe call on a null set gives null;
            // both null and false keep the record. Returning to the forEach label ends only the
            // current record, like a continue, and the loop goes on to the next one, so one hidden
            // moment does not hide the records after it.
            if (isGoogleChannel && hiddenIdSet?.contains(it.target_info.id.toString()) == true) {
                return@forEach
            }
            // Picks the bean class from the record's type: 0 gives MomentPreTextBean, 1 gives a
            // picture bean chosen by count, 2 gives MomentAudioBean and 3 gives MomentVideoBean.
            // There is no else branch, so a record of any other type adds nothing to the result
            // and raises no error.
            when (it.target_info.type) {
                // Builds a bean without media fields. Unlike the other branches, it reads none of
                // pics, audio, video or thumbnail and sets no ident list, so it needs only the
                // author, club, counter and permission data that every branch reads.
                0 -> {
                    // These fields are built the same way in every branch. The avatar is requested
                    // at 250 x 250, and the club avatar thumbnail at 44 dp converted to pixels.
                    // The artist sign and club v images are requested at their original sizes.
                    // When club_info_ex or its artist sign is absent, an empty url pattern with
                    // width and height 0 is passed to buildResizedUrl, and artistSignWidth and
                    // artistSignHeight are 0. A missing n_collects counts as 0, a missing is_group
                    // as false, and missing badges as an empty list.
                    beans.add(
                        MomentPreTextBean(
                            showClubName = true,
                            nickname = it.target_info.user.name,
                            time = it.target_info.create_time,
                            avatar = buildResizedUrl(it.target_info.user.avatar.url_pattern, 250, 250),
                            avatarTag = "it.avatar_tag",
                            inputContent = it.target_info.text,
                            clubName = it.target_info.club.club_info.name,
                            commentCount = it.target_info.info.n_comments,
                            isFree = it.target_info.is_free,
                            userMembership = it.target_info.user_membership,
                            userID = it.target_info.user.id,
                            role = it.target_info.user.role,
                            avatarBackground = buildResizedUrl(it.target_info.user.club_info_ex?.support_color_background?.url_pattern ?: "", dpToPx(44), dpToPx(44)),
                            badge = buildResizedUrl(it.target_info.user.club_info_ex?.artist_club_sign?.url_pattern ?: "", it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                ?: 0, it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                ?: 0),
                            vUrl = buildResizedUrl(it.target_info.club.club_info.v.url_pattern, it.target_info.club.club_info.v.original_width, it.target_info.club.club_info.v.original_height),
                            isGroupClub = it.target_info.club.club_info.is_group ?: false,
                            topics = null,
                            badgeWidth = it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            badgeHeight = it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                ?: 0,
                            momentID = it.target_info.id,
                            isCollect = it.target_info.collected_by_me,
                            collectCount = it.target_info.info.n_collects ?: 0,
                            isLike = it.target_info.liked_by_me,
                            likeCount = it.target_info.info.n_likes,
                            clubID = it.target_info.club.club_info.id,
                            subscribed = it.target_info.club.membership_status.subscribed,
                            badges = it.target_info.user.badges?.map { badgeItem ->
                                badgeItem.icon
                            } ?: arrayListOf(),
                            commentable = it.target_info.commentable,
                            allowComment = it.target_info.allowComment,
                            allowLike = it.target_info.allowLike,
                        )
                    )
                }
                // Reads pics as its only media field. The picture count decides both the bean
                // class and how many indexed image URLs are filled. The images and ident lists
                // always receive every picture, in the order of pics, so position n in images and
                // position n in ident describe the same picture.
                1 -> {
                    // Each branch reads pics only at indices below its matched count, or at 0 to 3
                    // for counts 5 to 16, so every index it reads exists. A count of 0, or more
                    // than 16, matches no branch and the record adds no bean. For example, a
                    // moment with 17 pictures is left out of the result entirely.
                    when (it.target_info.pics.size) {
                        // With one picture, imageUrl0 and the only entry of images are built from
                        // the same pic with the same arguments, so both hold the URL of that one
                        // picture.
                        1 -> {
                            // Each picture URL is requested at that picture's own original width
                            // and height, not at a fixed size like the avatar. The badges field
                            // becomes a list of each badge's icon, in the user's badge order, or
                            // an empty list when the user has no badges.
                            beans.add(
                                MomentOneImgBean(
                                    showClubName = true,
                                    nickname = it.target_info.user.name,
                                    time = it.target_info.create_time,
                                    avatar = buildResizedUrl(it.target_info.user.avatar.url_pattern, 250, 250),
                                    avatarTag = "it.avatar_tag",
                                    inputContent = it.target_info.text,
                                    clubName = it.target_info.club.club_info.name,
                                    commentCount = it.target_info.info.n_comments,
                                    isFree = it.target_info.is_free,
                                    userMembership = it.target_info.user_membership,
                                    imageUrl0 = buildResizedUrl(it.target_info.pics[0].url_pattern, it.target_info.pics[0].original_width, it.target_info.pics[0].original_height),
                                    images = it.target_info.pics.map { pic ->
                                        buildResizedUrl(pic.url_pattern, pic.original_width, pic.original_height)
                                    }.toMutableList(),
                                    userID = it.target_info.user.id,
                                    role = it.target_info.user.role,
                                    ident = it.target_info.pics.map { pic ->
                                        pic.ident
                                    }.toMutableList(),
                                    avatarBackground = buildResizedUrl(it.target_info.user.club_info_ex?.support_color_background?.url_pattern ?: "", dpToPx(44), dpToPx(44)),
                                    badge = buildResizedUrl(it.target_info.user.club_info_ex?.artist_club_sign?.url_pattern ?: "", it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0, it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0),
                                    vUrl = buildResizedUrl(it.target_info.club.club_info.v.url_pattern, it.target_info.club.club_info.v.original_width, it.target_info.club.club_info.v.original_height),
                                    isGroupClub = it.target_info.club.club_info.is_group ?: false,
                                    topics = null,
                                    badgeWidth = it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0,
                                    badgeHeight = it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0,
                                    momentID = it.target_info.id,
                                    isCollect = it.target_info.collected_by_me,
                                    collectCount = it.target_info.info.n_collects ?: 0,
                                    isLike = it.target_info.liked_by_me,
                                    likeCount = it.target_info.info.n_likes,
                                    clubID = it.target_info.club.club_info.id,
                                    subscribed = it.target_info.club.membership_status.subscribed,
                                    badges = it.target_info.user.badges?.map { badgeItem ->
                                        badgeItem.icon
                                    } ?: arrayListOf(),
                                    commentable = it.target_info.commentable,
                                    allowComment = it.target_info.allowComment,
                                    allowLike = it.target_info.allowLike,
                                )
                            )
                        }
                        // With two pictures, imageUrl0 and imageUrl1 come from pics 0 and 1, which
                        // also fill the two entries of images and of ident in the same order.
                        2 -> {
                            // This branch passes an empty topics list, while the one-, three- and
                            // four-picture branches pass null, so code that reads topics from
                            // these beans has to accept both an empty list and null.
                            beans.add(
                                MomentTwoImgBean(
                                    showClubName = true,
                                    nickname = it.target_info.user.name,
                                    time = it.target_info.create_time,
                                    avatar = buildResizedUrl(it.target_info.user.avatar.url_pattern, 250, 250),
                                    avatarTag = "it.avatar_tag",
                                    inputContent = it.target_info.text,
                                    clubName = it.target_info.club.club_info.name,
                                    commentCount = it.target_info.info.n_comments,
                                    isFree = it.target_info.is_free,
                                    userMembership = it.target_info.user_membership,
                                    imageUrl0 = buildResizedUrl(it.target_info.pics[0].url_pattern, it.target_info.pics[0].original_width, it.target_info.pics[0].original_height),
                                    imageUrl1 = buildResizedUrl(it.target_info.pics[1].url_pattern, it.target_info.pics[1].original_width, it.target_info.pics[1].original_height),
                                    images = it.target_info.pics.map { pic ->
                                        buildResizedUrl(pic.url_pattern, pic.original_width, pic.original_height)
                                    }.toMutableList(),
                                    userID = it.target_info.user.id,
                                    role = it.target_info.user.role,
                                    ident = it.target_info.pics.map { pic ->
                                        pic.ident
                                    }.toMutableList(),
                                    avatarBackground = buildResizedUrl(it.target_info.user.club_info_ex?.support_color_background?.url_pattern ?: "", dpToPx(44), dpToPx(44)),
                                    badge = buildResizedUrl(it.target_info.user.club_info_ex?.artist_club_sign?.url_pattern ?: "", it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0, it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0),
                                    vUrl = buildResizedUrl(it.target_info.club.club_info.v.url_pattern, it.target_info.club.club_info.v.original_width, it.target_info.club.club_info.v.original_height),
                                    isGroupClub = it.target_info.club.club_info.is_group ?: false,
                                    topics = emptyList(),
                                    badgeWidth = it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0,
                                    badgeHeight = it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0,
                                    momentID = it.target_info.id,
                                    isCollect = it.target_info.collected_by_me,
                                    collectCount = it.target_info.info.n_collects ?: 0,
                                    isLike = it.target_info.liked_by_me,
                                    likeCount = it.target_info.info.n_likes,
                                    clubID = it.target_info.club.club_info.id,
                                    subscribed = it.target_info.club.membership_status.subscribed,
                                    badges = it.target_info.user.badges?.map { badgeItem ->
                                        badgeItem.icon
                                    } ?: arrayListOf(),
                                    commentable = it.target_info.commentable,
                                    allowComment = it.target_info.allowComment,
                                    allowLike = it.target_info.allowLike,
                                )
                            )
                        }
                        // With three pictures, imageUrl0, imageUrl1 and imageUrl2 take pics 0, 1
                        // and 2. The arguments are named, so listing imageUrl1 before imageUrl0
                        // below does not change which field gets which picture.
                        3 -> {
                            // Apart from the three indexed URLs, the fields are filled as in the
                            // one- and two-picture beans, including images and ident built from
                            // every picture and the counts taken from info.
                            beans.add(
                                MomentThreeImgBean(
                                    showClubName = true,
                                    nickname = it.target_info.user.name,
                                    time = it.target_info.create_time,
                                    avatar = buildResizedUrl(it.target_info.user.avatar.url_pattern, 250, 250),
                                    avatarTag = "it.avatar_tag",
                                    inputContent = it.target_info.text,
                                    clubName = it.target_info.club.club_info.name,
                                    commentCount = it.target_info.info.n_comments,
                                    isFree = it.target_info.is_free,
                                    userMembership = it.target_info.user_membership,
                                    imageUrl1 = buildResizedUrl(it.target_info.pics[1].url_pattern, it.target_info.pics[1].original_width, it.target_info.pics[1].original_height),
                                    imageUrl0 = buildResizedUrl(it.target_info.pics[0].url_pattern, it.target_info.pics[0].original_width, it.target_info.pics[0].original_height),
                                    imageUrl2 = buildResizedUrl(it.target_info.pics[2].url_pattern, it.target_info.pics[2].original_width, it.target_info.pics[2].original_height),
                                    images = it.target_info.pics.map { pic ->
                                        buildResizedUrl(pic.url_pattern, pic.original_width, pic.original_height)
                                    }.toMutableList(),
                                    userID = it.target_info.user.id,
                                    role = it.target_info.user.role,
                                    ident = it.target_info.pics.map { pic ->
                                        pic.ident
                                    }.toMutableList(),
                                    avatarBackground = buildResizedUrl(it.target_info.user.club_info_ex?.support_color_background?.url_pattern ?: "", dpToPx(44), dpToPx(44)),
                                    badge = buildResizedUrl(it.target_info.user.club_info_ex?.artist_club_sign?.url_pattern ?: "", it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0, it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0),
                                    vUrl = buildResizedUrl(it.target_info.club.club_info.v.url_pattern, it.target_info.club.club_info.v.original_width, it.target_info.club.club_info.v.original_height),
                                    isGroupClub = it.target_info.club.club_info.is_group ?: false,
                                    topics = null,
                                    badgeWidth = it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0,
                                    badgeHeight = it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0,
                                    momentID = it.target_info.id,
                                    isCollect = it.target_info.collected_by_me,
                                    collectCount = it.target_info.info.n_collects ?: 0,
                                    isLike = it.target_info.liked_by_me,
                                    likeCount = it.target_info.info.n_likes,
                                    clubID = it.target_info.club.club_info.id,
                                    subscribed = it.target_info.club.membership_status.subscribed,
                                    badges = it.target_info.user.badges?.map { badgeItem ->
                                        badgeItem.icon
                                    } ?: arrayListOf(),
                                    commentable = it.target_info.commentable,
                                    allowComment = it.target_info.allowComment,
                                    allowLike = it.target_info.allowLike,
                                )
                            )
                        }
                        // With exactly four pictures, all of them fit the indexed fields, so
                        // remaining is 0 and there is no count of extra pictures to show.
                        4 -> {
                            // Builds the same class as the 5 to 16 branch, so a MomentFourImgBean
                            // can stand for four or more pictures, and only its remaining field
                            // tells the two cases apart.
                            beans.add(
                                MomentFourImgBean(
                                    showClubName = true,
                                    nickname = it.target_info.user.name,
                                    time = it.target_info.create_time,
                                    avatar = buildResizedUrl(it.target_info.user.avatar.url_pattern, 250, 250),
                                    avatarTag = "it.avatar_tag",
                                    inputContent = it.target_info.text,
                                    clubName = it.target_info.club.club_info.name,
                                    commentCount = it.target_info.info.n_comments,
                                    isFree = it.target_info.is_free,
                                    userMembership = it.target_info.user_membership,
                                    imageUrl0 = buildResizedUrl(it.target_info.pics[0].url_pattern, it.target_info.pics[0].original_width, it.target_info.pics[0].original_height),
                                    imageUrl1 = buildResizedUrl(it.target_info.pics[1].url_pattern, it.target_info.pics[1].original_width, it.target_info.pics[1].original_height),
                                    imageUrl2 = buildResizedUrl(it.target_info.pics[2].url_pattern, it.target_info.pics[2].original_width, it.target_info.pics[2].original_height),
                                    imageUrl3 = buildResizedUrl(it.target_info.pics[3].url_pattern, it.target_info.pics[3].original_width, it.target_info.pics[3].original_height),
                                    remaining = 0,
                                    images = it.target_info.pics.map { pic ->
                                        buildResizedUrl(pic.url_pattern, pic.original_width, pic.original_height)
                                    }.toMutableList(),
                                    userID = it.target_info.user.id,
                                    role = it.target_info.user.role,
                                    ident = it.target_info.pics.map { pic ->
                                        pic.ident
                                    }.toMutableList(),
                                    avatarBackground = buildResizedUrl(it.target_info.user.club_info_ex?.support_color_background?.url_pattern ?: "", dpToPx(44), dpToPx(44)),
                                    badge = buildResizedUrl(it.target_info.user.club_info_ex?.artist_club_sign?.url_pattern ?: "", it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0, it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0),
                                    vUrl = buildResizedUrl(it.target_info.club.club_info.v.url_pattern, it.target_info.club.club_info.v.original_width, it.target_info.club.club_info.v.original_height),
                                    isGroupClub = it.target_info.club.club_info.is_group ?: false,
                                    topics = null,
                                    badgeWidth = it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0,
                                    badgeHeight = it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0,
                                    momentID = it.target_info.id,
                                    isCollect = it.target_info.collected_by_me,
                                    collectCount = it.target_info.info.n_collects ?: 0,
                                    isLike = it.target_info.liked_by_me,
                                    likeCount = it.target_info.info.n_likes,
                                    clubID = it.target_info.club.club_info.id,
                                    subscribed = it.target_info.club.membership_status.subscribed,
                                    badges = it.target_info.user.badges?.map { badgeItem ->
                                        badgeItem.icon
                                    } ?: arrayListOf(),
                                    commentable = it.target_info.commentable,
                                    allowComment = it.target_info.allowComment,
                                    allowLike = it.target_info.allowLike,
                                )
                            )
                        }
                        in 5..16 -> {
                            // More than four pictures reuse MomentFourImgBean: only pics 0 to 3
                            // fill the indexed fields, and remaining counts the rest. For 7
                            // pictures, remaining is 7 - 4 = 3, images holds all 7 URLs and ident
                            // holds all 7 idents; at the upper bound of 16, remaining is 12.
                            // Because images still lists every picture, code that needs the
                            // pictures past the fourth can read them from there, in the same order
                            // as pics.
                            beans.add(
                                MomentFourImgBean(
                                    showClubName = true,
                                    nickname = it.target_info.user.name,
                                    time = it.target_info.create_time,
                                    avatar = buildResizedUrl(it.target_info.user.avatar.url_pattern, 250, 250),
                                    avatarTag = "it.avatar_tag",
                                    inputContent = it.target_info.text,
                                    clubName = it.target_info.club.club_info.name,
                                    commentCount = it.target_info.info.n_comments,
                                    isFree = it.target_info.is_free,
                                    userMembership = it.target_info.user_membership,
                                    imageUrl0 = buildResizedUrl(it.target_info.pics[0].url_pattern, it.target_info.pics[0].original_width, it.target_info.pics[0].original_height),
                                    imageUrl1 = buildResizedUrl(it.target_info.pics[1].url_pattern, it.target_info.pics[1].original_width, it.target_info.pics[1].original_height),
                                    imageUrl2 = buildResizedUrl(it.target_info.pics[2].url_pattern, it.target_info.pics[2].original_width, it.target_info.pics[2].original_height),
                                    imageUrl3 = buildResizedUrl(it.target_info.pics[3].url_pattern, it.target_info.pics[3].original_width, it.target_info.pics[3].original_height),
                                    remaining = (it.target_info.pics.size - 4),
                                    images = it.target_info.pics.map { pic ->
                                        buildResizedUrl(pic.url_pattern, pic.original_width, pic.original_height)
                                    }.toMutableList(),
                                    userID = it.target_info.user.id,
                                    role = it.target_info.user.role,
                                    ident = it.target_info.pics.map { pic ->
                                        pic.ident
                                    }.toMutableList(),
                                    avatarBackground = buildResizedUrl(it.target_info.user.club_info_ex?.support_color_background?.url_pattern ?: "", dpToPx(44), dpToPx(44)),
                                    badge = buildResizedUrl(it.target_info.user.club_info_ex?.artist_club_sign?.url_pattern ?: "", it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0, it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0),
                                    vUrl = buildResizedUrl(it.target_info.club.club_info.v.url_pattern, it.target_info.club.club_info.v.original_width, it.target_info.club.club_info.v.original_height),
                                    isGroupClub = it.target_info.club.club_info.is_group ?: false,
                                    topics = null,
                                    badgeWidth = it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                        ?: 0,
                                    badgeHeight = it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                        ?: 0,
                                    momentID = it.target_info.id,
                                    isCollect = it.target_info.collected_by_me,
                                    collectCount = it.target_info.info.n_collects ?: 0,
                                    isLike = it.target_info.liked_by_me,
                                    likeCount = it.target_info.info.n_likes,
                                    clubID = it.target_info.club.club_info.id,
                                    subscribed = it.target_info.club.membership_status.subscribed,
                                    badges = it.target_info.user.badges?.map { badgeItem ->
                                        badgeItem.icon
                                    } ?: arrayListOf(),
                                    commentable = it.target_info.commentable,
                                    allowComment = it.target_info.allowComment,
                                    allowLike = it.target_info.allowLike,
                                )
                            )
                        }
                    }
                }
                // Reads the audio field instead of pics. Its duration, url and ident are read
                // without a safe call, so this branch relies on the record's audio being present.
                2 -> {
                    // The duration and link are passed on as they are. The ident field becomes a
                    // one-element list holding the audio's ident, which keeps the list shape the
                    // picture beans use for their idents. Topics is an empty list here, as in the
                    // two-picture and video branches.
                    beans.add(
                        MomentAudioBean(
                            showClubName = true,
                            nickname = it.target_info.user.name,
                            time = it.target_info.create_time,
                            avatar = buildResizedUrl(it.target_info.user.avatar.url_pattern, 250, 250),
                            avatarTag = "it.avatar_tag",
                            inputContent = it.target_info.text,
                            clubName = it.target_info.club.club_info.name,
                            commentCount = it.target_info.info.n_comments,
                            isFree = it.target_info.is_free,
                            userMembership = it.target_info.user_membership,
                            audioDuration = it.target_info.audio.duration,
                            audioLink = it.target_info.audio.url,
                            userID = it.target_info.user.id,
                            role = it.target_info.user.role,
                            ident = mutableListOf(it.target_info.audio.ident),
                            avatarBackground = buildResizedUrl(it.target_info.user.club_info_ex?.support_color_background?.url_pattern ?: "", dpToPx(44), dpToPx(44)),
                            badge = buildResizedUrl(it.target_info.user.club_info_ex?.artist_club_sign?.url_pattern ?: "", it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                ?: 0, it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                ?: 0),
                            vUrl = buildResizedUrl(it.target_info.club.club_info.v.url_pattern, it.target_info.club.club_info.v.original_width, it.target_info.club.club_info.v.original_height),
                            isGroupClub = it.target_info.club.club_info.is_group ?: false,
                            topics = emptyList(),
                            badgeWidth = it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            badgeHeight = it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                ?: 0,
                            momentID = it.target_info.id,
                            isCollect = it.target_info.collected_by_me,
                            collectCount = it.target_info.info.n_collects ?: 0,
                            isLike = it.target_info.liked_by_me,
                            likeCount = it.target_info.info.n_likes,
                            clubID = it.target_info.club.club_info.id,
                            subscribed = it.target_info.club.membership_status.subscribed,
                            badges = it.target_info.user.badges?.map { badgeItem ->
                                badgeItem.icon
                            } ?: arrayListOf(),
                            commentable = it.target_info.commentable,
                            allowComment = it.target_info.allowComment,
                            allowLike = it.target_info.allowLike,
                        )
                    )
                }
                // Reads video and thumbnail. The thumbnail is used twice: once turned into a
                // placeholder URL at its own original size, and once passed on as the object
                // itself.
                3 -> {
                    // A new Video is built from the record's video fields one by one, covering
                    // duration, size, ident, url and both resolution fields, instead of passing on
                    // the record's own video object. The ident field is a one-element list holding
                    // the video's ident, as in the audio branch.
                    beans.add(
                        MomentVideoBean(
                            showClubName = true,
                            nickname = it.target_info.user.name,
                            time = it.target_info.create_time,
                            avatar = buildResizedUrl(it.target_info.user.avatar.url_pattern, 250, 250),
                            avatarTag = "it.avatar_tag",
                            inputContent = it.target_info.text,
                            clubName = it.target_info.club.club_info.name,
                            commentCount = it.target_info.info.n_comments,
                            isFree = it.target_info.is_free,
                            userMembership = it.target_info.user_membership,
                            placeholder = buildResizedUrl(it.target_info.thumbnail.url_pattern, it.target_info.thumbnail.original_width, it.target_info.thumbnail.original_height),
                            video = Video(
                                duration = it.target_info.video.duration,
                                height = it.target_info.video.height,
                                ident = it.target_info.video.ident,
                                url = it.target_info.video.url,
                                width = it.target_info.video.width,
                                resolution_url = it.target_info.video.resolution_url,
                                resolutions = it.target_info.video.resolutions
                            ),
                            thumbnail = it.target_info.thumbnail,
                            userID = it.target_info.user.id,
                            role = it.target_info.user.role,
                            ident = mutableListOf(it.target_info.video.ident),
                            avatarBackground = buildResizedUrl(it.target_info.user.club_info_ex?.support_color_background?.url_pattern ?: "", dpToPx(44), dpToPx(44)),
                            badge = buildResizedUrl(it.target_info.user.club_info_ex?.artist_club_sign?.url_pattern ?: "", it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                ?: 0, it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                ?: 0),
                            vUrl = buildResizedUrl(it.target_info.club.club_info.v.url_pattern, it.target_info.club.club_info.v.original_width, it.target_info.club.club_info.v.original_height),
                            isGroupClub = it.target_info.club.club_info.is_group ?: false,
                            topics = emptyList(),
                            badgeWidth = it.target_info.user.club_info_ex?.artist_club_sign?.original_width
                                ?: 0,
                            badgeHeight = it.target_info.user.club_info_ex?.artist_club_sign?.original_height
                                ?: 0,
                            momentID = it.target_info.id,
                            isCollect = it.target_info.collected_by_me,
                            collectCount = it.target_info.info.n_collects ?: 0,
                            isLike = it.target_info.liked_by_me,
                            likeCount = it.target_info.info.n_likes,
                            clubID = it.target_info.club.club_info.id,
                            subscribed = it.target_info.club.membership_status.subscribed,
                            badges = it.target_info.user.badges?.map { badgeItem ->
                                badgeItem.icon
                            } ?: arrayListOf(),
                            commentable = it.target_info.commentable,
                            allowComment = it.target_info.allowComment,
                            allowLike = it.target_info.allowLike,
                        )
                    )
                }
            }
        }
        // Returns the list built above. When the input was null or every record was hidden or
        // unmatched, this is an empty list, never null.
        return beans
    }
}
