package app.im

import com.brarotia.club.module.im.response.IMUserSignBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * IM 相关 API 接口
 */
interface ImApi {

    /**
     * 获取 IM 登录签名
     */
    @GET("api/app/im/user_sig")
    suspend fun getUserSig(): ApiResponse<IMUserSignBean>

    /**
     * 发送消息前的检查
     * @param to_user_id 接收消息的用户 ID
     */
    @GET("api/app/im/pre_send_check")
    suspend fun preSendCheck(@Query("to_user_id") to_user_id: Int): ApiResponse<Unit>
}
