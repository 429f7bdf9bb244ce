package app.live.message

//主播和房管
class UserAvatarComment(
    val userName: String, val content: String,
    val avatar: String, val role: Int,
    override val commentID: String?,
) : CommentIdentifiable
