/*
 * Retrofit endpoint that fetches the country code list with a suspending GET and returns it
 * wrapped in an ApiResponse.
 */
package app.area.network

import com.brarotia.club.module.area.response.AreaCodePageBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.GET

interface AreaCodeApi {
    @GET("api/app/get_country_codes.json")
    suspend fun getCountryCodes(): ApiResponse<AreaCodePageBean>
}
