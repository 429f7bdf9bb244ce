package feed.mapper

import com.brarotia.club.module.club.bean.MomentVipCardBeanStyle

/**
 * The membership hint card at the top of a club's moments: join (ACTIVE_GUIDE) or renew (RENEW_GUIDE),
 * with the days left.
 */
data class ListItemViewModel(
    val style: MomentVipCardBeanStyle,
    val text: String,
    val count: Int,
    val clubId: Int,
    val clubName: String,
    val remainDayCount: Int
)
