/*
 * Fetches the IM user signature and runs a pre-send check for a user id through ImApi, both
 * straight from ApiFactory without any signing.
 */
package app.im2

import app.im.ImApi
import com.brarotia.club.module.im.response.IMUserSignBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory

/**
 * 聊天接口
 */
class ImRepository(private val factory: ApiFactory) {

    companion object {
    }

    suspend fun getUserSign(): ApiResponse<IMUserSignBean> {
        return factory.getService<ImApi>(ImApi::class.java).getUserSig()
    }

    /**
     * userId goes directly to preSendCheck, with no parameter map or signing.
     */
    suspend fun postUserSign(userId: Int): ApiResponse<Unit> {
        return factory.getService(ImApi::class.java).preSendCheck(userId)
    }
}
