/*
 * Turns comment and reply response objects into CommentItem and ReplyItem rows for display.
 * mapComments walks top-level comments and puts each one's replies right after it. mapReplies
 * handles a plain list of replies. Both resolve every image through buildResizedUrl, falling back
 * to an empty pattern and zero sizes when the optional source is absent. Both set the club fields
 * after construction.
 */
package comment.model

import app.image.buildResizedUrl
import app.util.DensityUtils
import com.brarotia.club.module.detail.response.Object
import com.brarotia.club.module.detail.response.RepliesItem

object CommentMapper {

    // Flattens each comment followed by its replies into one list.
    fun mapComments(list: List<Object>?): List<Any> {
        // Typed as List<Any> because comment and reply rows are mixed in one list, and only their
        // runtime class tells them apart. A null or empty input returns an empty list.
        val result = mutableListOf<Any>()
        list?.forEach { comment ->
            val clubInfo = comment.user.club_info_ex

            // Avatar, artist sign, verified mark and decoration use the image's own original width
            // and height. The support colour background is always requested at a fixed 48dp square
            // converted to pixels. Badges keep only each badge's icon, or become empty when the
            // user has none.
            result.add(
                CommentItem(
                    avatarUrl = buildResizedUrl(
                        comment.user.avatar.url_pattern,
                        comment.user.avatar.original_width,
                        comment.user.avatar.original_height
                    ),
                    userName = comment.user.name,
                    time = comment.time,
                    text = comment.text,
                    likedByMe = comment.liked_by_me,
                    likeCount = comment.info.n_likes,
                    address = comment.address ?: "",
                    id = comment.id,
                    userId = comment.user.id,
                    role = comment.user.role,
                    supportColorUrl = buildResizedUrl(
                        clubInfo?.support_color_background?.url_pattern ?: "",
                        DensityUtils.dpToPx(48),
                        DensityUtils.dpToPx(48)
                    ),

                    artistSignUrl = buildResizedUrl(
                        clubInfo?.artist_club_sign?.url_pattern ?: "",
                        clubInfo?.artist_club_sign?.original_width ?: 0,
                        clubInfo?.artist_club_sign?.original_height ?: 0
                    ),

                    badges = comment.user.badges?.map { it.icon} ?: emptyList(),

                    verifiedUrl = buildResizedUrl(
                        clubInfo?.v?.url_pattern ?: "",
                        clubInfo?.v?.original_width ?: 0,
                        clubInfo?.v?.original_height ?: 0
                    ),

                    allowLike = comment.allowLike,

                    decorationUrl = buildResizedUrl(
                        comment.user.avatar_decoration?.url_pattern ?: "",
                        comment.user.avatar_decoration?.original_width ?: 0,
                        comment.user.avatar_decoration?.original_height ?: 0
                    )
                ).apply {
                    // clubId stays null when the author has no club info, unlike the class default
                    // of 0. isGroup falls back to false.
                    clubId = clubInfo?.id
                    isGroup = clubInfo?.is_group ?: false
                }
            )

            // Keeps parent-then-children order: comment A with replies r1 and r2, followed by
            // comment B with none, yields [A, r1, r2, B]. The replies list is read without a null
            // check.
            comment.replies.forEach { reply ->
                val replyClubInfo = reply.user.club_info_ex
                // When reply_user is null, replyToName becomes an empty string and hasReplyUser
                // false. A present reply_user sets hasReplyUser true even if its name is empty.
                result.add(
                    ReplyItem(
                        avatarUrl = buildResizedUrl(
                            reply.user.avatar.url_pattern,
                            reply.user.avatar.original_width,
                            reply.user.avatar.original_height
                        ),
                        userName = reply.user.name,
                        replyToName = reply.reply_user?.name ?: "",
                        createTime = reply.create_time,
                        text = reply.text,
                        likedByMe = reply.liked_by_me,
                        likeCount = reply.info.n_likes,
                        hasReplyUser = reply.reply_user != null,
                        id = reply.id,
                        commentId = reply.comment_id,
                        userId = reply.user.id,
                        role = reply.user.role,
                        supportColorUrl = buildResizedUrl(
                            replyClubInfo?.support_color_background?.url_pattern ?: "",
                            DensityUtils.dpToPx(48),
                            DensityUtils.dpToPx(48)
                        ),

                        artistSignUrl = buildResizedUrl(
                            replyClubInfo?.artist_club_sign?.url_pattern ?: "",
                            replyClubInfo?.artist_club_sign?.original_width ?: 0,
                            replyClubInfo?.artist_club_sign?.original_height ?: 0
                        ),

                        badges = reply.user.badges?.map { it.icon} ?: emptyList(),

                        verifiedUrl = buildResizedUrl(
                            replyClubInfo?.v?.url_pattern ?: "",
                            replyClubInfo?.v?.original_width ?: 0,
                            replyClubInfo?.v?.original_height ?: 0
                        ),

                        allowLike = reply.allowLike,

                        decorationUrl = buildResizedUrl(
                            reply.user.avatar_decoration?.url_pattern ?: "",
                            reply.user.avatar_decoration?.original_width ?: 0,
                            reply.user.avatar_decoration?.original_height ?: 0
                        )
                    ).apply {
                        // Same club rule as for the parent comment: no club info gives a null
                        // clubId and isGroup false.
                        clubId = replyClubInfo?.id
                        isGroup = replyClubInfo?.is_group ?: false
                    }
                )
            }
        }
        // The list holds each comment plus all of its replies, so its size is the comment count
        // plus the total reply count.
        return result
    }

