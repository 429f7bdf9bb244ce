/*
 * Retrofit suspend endpoints for coins. A GET lists the coin SKUs, and a form-encoded POST buys
 * coins and returns a payment result.
 */
package api2

import com.brarotia.club.module.home.bean.CoinSKUBean
import com.brarotia.club.module.membership.response.PayResultBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface CoinApi {
    @GET("api/app/user/coin/skus")
    suspend fun getCoinSkus(): ApiResponse<CoinSKUBean>

    @FormUrlEncoded
    @POST("api/app/user/coin/buy")
    suspend fun buyCoin(@FieldMap params: Map<String, String>): ApiResponse<PayResultBean>
}
