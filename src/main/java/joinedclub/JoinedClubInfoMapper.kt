package joinedclub

import com.brarotia.core.user.ClubInfoEx
import model.JoinedClubInfo

/** Turns the clubs of the user detail into the rows of the personal-info list. */
object JoinedClubInfoMapper {
    fun convert(clubs: List<ClubInfoEx>): List<JoinedClubInfo> = clubs.map {
        JoinedClubInfo(it.club_info.id, it.name, it.avatar.url_pattern, it.club_info.background.url_pattern)
    }
}
