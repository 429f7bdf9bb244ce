package app.moment.api

import com.brarotia.club.module.post.response.MomentPostBean
import com.brarotia.club.module.post.response.UploadMediaBean
import com.brarotia.core.network.response.ApiResponse
import okhttp3.MultipartBody
import vg.d_2
import vg.e_2
import vg.l
import vg.o_2
import vg.p_2
import vg.q_2

/**
 * createMoment and updateMoment share the path api/app/moment and differ only in the method
 * annotation. All four calls return the same ApiResponse wrapper.
 */
interface MomentApi {
    @l
    @o_2("api/app/media/upload")
    suspend fun uploadImage(
        @q_2 map: List<MultipartBody.Part>
    ): ApiResponse<UploadMediaBean>

    @l
    @o_2("api/app/media/upload_video")
    suspend fun uploadVideo(
        @q_2 map: List<MultipartBody.Part>
    ): ApiResponse<UploadMediaBean>

    @e_2
    @o_2("api/app/moment")
    suspend fun createMoment(
        @d_2 map: Map<String, String>
    ): ApiResponse<MomentPostBean>

    @e_2
    @p_2("api/app/moment")
    suspend fun updateMoment(
        @d_2 map: Map<String, String>
    ): ApiResponse<MomentPostBean>
}
