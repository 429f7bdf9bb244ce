package model

/**
 * A club the user has joined, as the personal-info list shows it: its id, the user's name and
 * avatar there, and the club's cover.
 */
data class JoinedClubInfo(
    val id: Int,
    val name: String,
    val avatar: String,
    val cover: String
)
