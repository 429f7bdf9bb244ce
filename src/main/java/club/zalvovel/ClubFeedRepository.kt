/*
 * Wraps ArtistFeedApi calls for an artist's detail page and the paged club feed. Each call looks
 * the service up from the ApiFactory and returns the ApiResponse as is.
 */
package club.zalvovel

import app.club.feed.ArtistFeedApi
import artist.ArtistDetailPageBean
import com.brarotia.club.module.club.bean.ClubFeedPageBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

/**
 * 仓库层
 */
class ClubFeedRepository constructor(
    private val serviceFactory: ApiFactory,
    private val signer: ParamSigner
) {
    /**
     * Both methods suspend, so they must be called from a coroutine.
     */
    suspend fun fetchInfo(artistId: Int): ApiResponse<ArtistDetailPageBean> {
        return serviceFactory.getService(ArtistFeedApi::class.java).getArtist(artistId)
    }

    /**
     * Page number and artist id are passed through without checks.
     */
    suspend fun fetchFeedPage(
        page: Int,
        artistId: Int
    ): ApiResponse<ClubFeedPageBean> {
        return serviceFactory.getService(ArtistFeedApi::class.java).getFeedPage(page, artistId)
    }
}
