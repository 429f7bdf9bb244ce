package com.brarotia.club.module.membership.repo

import com.android.billingclient.api.Purchase
import com.google.common.collect.ImmutableList
import com.brarotia.club.application.WaClubApp
import com.brarotia.core.network.response.ApiResponse
import app.util.AttemptResult
import billing.d_2
import billing.e_2
import billing.f_2
import billing.g_2
import billing.i_2
import billing.j_2
import event.PayResultEvent
import api.PayService
import network.ApiFactory
import signing.ParamSigner
import network.isSuccess
import logging.Logger
import org.greenrobot.eventbus.EventBus

class BillingRepo(
    private val serviceFactory: ApiFactory,
    private val paramSigner: ParamSigner
) {

    /**
     * 查询商品详情
     */
    suspend fun queryProducts(
        products: List<String>,
        onResult: (List<f_2>) -> Unit
    ) {
        i_2.a()
            .a(ImmutableList.copyOf(products.map {
                // Each product id is wrapped with type "inapp", the same type checkMissOrder
                // queries.
                i_2.b_2.a()
                    .b(it)
                    .c("inapp")
                    .a()
            }))
            .run {
                WaClubApp.instance.billingClient
            }
    }

    /**
     * 检查漏掉的订单
     */
    suspend fun checkMissOrder() {
        val purchaseQuery = j_2.a().b("inapp").a()
        val billingClient = WaClubApp.instance.billingClient
        val purchaseResult: g_2? = null

        // Only entries whose c() equals 1 are verified again. isCheck is passed as true, so these
        // background passes post no failure event.
        purchaseResult?.a()?.forEach {
            // 找到未处理的订单时
            if (1 == it.c()) {
                Logger.log("BillingClient:需要补单")
                Logger.log("BillingClient:具体订单\n${it.b()}\n")

                // 订单信息补单逻辑
                verifyAndClosePurchase(it, isCheck = true)
            }
        }
    }

    /**
     * 验证订单
     */
    suspend fun verifyAndClosePurchase(purchase: Purchase, isCheck: Boolean = false) {
        // value and error feed AttemptResult below. Only a thrown error counts as failure there; a
        // failed server reply does not.
        var value: Unit? = null
        var error: Throwable? = null
        try {
            // 请求验证
            val verifyResult = verifyReceipt(purchase.b())

            // 验证通过关闭该订单
            if (verifyResult.isSuccess()) {
                Logger.log("BillingClient:服务器验证订单成功，准备关闭订单")
                closeOrder(purchase, isCheck)
            } else {
                Logger.log("BillingClient:服务器验证订单失败")
                // "1101" is the only failing reply after which the purchase is still closed. Any
                // other failing code leaves it unclosed.
                if (verifyResult.code == "1101") {
                    closeOrder(purchase, isCheck)
                }

                if (!isCheck) {
                    EventBus.getDefault().post(PayResultEvent(false, verifyResult.code))
                }
            }
            value = Unit
        } catch (e: Throwable) {
            error = e
        }
        // 通知失败状态
        if (AttemptResult(value, error).exceptionOrNull() != null && !isCheck) {
            // Posted at most once, with a null code, for anything thrown while verifying or
            // closing. Runs with isCheck set stay silent.
            EventBus.getDefault().post(PayResultEvent(false, null))
        }
    }

    /**
     * 关闭订单
     */
    suspend fun closeOrder(purchase: Purchase, isCheck: Boolean) {

        val consumeParams = d_2.a()
            .b(purchase.d())
            .a()

        val billingClient = WaClubApp.instance.billingClient

        // 关闭订单结果
        val consumerResult: e_2? = null

        // Success needs a non-null result whose a().a() is 0. Both branches post a success event
        // unless isCheck is set; only the log line differs.
        if (consumerResult != null &&
            consumerResult.a().a() == 0
        ) {
            Logger.log("BillingClient:PurchaseID:${purchase.a()}处理消费成功")
            if (!isCheck)
                EventBus.getDefault().post(PayResultEvent(true, null))
        } else {
            Logger.log("BillingClient:PurchaseID:${purchase.a()}关闭订单失败")
            if (!isCheck)
                EventBus.getDefault().post(PayResultEvent(true, null))
        }
    }

    /**
     * 验证订单
     */
    suspend fun verifyReceipt(
        receiptData: String
    ): ApiResponse<Unit> {
        Logger.log("BillingClient:发送验证订单请求")
        // The receipt goes out as a signed map, so the key "receipt_data" must stay as the server
        // expects it.
        val params = paramSigner.sign(
            mapOf(
                "receipt_data" to receiptData
            )
        )
        return serviceFactory.getService(PayService::class.java).verifyReceipt(params)
    }

    companion object
}
