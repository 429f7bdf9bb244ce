/*
 * Declares the suspending Retrofit calls for the user account: a form-encoded POST whose fields
 * come from a string map, and a GET for the user detail. Both return ApiResponse.
 */
package com.brarotia.core.user

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.response.EditUserInfoBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface UserApi {
    @FormUrlEncoded
    @POST("api/app/user/userinfo")
    suspend fun editUserInfo(@FieldMap params: Map<String, String>): ApiResponse<EditUserInfoBean>

    @GET("api/app/user/user_detail")
    suspend fun getUserDetail(): ApiResponse<UserDetailBean>
}
