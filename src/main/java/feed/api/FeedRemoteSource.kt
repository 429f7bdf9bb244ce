package feed.api

import app.club.feed.ArtistFeedApi
import api2.HomeApi
import club.ellazo.ClubApi
import com.brarotia.club.module.club.bean.ClubFeedPageBean
import com.brarotia.club.module.home.bean.HomeFeedPageBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

/**
 * 所有信息流相关的网络入口。
 */
class FeedRemoteSource constructor(
    private val services: ApiFactory,
    private val dispatcher: ParamSigner,
) {

    /**
     * 艺术家动态信息流。
     */
    suspend fun getArtistFeed(artistId: Int, page: Int): ApiResponse<ClubFeedPageBean> {
        // Looks up the service from the factory on every call, so nothing is cached here. artistId
        // and page pass through unchanged.
        return services.getService(ArtistFeedApi::class.java)
            .getFeedPage(page, artistId)
    }

    /**
     * 空间动态信息流。
     */
    suspend fun getClubFeed(clubId: Int, page: Int): ApiResponse<ClubFeedPageBean> {
        // Same pattern as the artist feed, but goes through ClubApi.
        return services.getService(ClubApi::class.java)
            .fetchClubFeed(page, clubId)
    }

    /**
     * 首页推荐信息流。
     */
    suspend fun getHomeFeed(nextCursor: String): ApiResponse<HomeFeedPageBean> {
        // The cursor passes through as-is as next_cursor, and this call takes no page argument.
        return services.getService(HomeApi::class.java)
            .getFeedRecommend(nextCursor)
    }

    /** The next page of the home feed, from its cursor. */
    suspend fun loadHomeFeed(nextCursor: String): ApiResponse<HomeFeedPageBean> = getHomeFeed(nextCursor)

    /** A page of a club's feed. */
    suspend fun loadClubFeedPage(page: Int, clubId: Int): ApiResponse<ClubFeedPageBean> = getClubFeed(clubId, page)

    /** A page of an artist's feed. */
    suspend fun loadClubFeed(page: Int, artistId: Int): ApiResponse<ClubFeedPageBean> = getArtistFeed(artistId, page)
}
