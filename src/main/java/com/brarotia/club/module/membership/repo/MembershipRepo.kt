/*
 * Reads membership data and creates or checks pay orders through the pay service obtained from
 * ApiFactory. The two membership reads pass the user id straight through. The two order calls
 * first build a parameter map, sign it with ParamSigner and send the signed result. Each call
 * returns the service's ApiResponse as is, and any exception it throws reaches the caller.
 */
package com.brarotia.club.module.membership.repo

import com.brarotia.club.module.membership.response.MembershipDetailBean
import com.brarotia.club.module.membership.response.MembershipInfoBean
import com.brarotia.club.module.membership.response.PayResultBean
import com.brarotia.core.network.response.ApiResponse
import api.PayService
import network.ApiFactory
import signing.ParamSigner

class MembershipRepo(
    private val serviceFactory: ApiFactory,
    private val paramSigner: ParamSigner
) {

    /**
     * 获取用户信息
     */
    suspend fun getMembershipInfo(
        targetUserId: String
    ): ApiResponse<MembershipInfoBean> = serviceFactory.getService(PayService::class.java)
        .getMembershipInfo(targetUserId)

    /**
     * 获取用户信息
     */
    suspend fun getMembershipDetail(
        targetUserId: String
    ): ApiResponse<MembershipDetailBean> = serviceFactory.getService(PayService::class.java)
        .getMembershipDetail(targetUserId)

    /**
     * 查询订单状态
     */
    suspend fun queryGoodsState(
        goodsId: Int
    ): ApiResponse<Unit> = paramSigner.sign(
        mapOf(
            "goods_id" to goodsId.toString()
        )
    ).let {
        // goodsId is converted with toString so the map passed to sign holds strings only. For
        // example, 12 is sent as "12" under goods_id.
        serviceFactory.getService(PayService::class.java).queryGoodsState(it)
    }

    /**
     * 创建支付订单
     */
    suspend fun createPayOrder(
        goodsId: String,
        payChannel: String
    ): ApiResponse<PayResultBean> = paramSigner.sign(
        mapOf(
            "goods_id" to goodsId,
            "pay_channel" to payChannel
        )
    ).let {
        // goodsId and payChannel go into the signed map exactly as given. Nothing here checks them
        // for blanks or known channel values.
        serviceFactory.getService(PayService::class.java).createOrder(it)
    }

    companion object
}
