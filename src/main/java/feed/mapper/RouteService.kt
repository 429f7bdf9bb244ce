package feed.mapper

import com.brarotia.club.module.club.response.Pic

/**
 * A published story as a card of a story list: its cover, title, text and counts, the club it belongs to, and
 * whether it is free or the user is a member (otherwise the card is blurred).
 */
data class RouteService(
    val id: Int,
    val cover: String,
    val title: String,
    val text: String,
    val count: Int,
    val pics: List<Pic>,
    var collectedByMe: Boolean,
    var likedByMe: Boolean,
    var likes: Int,
    val clubId: Int,
    val clubName: String,
    val clubAvatar: String,
    val joined: Boolean,
    val isFree: Boolean,
    val userMembership: Boolean
)
