/*
 * Pairs an integer state with a list of ClubUpdateEvent entries.
 */
package feed.mapper

import app.home.converter.ClubUpdateEvent

data class PushLiveStateBean(
    val state: Int,
    val liveList: List<ClubUpdateEvent>
)
