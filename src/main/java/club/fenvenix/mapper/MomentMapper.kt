/*
 * Turns a server list of moment objects into feed display beans, one bean per kept moment, in the
 * same order as the input. A single call reads the install channel and the hidden-moment set once.
 * It then walks the list, drops hidden moments, and dispatches on moment.type; for pictures it
 * dispatches again on the picture count to pick the bean class. Every branch reads the same
 * author, counter and permission fields with the same null fallbacks and builds image URLs through
 * imageUrl. The bean is added only after originJson holds the whole moment as Gson JSON.
 */
package club.fenvenix.mapper

import app.image.imageUrl
import app.util.DensityUtils
import com.google.gson.Gson
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.topic.response.Object
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.DeviceSettings

/**
 * Has no fields. Each result depends only on the arguments plus the channel check and
 * hidden-moment set read at the start of that call, so calls do not affect one another through
 * this object.
 */
object MomentMapper {

    /**
     * Returns a new mutable list that is never null. A null or empty input gives an empty list.
     * The list mixes seven bean classes, so it is typed as Any and callers must tell items apart
     * by class. A moment produces no item when it is hidden, when its type is not 0 to 3, or when
     * it is a picture moment with zero or more than sixteen pictures. showBottomDay is copied
     * unchanged as the first constructor argument of every bean.
     */
    fun toMomentBeans(
        list: List<Object>?,
        showBottomDay: Boolean = true,
    ): MutableList<Any> {
        // Items are only ever appended, one per kept moment, so output order follows input order
        // with dropped moments simply missing.
        val mList = mutableListOf<Any>()
        // Evaluated once per call, not per moment. Only when it is true does the hidden-set check
        // below take effect; on any other channel every moment passes that check.
        val isGoogle = AppHelper.isInstallChannel("google", WaClubApp.getContext())
        // Read once before the loop, so an id added to the set while the loop runs is not seen
        // until the next call. The set holds ids as strings, which is why the check converts
        // moment.id with toString. The set may be null.
        val hiddenMomentSet = DeviceSettings.getHiddenMomentSet()
        // With a null list the loop is skipped and the empty mList is returned, so callers never
        // receive null.
        if (list != null) {
            for (moment in list) {
                // ?.contains yields Boolean?, so the explicit == true is what turns a null set
                // into "keep". Example: set {"42"} and moment.id 42 gives "42", contains returns
                // true, and the moment goes to the empty branch and is skipped. With a null set
                // the expression is null, null == true is false, and the moment is mapped.
                if (isGoogle && hiddenMomentSet?.contains(moment.id.toString()) == true) {
                    // Google渠道要屏蔽的帖子
                } else {
                    // A fresh Gson is created for each moment that passes the filter and is used
                    // once, at the end of whichever branch runs, to fill originJson. A moment
                    // whose type matches no branch still creates one but adds nothing.
                    val gson = Gson()
                    // The when has no else branch. A type outside 0, 1, 2 and 3 runs no branch,
                    // and that moment is silently left out of the result.
                    when (moment.type) {
                        3 -> { // 视频
                            // The first-line text is the author's name from userBean, not the post
                            // body. The body is momentTextContent, read from moment.text.
                            val momentText = moment.userBean.name //帖子第一行文字 string
                            val momentTime = moment.create_time //帖子第一行日期时间
                            // The avatar is always requested at a fixed 250 by 250, whatever its
                            // original size. The other images in this branch pass their original
                            // width and height instead.
                            val momentAvatarUrl = moment.userBean.avatar.url_pattern
                                .imageUrl(250, 250) //头像url string
                            val momentTextContent = moment.text //帖子文本内容 string
                            // The club name defaults to "" when either club or club_info is
                            // missing. The separate topics list from the moment travels to the
                            // bean as topic.
                            val momentTopic = moment.club?.club_info?.name ?: ""
                            // Both counters fall back to 0 when moment.info is missing, so the
                            // bean always gets an Int even for a moment without statistics.
                            val commentsNumString = moment.info?.n_comments ?: 0 // Int
                            val favoriteMessage = true // Boolean
                            val isFavoriteRes = false // Boolean
                            val favoriteNum = moment.info?.n_collects ?: 0 // Int
                            // The thumbnail URL is requested at the thumbnail's own original width
                            // and height. The whole thumbnail object is also passed on as
                            // momentThumbnail, so the bean holds both the built URL and the source
                            // object.
                            val momentImgUrl = moment.thumbnail.url_pattern.imageUrl(moment.thumbnail.original_width, moment.thumbnail.original_height)
                            val momentVideoUrl = moment.video
                            val momentThumbnail = moment.thumbnail

                            val userId = moment.userBean.id
                            val userRole = moment.userBean.role
                            // A video moment has exactly one media item, so the id list is always
                            // a single element holding the video's ident. This keeps the shape of
                            // the picture branches, where the list has one ident per picture.
                            val imageIdList = listOf(moment.video.ident)
                            // The fallbacks to "" here and in the trophy, v and avatar-decoration
                            // URLs below mean imageUrl is still called when the image is absent.
                            // This background is sized to a fixed 44 dp square converted by
                            // DensityUtils.dpToPx on both axes. The trophy and v signs instead use
                            // their own original dimensions.
                            val avatarDecoration = (moment.userBean.club_info_ex?.support_color_background?.url_pattern ?: "").imageUrl(
                                DensityUtils.dpToPx(44),
                                DensityUtils.dpToPx(44))
                            // Width and height fall back to 0 independently, so a sign object
                            // missing only one dimension still passes the other. The next two
                            // lines read the same two fields again, so the URL size and the
                            // separately passed size always agree.
                            val trophySign = (moment.userBean.club_info_ex?.artist_club_sign?.url_pattern ?: "").imageUrl(moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0,moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0)
                            // The raw trophy dimensions go to the bean next to the built URL, 0
                            // when the sign or club_info_ex is absent. If the source field
                            // changes, the change must also be made in the trophySign expression
                            // above to keep them in step.
                            val trophyWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0
                            val trophyHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0
                            // Built the same way as trophySign from the v image, but without
                            // separate width and height values passed on.
                            val vSign = (moment.userBean.club_info_ex?.v?.url_pattern ?: "").imageUrl(moment.userBean.club_info_ex?.v?.original_width?:0,moment.userBean.club_info_ex?.v?.original_height?:0)
                            // Group status, fan club id and subscription each default when any
                            // link in their chain is null: false, 0 and false respectively.
                            val isGroup = moment.userBean.club_info_ex?.is_group ?: false
                            val topic = moment.topics
                            val momentId = moment.id
                            val clubId = 0
                            // Both per-viewer flags are taken from the moment as they are, with no
                            // fallback, and are passed as collectedByMe and likedByMe. They are
                            // separate from the favoriteMessage and isFavoriteRes values set
                            // above.
                            val collectedByMe = moment.collected_by_me
                            val likedByMe = moment.liked_by_me
                            val likesCount = moment.info?.n_likes ?: 0
                            val fansClubID = moment.userBean.club_info_ex?.id?:0
                            val momentClubId = 0
                            val isSubscribe = moment.club?.membership_status?.subscribed ?: false
                            // Badge icons keep the order of userBean.badges. If badges is null the
                            // result is an empty mutable list rather than null, so the bean never
                            // receives a missing medal list.
                            val userMedals = moment.userBean.badges?.map{ it.icon} ?: mutableListOf()
                            // Three separate permission flags from the moment are passed through
                            // unchanged and in this order, commentable then allowComment then
                            // allowLike. All three sit next to each other among the bean's last
                            // arguments.
                            val commentable = moment.commentable
                            val allowComment = moment.allowComment
                            val allowLike = moment.allowLike
                            val avatarTag = "it.avatar_tag"
                            // This is distinct from avatarDecoration above. It comes from
                            // userBean.avatar_decoration at that image's original size, while
                            // avatarDecoration comes from club_info_ex.support_color_background at
                            // 44 dp. The bean receives the two side by side, so their order in the
                            // call matters.
                            val avatarDecorationUrl = (moment.userBean.avatar_decoration?.url_pattern ?: "").imageUrl(
                                moment.userBean.avatar_decoration?.original_width?:0,moment.userBean.avatar_decoration?.original_height?:0)

                            // Every argument is positional. Many neighbours share a type:
                            // trophyWidth and trophyHeight are Ints, and collectedByMe and
                            // likedByMe are Booleans, so swapping two still compiles but shows
                            // wrong data. The order must track the bean's parameter list exactly.
                            // The closing "post" literal is passed the same way by every branch.
                            val momentVideoBean = MomentVideoBean(
                                showBottomDay,
                                momentText,
                                momentTime,
                                momentAvatarUrl,
                                avatarTag,
                                momentTextContent,
                                momentTopic,
                                commentsNumString,
                                favoriteMessage,
                                isFavoriteRes,
                                momentImgUrl,
                                momentVideoUrl,
                                momentThumbnail,
                                userId, userRole,imageIdList,
                                avatarDecoration,avatarDecorationUrl, trophySign,trophyWidth,trophyHeight,vSign,isGroup,
                                topic,momentId,clubId,collectedByMe,favoriteNum,likedByMe,likesCount,fansClubID,momentClubId,isSubscribe,
                                userMedals,
                                commentable,allowComment,allowLike,
                                "post"
                            )
                            // Assigned after construction rather than passed in. It serialises the
                            // entire source moment, including every field not copied into the bean
                            // above.
                            momentVideoBean.originJson = gson.toJson(moment)
                            // The add happens only after originJson is set, so every bean in the
                            // returned list carries its source JSON.
                            mList.add(momentVideoBean)
                        }
                        // The audio branch reads the same author, counter and permission fields
                        // with the same fallbacks as the video branch. Only the media fields
                        // differ: duration and url from moment.audio replace the thumbnail and
                        // video.
                        2 -> { // 音频
                            val momentText = moment.userBean.name //帖子第一行文字 string
                            val momentTime = moment.create_time //帖子第一行日期时间
                            val momentAvatarUrl = moment.userBean.avatar.url_pattern
                                .imageUrl(250, 250) //头像url string
                            val momentTextContent = moment.text //帖子文本内容 string
                            val momentTopic =
                                moment.club?.club_info?.name ?: ""
                            val commentsNumString = moment.info?.n_comments ?: 0 // Int
                            val favoriteMessage = true // Boolean
                            val isFavoriteRes = false // Boolean
                            val favoriteNum = moment.info?.n_collects ?: 0 // Int
                            // Duration and url come straight from moment.audio with no null
                            // fallback. They occupy the two positions that the video bean uses for
                            // its image URL and video.
                            val momentDuration = moment.audio.duration
                            val momentUrl = moment.audio.url


                            val userId = moment.userBean.id
                            val userRole = moment.userBean.role
                            // As with video, the id list holds exactly one ident, here the
                            // audio's.
                            val imageIdList = listOf(moment.audio.ident)
                            // The decoration, trophy and v-sign values below follow the same rules
                            // as in the video branch: "" or 0 when missing, 44 dp for the
                            // background, and original size for the signs.
                            val avatarDecoration = (moment.userBean.club_info_ex?.support_color_background?.url_pattern ?: "").imageUrl(
                                DensityUtils.dpToPx(44),
                                DensityUtils.dpToPx(44))
                            val trophySign = (moment.userBean.club_info_ex?.artist_club_sign?.url_pattern ?: "").imageUrl(moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0,moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0)
                            val trophyWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0
                            val trophyHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0
                            val vSign = (moment.userBean.club_info_ex?.v?.url_pattern ?: "").imageUrl(moment.userBean.club_info_ex?.v?.original_width?:0,moment.userBean.club_info_ex?.v?.original_height?:0)
                            val isGroup = moment.userBean.club_info_ex?.is_group ?: false
                            val topic = moment.topics
                            val momentId = moment.id
                            val clubId = 0
                            val collectedByMe = moment.collected_by_me
                            val likedByMe = moment.liked_by_me
                            val likesCount = moment.info?.n_likes ?: 0
                            val fansClubID = moment.userBean.club_info_ex?.id?:0
                            val momentClubId = 0
                            val isSubscribe = moment.club?.membership_status?.subscribed ?: false
                            // Badges are mapped directly here, unlike the text branch, which first
                            // drops null entries.
                            val userMedals = moment.userBean.badges?.map{ it.icon} ?: mutableListOf()
                            val commentable = moment.commentable
                            val allowComment = moment.allowComment
                            val allowLike = moment.allowLike
                            val avatarTag = "it.avatar_tag"
                            val avatarDecorationUrl = (moment.userBean.avatar_decoration?.url_pattern ?: "").imageUrl(
                                moment.userBean.avatar_decoration?.original_width?:0,moment.userBean.avatar_decoration?.original_height?:0)

                            // The argument list mirrors the video bean's except that
                            // momentDuration and momentUrl stand in place of the image URL, video
                            // and thumbnail. Everything after imageIdList keeps the same order as
                            // in the other branches.
                            val momentAudioBean = MomentAudioBean(
                                showBottomDay,
                                momentText,
                                momentTime,
                                momentAvatarUrl,
                                avatarTag,
                                momentTextContent,
                                momentTopic,
                                commentsNumString,
                                favoriteMessage,
                                isFavoriteRes,
                                momentDuration,
                                momentUrl,
                                userId, userRole,imageIdList,
                                avatarDecoration,avatarDecorationUrl, trophySign,trophyWidth,trophyHeight,vSign,isGroup,
                                topic,momentId,clubId,collectedByMe,favoriteNum,likedByMe,likesCount,fansClubID,momentClubId,isSubscribe,
                                userMedals,
                                commentable,allowComment,allowLike,
                                "post",
                            )
                            // As in every branch, the JSON of the whole moment is attached before
                            // the bean is appended.
                            momentAudioBean.originJson = gson.toJson(moment)
                            mList.add(momentAudioBean)
                        }
                        // A text-only moment carries no media, so this branch builds no media URLs
                        // and no id list. The author, counter and permission fields follow the
                        // same rules as the other branches.
                        0 -> { // 文字
                            val momentText = moment.userBean.name
                            val momentTime = moment.create_time
                            // The avatar is requested at the same fixed 250 by 250 as in the other
                            // branches.
                            val momentAvatarUrl = moment.userBean.avatar.url_pattern
                                .imageUrl(250, 250) //头像url string
                            val momentAvatarTag = "it.avatar_tag" // string
                            //文字信息
                            val momentTextContent = moment.text
                            //话题信息
                            val momentTopic = moment.club?.club_info?.name ?: ""
                            // The counters fall back to 0 when info is missing. isFavoriteRes and
                            // favoriteMessage are assigned here in the reverse order from the
                            // other branches, but the constructor call below still passes
                            // favoriteMessage before isFavoriteRes.
                            val commentsNumString = moment.info?.n_comments ?: 0
                            val isFavoriteRes = false
                            val favoriteMessage = true
                            val favoriteNum = moment.info?.n_collects ?: 0

                            val userId = moment.userBean.id
                            val userRole = moment.userBean.role
                            // The background is sized to 44 dp on both axes, and "" is used when
                            // club_info_ex or the background image is missing.
                            val avatarDecoration = (moment.userBean.club_info_ex?.support_color_background?.url_pattern ?: "").imageUrl(
                                    DensityUtils.dpToPx(44),
                                    DensityUtils.dpToPx(44))
                            // The trophy URL uses the sign's own width and height, each 0 when
                            // absent. The same fields feed trophyWidth and trophyHeight on the
                            // next lines.
                            val trophySign = (moment.userBean.club_info_ex?.artist_club_sign?.url_pattern ?: "").imageUrl(moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0,
                                moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0)
                            val trophyWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0
                            val trophyHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0
                            val vSign = (moment.userBean.club_info_ex?.v?.url_pattern ?: "").imageUrl(moment.userBean.club_info_ex?.v?.original_width?:0,
                                moment.userBean.club_info_ex?.v?.original_height?:0)
                            val isGroup = moment.userBean.club_info_ex?.is_group ?: false
                            val topic = moment.topics
                            val momentId = moment.id
                            val clubId = 0
                            val collectedByMe = moment.collected_by_me
                            val likedByMe = moment.liked_by_me
                            val likesCount = moment.info?.n_likes ?: 0
                            val fansClubID = moment.userBean.club_info_ex?.id?:0
                            val momentClubId = 0
                            val isSubscribe = moment.club?.membership_status?.subscribed ?: false
                            // filterNotNull drops null entries before icon is read. Example:
                            // badges [b1, null, b2] gives [b1.icon, b2.icon]. A null badges list
                            // still gives an empty mutable list.
                            val userMedals = moment.userBean.badges?.filterNotNull()?.map{ it.icon} ?: mutableListOf()
                            val commentable = moment.commentable
                            val allowComment = moment.allowComment
                            val allowLike = moment.allowLike
                            val avatarDecorationUrl = (moment.userBean.avatar_decoration?.url_pattern ?: "").imageUrl(
                                moment.userBean.avatar_decoration?.original_width?:0,moment.userBean.avatar_decoration?.original_height?:0)

                            // Unlike the media beans, this constructor takes no imageIdList or
                            // media arguments. userRole is followed directly by avatarDecoration
                            // and then avatarDecorationUrl, and the rest of the list keeps the
                            // shared order.
                            val momentPreTextBean = MomentPreTextBean(showBottomDay,
                                momentText,
                                momentTime,
                                momentAvatarUrl,
                                momentAvatarTag,
                                momentTextContent,momentTopic,
                                commentsNumString,favoriteMessage,
                                isFavoriteRes,
                                userId,
                                userRole,
                                avatarDecoration,
                                avatarDecorationUrl,
                                trophySign,trophyWidth,trophyHeight,vSign,isGroup,
                                topic,momentId,clubId,collectedByMe,favoriteNum,likedByMe,likesCount,fansClubID,momentClubId,isSubscribe,
                                userMedals,
                                commentable,allowComment,allowLike,
                                "post",
                            )
                            // The JSON of the whole moment is attached here too before the bean is
                            // added.
                            momentPreTextBean.originJson = gson.toJson(moment)
                            mList.add(momentPreTextBean)

                        }
                        // Picture moments choose their bean by how many pictures there are, not by
                        // any layout field.
                        1 -> { // 图片
                            // This count is the only thing the inner when switches on.
                            val totalImgNum = moment.pics.size
                            // Counts 1, 2, 3 and 4 each have their own bean, and 5 to 16 share the
                            // four-slot bean. A count of 0 or above 16 matches no branch, so that
                            // moment adds nothing to the result.
                            when (totalImgNum) {
                                1 -> {
                                    val momentText = moment.userBean.name //帖子第一行文字 string
                                    val momentTime = moment.create_time //帖子第一行日期时间
                                    val momentAvatarUrl = moment.userBean.avatar.url_pattern
                                        .imageUrl(250, 250) //头像url string
                                    val momentAvatarTag = "it.avatar_tag" // string
                                    val momentTextContent = moment.text //帖子文本内容 string
                                    val momentTopic = moment.club?.club_info?.name ?: ""
                                    val commentsNumString = moment.info?.n_comments ?: 0 // Int
                                    val favoriteMessage = true // Boolean
                                    val isFavoriteRes = false// Boolean
                                    val favoriteNum = moment.info?.n_collects ?: 0 // Int
                                    // The single slot always shows pics[0], which the branch
                                    // guarantees exists. The same URL is also the first element of
                                    // hImgs.
                                    val momentImgUrl = moment.pics[0].url_pattern.imageUrl(
                                            moment.pics[0].original_width, moment.pics[0].original_height)
                                    // hImgs and imageIdList both map moment.pics in order, so
                                    // index i in one matches index i in the other. Example: pics
                                    // [p0] gives hImgs [url(p0)] and imageIdList [p0.ident].
                                    val hImgs = moment.pics.map {
                                        it.url_pattern.imageUrl(it.original_width,it.original_height)
                                    }.toList()

                                    val userId = moment.userBean.id
                                    val userRole = moment.userBean.role
                                    val imageIdList = moment.pics.map { it.ident }.toList()

                                    // Same 44 dp background rule as the other branches. The
                                    // unusual spacing inside the argument list does not change the
                                    // call.
                                    val avatarDecoration = (moment.userBean.club_info_ex?.support_color_background?.url_pattern ?: "").imageUrl(                                            DensityUtils.dpToPx(44),
                                            DensityUtils.dpToPx(44))
                                    val trophySign = (moment.userBean.club_info_ex?.artist_club_sign?.url_pattern ?: "").imageUrl(
                                            moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0,
                                            moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0)
                                    val trophyWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0
                                    val trophyHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0
                                    val vSign = (moment.userBean.club_info_ex?.v?.url_pattern ?: "").imageUrl(
                                            moment.userBean.club_info_ex?.v?.original_width?:0,
                                        moment.userBean.club_info_ex?.v?.original_height?:0)
                                    val isGroup = moment.userBean.club_info_ex?.is_group ?: false
                                    val topic = moment.topics
                                    val momentId = moment.id
                                    val clubId = 0
                                    val collectedByMe = moment.collected_by_me
                                    val likedByMe = moment.liked_by_me
                                    val likesCount = moment.info?.n_likes ?: 0
                                    val fansClubID = moment.userBean.club_info_ex?.id?:0
                                    val momentClubId = 0
                                    val isSubscribe = moment.club?.membership_status?.subscribed ?: false
                                    // As in the other media branches, badges are mapped without
                                    // first dropping null entries.
                                    val userMedals = moment.userBean.badges?.map{ it.icon} ?: mutableListOf()
                                    val commentable = moment.commentable
                                    val allowComment = moment.allowComment
                                    val allowLike = moment.allowLike
                                    val avatarDecorationUrl = (moment.userBean.avatar_decoration?.url_pattern ?: "").imageUrl(
                                        moment.userBean.avatar_decoration?.original_width?:0,moment.userBean.avatar_decoration?.original_height?:0)

                                    // Positional argument order: momentImgUrl, then hImgs, then
                                    // userId, userRole and imageIdList. After that comes the
                                    // shared tail that every bean in this file takes.
                                    val momentOneImgBean = MomentOneImgBean(
                                        showBottomDay,
                                        momentText,
                                        momentTime,
                                        momentAvatarUrl,
                                        momentAvatarTag,
                                        momentTextContent,
                                        momentTopic,
                                        commentsNumString,
                                        favoriteMessage,
                                        isFavoriteRes,
                                        momentImgUrl,
                                        hImgs,
                                        userId,
                                        userRole,
                                        imageIdList,
                                        avatarDecoration,avatarDecorationUrl,trophySign,trophyWidth,trophyHeight,vSign,isGroup,
                                        topic,momentId,clubId,collectedByMe,favoriteNum,likedByMe,likesCount,fansClubID,momentClubId,isSubscribe,
                                        userMedals,
                                        commentable,allowComment,allowLike,
                                        "post",
                                    )
                                    // The whole moment is serialised into originJson before the
                                    // add, as in every branch.
                                    momentOneImgBean.originJson = gson.toJson(moment)
                                    mList.add(momentOneImgBean)

                                }
                                // With exactly two pictures, indexes 0 and 1 are always present,
                                // so the fixed indexing below cannot go out of range.
                                2 -> {

                                    val momentText = moment.userBean.name // string
                                    val momentTime = moment.create_time
                                    val momentAvatarUrl = moment.userBean.avatar.url_pattern
                                        .imageUrl(250, 250) //头像url string
                                    val momentAvatarTag = "it.avatar_tag" // string
                                    val momentTextContent = moment.text //帖子文本内容 string
                                    val momentTopic = moment.club?.club_info?.name ?: ""
                                    val commentsNumString = moment.info?.n_comments ?: 0 //帖子评论数量 int
                                    val favoriteMessage = true // Boolean
                                    val isFavoriteRes = false // Boolean
                                    val favoriteNum = moment.info?.n_collects ?: 0 // Int
                                    // The left slot is pics[0] and the right slot is pics[1], each
                                    // at its own original size. Both also appear, in the same
                                    // order, in hImgs.
                                    val momentLeftImageUrl = moment.pics[0].url_pattern.imageUrl(moment.pics[0].original_width,
                                        moment.pics[0].original_height)//string
                                    val momentRightImageUrl = moment.pics[1].url_pattern.imageUrl(moment.pics[1].original_width,
                                        moment.pics[1].original_height) //string
                                    // This holds all pictures in server order, for use alongside
                                    // the two slot URLs.
                                    val hImgs = moment.pics.map {
                                        it.url_pattern.imageUrl(it.original_width,it.original_height)
                                    }.toList()

                                    val userId = moment.userBean.id
                                    val userRole = moment.userBean.role
                                    val imageIdList = moment.pics.map { it.ident }.toList()
                                    val avatarDecoration = (moment.userBean.club_info_ex?.support_color_background?.url_pattern ?: "").imageUrl(
                                                DensityUtils.dpToPx(44),
                                                DensityUtils.dpToPx(44))
                                    val trophySign = (moment.userBean.club_info_ex?.artist_club_sign?.url_pattern ?: "").imageUrl(
                                        moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0,
                                        moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0)
                                    val trophyWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0
                                    val trophyHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0
                                    val vSign = (moment.userBean.club_info_ex?.v?.url_pattern ?: "").imageUrl(
                                        moment.userBean.club_info_ex?.v?.original_width?:0,
                                        moment.userBean.club_info_ex?.v?.original_height?:0)
                                    val isGroup = moment.userBean.club_info_ex?.is_group ?: false
                                    val topic = moment.topics
                                    val momentId = moment.id
                                    val clubId = 0
                                    val collectedByMe = moment.collected_by_me
                                    val likedByMe = moment.liked_by_me
                                    val likesCount = moment.info?.n_likes ?: 0
                                    val fansClubID = moment.userBean.club_info_ex?.id?:0
                                    val momentClubId = 0
                                    val isSubscribe = moment.club?.membership_status?.subscribed ?: false
                                    val userMedals = moment.userBean.badges?.map{ it.icon} ?: mutableListOf()
                                    val commentable = moment.commentable
                                    val allowComment = moment.allowComment
                                    val allowLike = moment.allowLike
                                    val avatarDecorationUrl = (moment.userBean.avatar_decoration?.url_pattern ?: "").imageUrl(
                                        moment.userBean.avatar_decoration?.original_width?:0,moment.userBean.avatar_decoration?.original_height?:0)

                                    // The bean takes the left and right URLs before hImgs.
                                    // Swapping momentLeftImageUrl and momentRightImageUrl still
                                    // compiles because both are String.
                                    val momentTwoImgBean = MomentTwoImgBean(
                                        showBottomDay,
                                        momentText,
                                        momentTime,
                                        momentAvatarUrl,
                                        momentAvatarTag,
                                        momentTextContent,
                                        momentTopic,
                                        commentsNumString,
                                        favoriteMessage,
                                        isFavoriteRes,
                                        momentLeftImageUrl,
                                        momentRightImageUrl,
                                        hImgs,
                                        userId,
                                        userRole,
                                        imageIdList,
                                        avatarDecoration,avatarDecorationUrl,trophySign,trophyWidth,trophyHeight,vSign,isGroup,
                                        topic,momentId,clubId,collectedByMe,favoriteNum,likedByMe,likesCount,fansClubID,momentClubId,isSubscribe,
                                        userMedals,
                                        commentable,allowComment,allowLike,
                                        "post",
                                    )
                                    // The whole moment is attached as JSON before the bean goes
                                    // into the list.
                                    momentTwoImgBean.originJson = gson.toJson(moment)
                                    mList.add(momentTwoImgBean)
                                }
                                // With exactly three pictures, indexes 0 to 2 are always present.
                                3 -> {

                                    val momentText = moment.userBean.name
                                    val momentTime = moment.create_time
                                    val momentAvatarUrl = moment.userBean.avatar.url_pattern
                                        .imageUrl(250, 250) //头像url string
                                    val momentAvatarTag = "it.avatar_tag"
                                    val momentTextContent = moment.text
                                    val momentTopic = moment.club?.club_info?.name ?: ""
                                    val commentsNumString = moment.info?.n_comments ?: 0
                                    val favoriteMessage = true // Boolean
                                    val isFavoriteRes = false
                                    val favoriteNum = moment.info?.n_collects ?: 0 // Int
                                    // With three pictures the left slot takes pics[0] and the
                                    // first right slot takes pics[1], while the second right slot
                                    // takes pics[2]. hImgs and imageIdList below keep the same
                                    // server order, so slot order and list order agree.
                                    val momentLeftImageUrl = moment.pics[0].url_pattern.imageUrl(
                                        moment.pics[0].original_width,
                                        moment.pics[0].original_height)
                                    val momentRightImageUrl = moment.pics[1].url_pattern.imageUrl(
                                        moment.pics[1].original_width,
                                        moment.pics[1].original_height)
                                    val momentRightImageUrl2 = moment.pics[2].url_pattern.imageUrl(
                                        moment.pics[2].original_width,
                                        moment.pics[2].original_height)
                                    // This holds all three URLs in server order, matching the
                                    // three slot URLs one for one.
                                    val hImgs = moment.pics.map {
                                        it.url_pattern.imageUrl(it.original_width,it.original_height)
                                    }.toList()

                                   // The author fields and their fallbacks are the same as in the
                                   // other picture branches.
                                   val userId = moment.userBean.id
                                    val userRole = moment.userBean.role
                                    val imageIdList = moment.pics.map { it.ident }.toList()
                                    val avatarDecoration = (moment.userBean.club_info_ex?.support_color_background?.url_pattern ?: "").imageUrl(
                                        DensityUtils.dpToPx(44),
                                        DensityUtils.dpToPx(44))
                                    val trophySign = (moment.userBean.club_info_ex?.artist_club_sign?.url_pattern ?: "").imageUrl(
                                        moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0,
                                        moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0)
                                    val trophyWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0
                                    val trophyHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0
                                    val vSign = (moment.userBean.club_info_ex?.v?.url_pattern ?: "").imageUrl(
                                        moment.userBean.club_info_ex?.v?.original_width?:0,
                                        moment.userBean.club_info_ex?.v?.original_height?:0)
                                    val isGroup = moment.userBean.club_info_ex?.is_group ?: false
                                    val topic = moment.topics
                                    val momentId = moment.id
                                    val clubId = 0
                                    val collectedByMe = moment.collected_by_me
                                    val likedByMe = moment.liked_by_me
                                    val likesCount = moment.info?.n_likes ?: 0
                                    val fansClubID = moment.userBean.club_info_ex?.id?:0
                                    val momentClubId = 0
                                    val isSubscribe = moment.club?.membership_status?.subscribed ?: false
                                    val userMedals = moment.userBean.badges?.map{ it.icon} ?: mutableListOf()
                                    val commentable = moment.commentable
                                    val allowComment = moment.allowComment
                                    val allowLike = moment.allowLike
                                    val avatarDecorationUrl = (moment.userBean.avatar_decoration?.url_pattern ?: "").imageUrl(
                                        moment.userBean.avatar_decoration?.original_width?:0,moment.userBean.avatar_decoration?.original_height?:0)
                                    // The three slot URLs are passed in pics order before hImgs.
                                    // The shared tail then follows unchanged.
                                    val momentThreeImgBean = MomentThreeImgBean(showBottomDay,
                                        momentText,
                                        momentTime,
                                        momentAvatarUrl,
                                        momentAvatarTag,
                                        momentTextContent,
                                        momentTopic,
                                        commentsNumString,
                                        favoriteMessage,
                                        isFavoriteRes,
                                        momentLeftImageUrl,
                                        momentRightImageUrl,
                                        momentRightImageUrl2,
                                        hImgs,
                                        userId,
                                        userRole,
                                        imageIdList,
                                        avatarDecoration,avatarDecorationUrl,trophySign,trophyWidth,trophyHeight,vSign,isGroup,
                                        topic,momentId,clubId,collectedByMe,favoriteNum,likedByMe,likesCount,fansClubID,momentClubId,isSubscribe,
                                        userMedals,
                                        commentable,allowComment,allowLike,
                                        "post",
                                    )
                                    // As elsewhere, originJson is set before the add.
                                    momentThreeImgBean.originJson = gson.toJson(moment)
                                    mList.add(momentThreeImgBean)
                                }
                                // With exactly four pictures, every picture has its own slot and
                                // indexes 0 to 3 are always present.
                                4 -> {
                                    val momentText = moment.userBean.name  // string
                                    val momentTime = moment.create_time
                                    val momentAvatarUrl = moment.userBean.avatar.url_pattern
                                        .imageUrl(250, 250) //头像url string
                                    val momentAvatarTag = "it.avatar_tag"
                                    val momentTextContent = moment.text
                                    val momentTopic = moment.club?.club_info?.name ?: ""
                                    val commentsNumString = moment.info?.n_comments ?: 0
                                    val favoriteMessage = true // Boolean
                                    val isFavoriteRes = false
                                    val favoriteNum = moment.info?.n_collects ?: 0 // Int
                                    // Slot URLs are built from pics[0] to pics[3] in order, each
                                    // at its original width and height.
                                    val momentLeftImageUrl = moment.pics[0].url_pattern.imageUrl(moment.pics[0].original_width,
                                        moment.pics[0].original_height)
                                    val momentRightImageUrl = moment.pics[1].url_pattern.imageUrl(moment.pics[1].original_width,
                                        moment.pics[1].original_height)
                                    val momentRightImageUrl2 = moment.pics[2].url_pattern.imageUrl(moment.pics[2].original_width,
                                        moment.pics[2].original_height)
                                    val momentRightImageUrl3 = moment.pics[3].url_pattern.imageUrl(moment.pics[3].original_width,
                                        moment.pics[3].original_height)

                                    // Here hImgs has exactly the four slot URLs. The branch below
                                    // reuses the same bean with a longer list.
                                    val hImgs = moment.pics.map {
                                        it.url_pattern.imageUrl(it.original_width,it.original_height)
                                    }.toList()

                                    val userId = moment.userBean.id
                                    val userRole = moment.userBean.role
                                    // This holds four idents, one per slot, in the same order as
                                    // hImgs.
                                    val imageIdList = moment.pics.map { it.ident }.toList()
                                    val avatarDecoration = (moment.userBean.club_info_ex?.support_color_background?.url_pattern ?: "").imageUrl(
                                        DensityUtils.dpToPx(44),
                                        DensityUtils.dpToPx(44))
                                    val trophySign = (moment.userBean.club_info_ex?.artist_club_sign?.url_pattern ?: "").imageUrl(
                                        moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0,
                                        moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0)
                                    val trophyWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0
                                    val trophyHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0
                                    val vSign = (moment.userBean.club_info_ex?.v?.url_pattern ?: "").imageUrl(
                                        moment.userBean.club_info_ex?.v?.original_width?:0,
                                        moment.userBean.club_info_ex?.v?.original_height?:0)
                                    val isGroup = moment.userBean.club_info_ex?.is_group ?: false
                                    val topic = moment.topics
                                    val momentId = moment.id
                                    val clubId = 0
                                    val collectedByMe = moment.collected_by_me
                                    val likedByMe = moment.liked_by_me
                                    val likesCount = moment.info?.n_likes ?: 0
                                    val fansClubID = moment.userBean.club_info_ex?.id?:0
                                    val momentClubId = 0
                                    val isSubscribe = moment.club?.membership_status?.subscribed ?: false
                                    val userMedals = moment.userBean.badges?.map{ it.icon} ?: mutableListOf()
                                    val commentable = moment.commentable
                                    val allowComment = moment.allowComment
                                    val allowLike = moment.allowLike
                                    val avatarDecorationUrl = (moment.userBean.avatar_decoration?.url_pattern ?: "").imageUrl(
                                        moment.userBean.avatar_decoration?.original_width?:0,moment.userBean.avatar_decoration?.original_height?:0)

                                    // remaining and images are named but sit in their declared
                                    // positions. Kotlin only accepts the positional arguments that
                                    // follow them because of that, so moving either one breaks the
                                    // call. Zero here means there are no pictures beyond the four
                                    // shown.
                                    val momentFourImgBean = MomentFourImgBean(showBottomDay,
                                        momentText,
                                        momentTime,
                                        momentAvatarUrl,
                                        momentAvatarTag,momentTextContent,
                                        momentTopic,
                                        commentsNumString, favoriteMessage, isFavoriteRes, momentLeftImageUrl,
                                        momentRightImageUrl, momentRightImageUrl2, momentRightImageUrl3,
                                        remaining = 0, images = hImgs,
                                        userId,
                                        userRole,
                                        imageIdList,
                                        avatarDecoration,avatarDecorationUrl,trophySign,trophyWidth,trophyHeight,vSign,isGroup,
                                        topic,momentId,clubId,collectedByMe,favoriteNum,likedByMe,likesCount,fansClubID,momentClubId,isSubscribe,
                                        userMedals,
                                        commentable,allowComment,allowLike,
                                        "post",
                                    )
                                    // The whole moment is serialised into originJson before the
                                    // bean is added.
                                    momentFourImgBean.originJson = gson.toJson(moment)
                                    mList.add(momentFourImgBean)
                                }
                                // The three patterns together cover every count from 5 to 16. Only
                                // the first four pictures get slot URLs, and the rest reach the
                                // bean only through hImgs and imageIdList. Example: 7 pictures
                                // gives four slots, remaining 3, and lists of length 7.
                                5, in 6..9, in 10..16 -> {
                                    val momentText = moment.userBean.name  // string
                                    val momentTime = moment.create_time
                                    val momentAvatarUrl = moment.userBean.avatar.url_pattern
                                        .imageUrl(250, 250) //头像url string
                                    val momentAvatarTag = "it.avatar_tag"
                                    val momentTextContent = moment.text
                                    val momentTopic = moment.club?.club_info?.name ?: ""
                                    val commentsNumString = moment.info?.n_comments ?: 0
                                    val favoriteMessage = true // Boolean
                                    val isFavoriteRes = false
                                    val favoriteNum = moment.info?.n_collects ?: 0 // Int
                                    // Indexes 0 to 3 are always present because this branch needs
                                    // at least five pictures.
                                    val momentLeftImageUrl = moment.pics[0].url_pattern.imageUrl(moment.pics[0].original_width,
                                        moment.pics[0].original_height)
                                    val momentRightImageUrl = moment.pics[1].url_pattern.imageUrl(moment.pics[1].original_width,
                                        moment.pics[1].original_height)
                                    val momentRightImageUrl2 = moment.pics[2].url_pattern.imageUrl(moment.pics[2].original_width,
                                        moment.pics[2].original_height)
                                    val momentRightImageUrl3 = moment.pics[3].url_pattern.imageUrl(moment.pics[3].original_width,
                                        moment.pics[3].original_height)
                                    // 前四张以外的图片数量
                                    val totalImgNum = moment.pics.size - 4
                                    // Unlike the slots, this holds every picture, not just the
                                    // first four. For 12 pictures it has 12 URLs.
                                    val hImgs = moment.pics.map {
                                        it.url_pattern.imageUrl(it.original_width,it.original_height)
                                    }.toList()

                                    val userId = moment.userBean.id
                                    val userRole = moment.userBean.role
                                    // Like hImgs, this holds all idents, so its length is the
                                    // picture count.
                                    val imageIdList = moment.pics.map { it.ident }.toList()
                                    val avatarDecoration = (moment.userBean.club_info_ex?.support_color_background?.url_pattern ?: "").imageUrl(
                                        DensityUtils.dpToPx(44),
                                        DensityUtils.dpToPx(44))
                                    val trophySign = (moment.userBean.club_info_ex?.artist_club_sign?.url_pattern ?: "").imageUrl(
                                        moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0,
                                        moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0)
                                    val trophyWidth = moment.userBean.club_info_ex?.artist_club_sign?.original_width?:0
                                    val trophyHeight = moment.userBean.club_info_ex?.artist_club_sign?.original_height?:0
                                    val vSign = (moment.userBean.club_info_ex?.v?.url_pattern ?: "").imageUrl(
                                        moment.userBean.club_info_ex?.v?.original_width?:0,
                                        moment.userBean.club_info_ex?.v?.original_height?:0)
                                    val isGroup = moment.userBean.club_info_ex?.is_group ?: false
                                    val topic = moment.topics
                                    val momentId = moment.id
                                    val clubId = 0
                                    val collectedByMe = moment.collected_by_me
                                    val likedByMe = moment.liked_by_me
                                    val likesCount = moment.info?.n_likes ?: 0
                                    val fansClubID = moment.userBean.club_info_ex?.id?:0
                                    val momentClubId = 0
                                    val isSubscribe = moment.club?.membership_status?.subscribed ?: false
                                    val userMedals = moment.userBean.badges?.map{ it.icon} ?: mutableListOf()
                                    val commentable = moment.commentable
                                    val allowComment = moment.allowComment
                                    val allowLike = moment.allowLike
                                    val avatarDecorationUrl = (moment.userBean.avatar_decoration?.url_pattern ?: "").imageUrl(
                                        moment.userBean.avatar_decoration?.original_width?:0,moment.userBean.avatar_decoration?.original_height?:0)

                                    // This is the same bean class and argument order as the
                                    // four-picture branch. The only difference is that remaining
                                    // carries the shadowed count instead of 0.
                                    val momentFourImgBean = MomentFourImgBean(showBottomDay,
                                        momentText,
                                        momentTime,
                                        momentAvatarUrl,
                                        momentAvatarTag,momentTextContent,
                                        momentTopic,
                                        commentsNumString, favoriteMessage, isFavoriteRes, momentLeftImageUrl,
                                        momentRightImageUrl, momentRightImageUrl2, momentRightImageUrl3,
                                        remaining = totalImgNum, images = hImgs,
                                        userId,
                                        userRole,
                                        imageIdList,
                                        avatarDecoration,avatarDecorationUrl,trophySign,trophyWidth,trophyHeight,vSign,isGroup,
                                        topic,momentId,clubId,collectedByMe,favoriteNum,likedByMe,likesCount,fansClubID,momentClubId,isSubscribe,
                                        userMedals,
                                        commentable,allowComment,allowLike,
                                        "post",
                                    )
                                    // The whole moment is attached as JSON, as in every other
                                    // branch.
                                    momentFourImgBean.originJson = gson.toJson(moment)
                                    // Each picture moment adds one bean at most, so a moment with
                                    // 16 pictures is still a single item in the result.
                                    mList.add(momentFourImgBean)
                                }
                            }
                        }


                    }
                }
            }
        }
        // The list contains only beans whose originJson is set, in input order. It is empty when
        // the list was null or when every moment was dropped.
        return mList
    }

}
