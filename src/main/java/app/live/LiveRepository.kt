/*
 * Wraps the live-stream calls of LiveApi and a local gift table behind suspend functions. Each
 * remote call gets a LiveApi from serviceFactory at call time. The two write calls, sending a gift
 * and updating live state, build a string map and pass it through requestSigner first. The read
 * calls send their arguments unsigned. Gift rows go to and from giftDao with no network step, so
 * callers decide when fetched gift data is saved locally.
 */
package app.live

import app.db.LiveGiftDao
import app.live.api.LiveApi
import com.brarotia.club.module.live.bean.GiftsDataBean
import com.brarotia.club.module.live.response.ArtistLiveInfoBean
import com.brarotia.club.module.live.response.IMUserSignBean
import com.brarotia.club.module.live.response.LiveInfoV2Bean
import com.brarotia.core.db.LiveGiftEntity
import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.UserAccountBalance
import network.ApiFactory
import signing.ParamSigner

class LiveRepository(
    private val serviceFactory: ApiFactory,
    private val requestSigner: ParamSigner,
    private val giftDao: LiveGiftDao
) {

    suspend fun sendGift(
        giftId: Int,
        liveId: Int,
        quantity: Int
    ): ApiResponse<UserAccountBalance> {
        // Every value is sent as text, so ids and counts become decimal strings; for example,
        // quantity 3 is sent as "3".
        val params = mapOf(
            "gift_id" to giftId.toString(),
            "live_id" to liveId.toString(),
            "quantity" to quantity.toString()
        )
        // Only the map returned by sign is sent. An entry must be in params before this call to
        // reach the request.
        val signedParams = requestSigner.sign(params)
        return serviceFactory.getService(LiveApi::class.java).sendGift(signedParams)
    }

    suspend fun updateLiveState(
        state: Int,
        pushContent: String
    ): ApiResponse<Unit> {
        val params = mapOf(
            "state" to state.toString(),
            "push_content" to pushContent
        )
        val signedParams = requestSigner.sign(params)
        return serviceFactory.getService(LiveApi::class.java).updateArtistRoomInfo(signedParams)
    }

    suspend fun getLocalGifts(): List<LiveGiftEntity> {
        // Reads the local table only and makes no network request.
        return giftDao.getAllGifts()
    }

    suspend fun getArtistLiveInfo(): ApiResponse<ArtistLiveInfoBean> {
        return serviceFactory.getService(LiveApi::class.java).getArtistRoomInfo()
    }

    suspend fun getGiftsData(index: Int): ApiResponse<GiftsDataBean> {
        return serviceFactory.getService(LiveApi::class.java).getGiftList(index)
    }

    suspend fun getImUserSign(): ApiResponse<IMUserSignBean> {
        return serviceFactory.getService(LiveApi::class.java).getUserSig()
    }

    suspend fun getLocalGift(giftId: Int): LiveGiftEntity? {
        // The result is nullable, so callers must handle a gift the DAO does not return.
        return giftDao.getGiftById(giftId)
    }

    suspend fun getLiveInfo(userid: Int): ApiResponse<LiveInfoV2Bean> {
        return serviceFactory.getService(LiveApi::class.java).getLiveInfo(userid)
    }

    suspend fun saveGift(giftEntity: LiveGiftEntity) {
        giftDao.insertGifts(giftEntity)
    }

    companion object {
    }
}
