package app.home.converter

import com.brarotia.core.user.Background

/**
 * One club in the home page's club row: its icon, its name, whether it is selected (joined), live, and its badges.
 */
class HomeClubItem(
    val clubId: Int,
    val iconUrl: String,
    val title: String,
    val selected: Boolean?,
    val isLive: Boolean?,
    val backgrounds: List<Background>
)
