/*
 * Declares a Retrofit suspend endpoint that POSTs form-encoded fields to api/feedback/create.json
 * and returns an ApiResponse with a Unit payload.
 */
package feedback

import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedbackApi {
    @POST("api/feedback/create.json")
    @FormUrlEncoded
    suspend fun createFeedback(
        @FieldMap data: Map<String, String>
    ): ApiResponse<Unit>
}
