/*
 * Declares Retrofit suspend endpoints for membership and payment, each returning the server's
 * ApiResponse envelope around its payload type. The two reads are GETs keyed by target_user_id as
 * a query parameter. The three pay calls are POSTs whose fields come from the caller's map, so the
 * caller builds every parameter and none is added here.
 */
package api

import com.brarotia.club.module.membership.response.MembershipDetailBean
import com.brarotia.club.module.membership.response.MembershipInfoBean
import com.brarotia.club.module.membership.response.PayResultBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Membership and payment: a user's membership, its goods, orders and store receipts.
 * The signed calls send their parameters as a form map.
 */
interface PayService {

    /**
     * Looks up the membership of the user given as target_user_id, which may differ from the
     * signed-in user.
     */
    @GET("api/app/membership/info")
    suspend fun getMembershipInfo(@Query("target_user_id") targetUserId: String): ApiResponse<MembershipInfoBean>

    @GET("api/app/membership/detail")
    suspend fun getMembershipDetail(@Query("target_user_id") targetUserId: String): ApiResponse<MembershipDetailBean>

    /**
     * Returns ApiResponse<Unit>, so the caller learns only the envelope's outcome and gets no
     * payload.
     */
    @FormUrlEncoded
    @POST("api/app/pay/goods_state")
    suspend fun queryGoodsState(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    /**
     * Among the three form posts, only this one returns a body, the PayResultBean.
     */
    @FormUrlEncoded
    @POST("api/app/pay/create_order")
    suspend fun createOrder(@FieldMap params: Map<String, String>): ApiResponse<PayResultBean>

    /**
     * Like queryGoodsState, it yields only the envelope's outcome, with no data.
     */
    @FormUrlEncoded
    @POST("api/app/pay/verify_receipt")
    suspend fun verifyReceipt(@FieldMap params: Map<String, String>): ApiResponse<Unit>
}
