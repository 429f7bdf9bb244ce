package api2

import com.brarotia.club.module.home.bean.CoinSKUBean
import com.brarotia.club.module.membership.response.PayResultBean
import com.brarotia.core.network.response.ApiResponse
import vg.d_2
import vg.e_2
import vg.f_2
import vg.o_2

/**
 * Coin store calls; both suspend and return the shared ApiResponse wrapper.
 */
interface CoinApi {
    @f_2("api/app/user/coin/skus")
    suspend fun getCoinSkus(): ApiResponse<CoinSKUBean>

    /**
     * Parameters are passed as a string map, so values must already be text.
     */
    @e_2
    @o_2("api/app/user/coin/buy")
    suspend fun buyCoin(@d_2 params: Map<String, String>): ApiResponse<PayResultBean>
}
