package api2

import com.brarotia.club.module.home.response.MomentPageBean
import com.brarotia.core.network.response.ApiResponse
import vg.b_2
import vg.f_2
import vg.t_2

interface MomentApi {
    /**
     * Shares its path with getUserMoments; only the filter key differs, club_id here against
     * user_id there.
     */
    @f_2("api/app/moments")
    suspend fun getClubMoments(
        @t_2("page") page: Int,
        @t_2("size") size: Int,
        @t_2("club_id") clubId: Int?
    ): ApiResponse<MomentPageBean>

    /**
     * Same path as getClubMoments, filtered by user_id, which may be null.
     */
    @f_2("api/app/moments")
    suspend fun getUserMoments(
        @t_2("page") page: Int,
        @t_2("size") size: Int,
        @t_2("user_id") userId: Int?
    ): ApiResponse<MomentPageBean>

    /**
     * Singular path, unlike the listing calls; the id is sent as text.
     */
    @b_2("api/app/moment")
    suspend fun deleteMoment(
        @t_2("id") id: String
    ): ApiResponse<Unit>
}
