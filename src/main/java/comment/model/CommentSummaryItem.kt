package comment.model

/**
 * The info row under a video or playback player: title, play count, club and date, and the description.
 * VideoInfoBinder reads the fields under its own names.
 */
class CommentSummaryItem(
    val clubId: Int,
    val videoTitle: String,
    val pvCount: Int,
    val clubName: String,
    val createdAt: Long,
    val text: String?
) {
    val title get() = videoTitle
    val playCount get() = pvCount
    val authorName get() = clubName
    val date get() = createdAt
    val description get() = text
}