    /**
     * Produces only ReplyItem rows, with the same field rules as the replies built inside
     * mapComments. A null or empty input returns an empty list.
     */
    fun mapReplies(list: List<RepliesItem>?): List<Any> {
        val result = mutableListOf<Any>()
        list?.forEach { item ->
            val clubInfo = item.user.club_info_ex

            // Each ReplyItem keeps commentId from the response, which links it back to its parent
            // comment even though no CommentItem is emitted here.
            result.add(
                ReplyItem(
                    avatarUrl = buildResizedUrl(
                        item.user.avatar.url_pattern,
                        item.user.avatar.original_width,
                        item.user.avatar.original_height
                    ),
                    userName = item.user.name,
                    replyToName = item.reply_user?.name ?: "",
                    createTime = item.create_time,
                    text = item.text,
                    likedByMe = item.liked_by_me,
                    likeCount = item.info.n_likes,
                    hasReplyUser = item.reply_user != null,
                    id = item.id,
                    commentId = item.comment_id,
                    userId = item.user.id,
                    role = item.user.role,

                    supportColorUrl = buildResizedUrl(
                        clubInfo?.support_color_background?.url_pattern ?: "",
                        DensityUtils.dpToPx(48),
                        DensityUtils.dpToPx(48)
                    ),
                    artistSignUrl = buildResizedUrl(
                        clubInfo?.artist_club_sign?.url_pattern ?: "",
                        clubInfo?.artist_club_sign?.original_width ?: 0,
                        clubInfo?.artist_club_sign?.original_height ?: 0
                    ),
                    badges = item.user.badges?.map { it.icon} ?: emptyList(),

                    verifiedUrl = buildResizedUrl(
                        clubInfo?.v?.url_pattern ?: "",
                        clubInfo?.v?.original_width ?: 0,
                        clubInfo?.v?.original_height ?: 0
                    ),

                    allowLike = item.allowLike,

                    decorationUrl = buildResizedUrl(
                        item.user.avatar_decoration?.url_pattern ?: "",
                        item.user.avatar_decoration?.original_width ?: 0,
                        item.user.avatar_decoration?.original_height ?: 0
                    )
                ).apply {
                    // No club info leaves clubId null and isGroup false.
                    clubId = clubInfo?.id
                    isGroup = clubInfo?.is_group ?: false
                }
            )
        }
        // Output keeps the input order, one row per input reply.
        return result
    }
}
