package app.setting

import com.brarotia.club.module.setting.response.PartyDetailsBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 账号绑定与安全相关 API。
 */
interface AccountBindApi {

    /**
     * 获取第三方登录信息。
     */
    @GET("api/app/user/third_party_details")
    suspend fun getThirdPartyDetails(
    ): ApiResponse<PartyDetailsBean>

    /**
     * 解绑第三方登录。
     */
    @POST("api/app/user/third_party_revoke")
    @FormUrlEncoded
    suspend fun revokeThirdParty(@FieldMap params: Map<String, String>): ApiResponse<Void>

    /**
     * 绑定第三方登录。
     */
    @POST("api/app/user/third_party_bind")
    @FormUrlEncoded
    suspend fun bindThirdParty(@FieldMap params: Map<String, String>): ApiResponse<Void>

    /**
     * 提交注销验证（获取验证码）。
     */
    @POST("api/app/user/unregister_verify")
    @FormUrlEncoded
    suspend fun verifyUnregister(@FieldMap params: Map<String, String>): ApiResponse<Void>

    /**
     * 提交注销账号。
     */
    @POST("api/app/user/unregister")
    @FormUrlEncoded
    suspend fun unregister(@FieldMap params: Map<String, String>): ApiResponse<Void>

    /**
     * 提交手机号绑定（获取验证码）。
     */
    @POST("api/app/user/phone_bind_verify")
    @FormUrlEncoded
    suspend fun verifyPhoneBind(@FieldMap params: Map<String, String>): ApiResponse<Void>

    /**
     * 提交手机号绑定（绑定新手机号）。
     */
    @POST("api/app/user/phone_bind")
    @FormUrlEncoded
    suspend fun bindPhone(@FieldMap params: Map<String, String>): ApiResponse<Void>

    /**
     * 提交手机号更换（获取验证码）。
     */
    @POST("api/app/user/phone_change_verify")
    @FormUrlEncoded
    suspend fun verifyPhoneChange(@FieldMap params: Map<String, String>): ApiResponse<Void>

    /**
     * 提交手机号更换（更换新手机号）。
     */
    @POST("api/app/user/phone_change")
    @FormUrlEncoded
    suspend fun changePhone(@FieldMap params: Map<String, String>): ApiResponse<Void>

    /**
     * 提交手机号绑定（获取验证码），与 verifyPhoneBind 为同一接口。
     */
    @POST("api/app/user/phone_bind_verify")
    @FormUrlEncoded
    suspend fun verifyPhoneBindAlt(@FieldMap params: Map<String, String>): ApiResponse<Void>
}
