/*
 * Fetches the announcements of one club by its id, using an AnnouncementService taken from
 * ApiFactory on each call and sending the request without signing.
 */
package club.jalrerex

import clubapi.AnnouncementService
import com.brarotia.club.module.club.response.AnnouncementsItem
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

class ClubAnnouncementApi(private val apiFactory: ApiFactory,private val requestHelper: ParamSigner) {
    //获取俱乐部公告信息
    suspend fun fetchAnnouncements(clubId: Int): ApiResponse<AnnouncementsItem> {
        return apiFactory.getService(AnnouncementService::class.java).fetchAnnouncements(clubId)
    }

}
