/*
 * Wraps ArtistFollowApi calls: the two artist_user_id calls build a one-entry map, pass it through
 * ParamSigner.sign and send the signed result, while the member page call passes the club id
 * directly.
 */
package app.artist.member

import app.artist.network.ArtistFollowApi
import com.brarotia.club.module.member.response.MemberPageBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

class ArtistMemberRepository(private val serviceLocator: ApiFactory, private val requestSigner: ParamSigner) {
    suspend fun fetchArtist(userId: String): ApiResponse<Unit> {
        val rawParams = mapOf("artist_user_id" to userId)
        // The API receives the signer's output, not rawParams.
        val signedParams = requestSigner.sign(rawParams)

        val api = serviceLocator.getService(ArtistFollowApi::class.java)
        return api.followArtist(signedParams)
    }

    /**
     * Builds the same parameters as fetchArtist, but sends them to unfollowArtist.
     */
    suspend fun fetchArtistStatus(userId: String): ApiResponse<Unit> {
        val rawParams = mapOf("artist_user_id" to userId)
        val signedParams = requestSigner.sign(rawParams)

        val api = serviceLocator.getService(ArtistFollowApi::class.java)
        return api.unfollowArtist(signedParams)
    }

    /**
     * The service is looked up again on each call rather than cached.
     */
    suspend fun fetchMemberPage(clubId: Int): ApiResponse<MemberPageBean> {
        val api = serviceLocator.getService(ArtistFollowApi::class.java)
        // The club id is sent unsigned.
        return api.listArtists(clubId)
    }
}
