/*
 * Calls the coin endpoints of a CoinApi service taken from the ApiFactory. Creating an order signs
 * its parameters with the ParamSigner before sending, while the SKU list is fetched with no
 * parameters.
 */
package app.data

import api2.CoinApi
import com.brarotia.club.module.home.bean.CoinSKUBean
import com.brarotia.club.module.membership.response.PayResultBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

/**
 * 支付相关的数据仓库，封装支付接口的调用和数据处理
 */
class PayRepository(
    private val apiFactory: ApiFactory,
    private val signer: ParamSigner
) {
    /**
     * 购买金币包的suspend函数
     * @param skuId 商品ID
     * @param channel 支付渠道
     * @return API响应封装的支付结果
     */
    suspend fun createOrder(skuId: String, channel: String): ApiResponse<PayResultBean> {
        val params = mapOf<String, String>(
            "goods_id" to skuId,
            "pay_channel" to channel
        )
        // skuId and channel travel under the goods_id and pay_channel keys, and buyCoin receives
        // the signed map that sign returns.
        val finalParams = signer.sign(params)
        return apiFactory.getService(CoinApi::class.java).buyCoin(finalParams)
    }

    /**
     * 获取金币商品列表的suspend函数
     */
    suspend fun getCoinSkus(): ApiResponse<CoinSKUBean> {
       return apiFactory.getService(CoinApi::class.java).getCoinSkus()
    }
}
