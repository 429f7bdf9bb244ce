package club

import club.ellazo.ClubApi
import com.brarotia.club.module.club.bean.ClubFeedPageBean
import com.brarotia.club.module.club.response.CheckInBean
import com.brarotia.club.module.club.response.ClubPageBean
import com.brarotia.club.module.club.response.EventsPageBean
import com.brarotia.club.module.club.response.StoryPageBean
import com.brarotia.club.module.club.response.VideoPageBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

/**
 * 俱乐部仓库：club page, joining, quitting, check-in and the club's tabs, all through ClubApi.
 * Posted fields are signed; pages are asked for 10 at a time.
 */
class ClubRepository(
    private val apiFactory: ApiFactory,
    private val signer: ParamSigner
) {
    companion object {
        private const val PAGE_SIZE = 10
    }

    private fun api(): ClubApi = apiFactory.getService(ClubApi::class.java)

    private fun clubParams(clubId: String) = signer.sign(mapOf("club_id" to clubId))

    suspend fun fetchClubPage(clubId: Int): ApiResponse<ClubPageBean> = api().fetchClub(clubId)

    suspend fun join(clubId: String): ApiResponse<Unit> = api().joinClub(clubParams(clubId))

    suspend fun exit(clubId: String): ApiResponse<Unit> = api().quitClub(clubParams(clubId))

    suspend fun checkIn(clubId: String): ApiResponse<CheckInBean> = api().checkIn(clubParams(clubId))

    suspend fun getStoryPage(page: Int, clubId: Int): ApiResponse<StoryPageBean> =
        api().fetchStoryData(page, PAGE_SIZE, clubId)

    suspend fun getVideoPage(page: Int, clubId: Int): ApiResponse<VideoPageBean> =
        api().fetchVideoData(page, PAGE_SIZE, clubId)

    /**
     * The playback tab: ordering is the sort key that the list header chose ("latest" or "hot").
     */
    suspend fun getVideoPage(page: Int, clubId: Int, ordering: String): ApiResponse<VideoPageBean> =
        api().fetchPlaybacks(page, PAGE_SIZE, clubId, ordering)

    suspend fun getEventPage(page: Int, clubId: Int): ApiResponse<EventsPageBean> =
        api().fetchEvents(page, PAGE_SIZE, clubId)

    suspend fun fetchClubFeed(page: Int, clubID: Int): ApiResponse<ClubFeedPageBean> =
        api().fetchClubFeed(page, clubID)

    suspend fun postVideoPlay(materialId: String): ApiResponse<Unit> =
        api().incrementMaterialViews(signer.sign(mapOf("id" to materialId)))

    suspend fun postPlay(playbackId: String): ApiResponse<Unit> =
        api().incrementPlaybackViews(signer.sign(mapOf("id" to playbackId)))

    // The detail and gallery screens ask for the same club page and join under these names.
    suspend fun getClubDetail(clubId: Int): ApiResponse<ClubPageBean> = fetchClubPage(clubId)

    suspend fun fetchPage(clubId: Int): ApiResponse<ClubPageBean> = fetchClubPage(clubId)

    suspend fun joinClub(clubId: Int): ApiResponse<Unit> = join(clubId.toString())
}
