/*
 * Plain chat comment from a user, carrying their info and comment id.
 */
package app.live.message

import com.brarotia.club.module.live.response.IM_info

class UserInfoComment(
    val userName: String,
    val content: String,
    val info: IM_info,
    override val commentID: String?
) : CommentIdentifiable
