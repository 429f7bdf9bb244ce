/*
 * Declares the Retrofit moment endpoints as suspend functions, each returning its body wrapped in
 * ApiResponse. Uploads are multipart and take ready-built parts. Create and edit are form posts
 * that send the field map as given, to one path, with POST versus PUT.
 */
package app.moment.api

import com.brarotia.club.module.post.response.MomentPostBean
import com.brarotia.club.module.post.response.UploadMediaBean
import com.brarotia.core.network.response.ApiResponse
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface MomentApi {
    @Multipart
    @POST("api/app/media/upload")
    suspend fun uploadImage(
        @Part map: List<MultipartBody.Part>
    ): ApiResponse<UploadMediaBean>

    @Multipart
    @POST("api/app/media/upload_video")
    suspend fun uploadVideo(
        @Part map: List<MultipartBody.Part>
    ): ApiResponse<UploadMediaBean>

    @FormUrlEncoded
    @POST("api/app/moment")
    suspend fun createMoment(
        @FieldMap map: Map<String, String>
    ): ApiResponse<MomentPostBean>

    @FormUrlEncoded
    @PUT("api/app/moment")
    suspend fun updateMoment(
        @FieldMap map: Map<String, String>
    ): ApiResponse<MomentPostBean>
}
