package feedback

import com.brarotia.core.network.response.ApiResponse
import vg.d_2
import vg.e_2
import vg.o_2

interface FeedbackApi {
    /**
     * Takes the parameter map as given; FeedbackRepository signs it before calling.
     */
    @o_2("api/feedback/create.json")
    @e_2
    suspend fun createFeedback(
        @d_2 data: Map<String, String>
    ): ApiResponse<Unit>
}
