/*
 * Loads and deletes moments through a MomentApi service taken from the ApiFactory, and returns
 * each ApiResponse as is. Both list calls send the fixed PAGE_SIZE of 10, so callers only choose
 * the page and an optional id.
 */
package app.data

import api2.MomentApi
import com.brarotia.club.module.home.response.MomentPageBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

class MomentRepository(private val apiFactory: ApiFactory, private val signer: ParamSigner) {
    companion object {
        private const val PAGE_SIZE = 10
    }

    /**
     * clubId may be null and is forwarded unchanged.
     */
    suspend fun getMomentList(page: Int, clubId: Int?): ApiResponse<MomentPageBean> {
        return apiFactory.getService(MomentApi::class.java).getClubMoments(page, PAGE_SIZE, clubId)
    }

    suspend fun getMomentFeed(page: Int, nextId: Int?): ApiResponse<MomentPageBean> {
        // nextId, like clubId, is forwarded unchanged, including null.
        return apiFactory.getService(MomentApi::class.java).getUserMoments(page, PAGE_SIZE, nextId)
    }

    suspend fun deleteMoment(momentId: String): ApiResponse<Unit> {
        return apiFactory.getService(MomentApi::class.java).deleteMoment(momentId)
    }
}
