package api

import com.brarotia.club.module.setting.response.PushSettingBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import service.PushSettingApi
import signing.ParamSigner

/**
 * Push notification settings repository.
 */
class PushSettingRepository(
    private val apiProvider: ApiFactory,
    private val signer: ParamSigner
) {

    /**
     * Fetch current push notification settings.
     */
    suspend fun fetchPushSettings(): ApiResponse<PushSettingBean> {
        // This is the only call in this class that sends no signed parameters.
        return apiProvider.getService(PushSettingApi::class.java).fetchPushSettings()
    }

    /**
     * Sends the given "cid" value.
     */
    suspend fun unfollowClub(clubId: String): ApiResponse<Unit> {
        // The club id is sent under the key "cid".
        val params = signer.sign(mapOf("cid" to clubId))
        return apiProvider.getService(PushSettingApi::class.java).unfollowClub(params)
    }

    /**
     * Update push notification settings.
     *
     * @param isLiked Value for "likes".
     * @param isReplies Value for "replies".
     * @param isFollowArtist Value for "artist_updates".
     * @param isFollowClub Value for "club_updates".
     * @param isEvent Value for "events_and_benefits".
     */
    suspend fun updatePushSettings(
        isLiked: Int,
        isReplies: Int,
        isFollowArtist: Int,
        isFollowClub: Int,
        isEvent: Int
    ): ApiResponse<Unit> {
        // Each Int is sent as its decimal string, so 1 becomes "1". Key order follows the map
        // literal.
        val params = signer.sign(
            mapOf(
                "likes" to isLiked.toString(),
                "replies" to isReplies.toString(),
                "artist_updates" to isFollowArtist.toString(),
                "club_updates" to isFollowClub.toString(),
                "events_and_benefits" to isEvent.toString()
            )
        )
        return apiProvider.getService(PushSettingApi::class.java).updatePushSettings(params)
    }

}
