package service

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.UserInfoBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 登录、注册相关 API（api.UserRepository 使用）。
 * Each call takes the signed field map that UserRepository builds.
 */
interface UserApi {

    /**
     * 第三方登录：type 1 微信、2 QQ、3 微博。
     */
    @POST("api/app/user/third_party_login")
    @FormUrlEncoded
    suspend fun thirdPartyLogin(@FieldMap params: Map<String, String>): ApiResponse<UserInfoBean>

    /**
     * 注销冷静期内，以第三方账号重新激活并登录。
     */
    @POST("api/app/user/third_party_reactivate")
    @FormUrlEncoded
    suspend fun bindThirdParty(@FieldMap params: Map<String, String>): ApiResponse<UserInfoBean>

    /**
     * 发送短信验证码。
     */
    @POST("api/app/user/send_sms_code")
    @FormUrlEncoded
    suspend fun sendSmsCode(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    /**
     * 注销冷静期内，以手机号验证码重新激活并登录。
     */
    @POST("api/app/user/phone_reactivate")
    @FormUrlEncoded
    suspend fun phoneLogin(@FieldMap params: Map<String, String>): ApiResponse<UserInfoBean>

    /**
     * 手机号验证码登录；未注册的号码返回 1007。
     */
    @POST("api/app/user/phone_login")
    @FormUrlEncoded
    suspend fun phoneRegister(@FieldMap params: Map<String, String>): ApiResponse<UserInfoBean>

    /**
     * 手机号验证码注册新账号。
     */
    @POST("api/app/user/phone_register")
    @FormUrlEncoded
    suspend fun resetPassword(@FieldMap params: Map<String, String>): ApiResponse<UserInfoBean>
}
