/*
 * Fetches one club announcement by id with a suspend Retrofit GET, wrapped in the API's response
 * type.
 */
package clubapi

import com.brarotia.club.module.club.response.AnnouncementsItem
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** Retrofit service for a club's announcements. */
interface AnnouncementService {

    @GET("api/app/club/announcement")
    suspend fun fetchAnnouncements(@Query("announcement_id") announcementId: Int): ApiResponse<AnnouncementsItem>
}
