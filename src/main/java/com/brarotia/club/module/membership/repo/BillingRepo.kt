/*
 * Uses the billing client on WaClubApp and the pay service to load in-app product details, verify
 * purchases with the server and consume them. A purchase moves through verifyAndClosePurchase,
 * then verifyReceipt (the signed receipt JSON), then closeOrder. Outcomes reach listeners as
 * PaymentResultEvent posts on the default EventBus. checkMissOrder runs the same path for
 * purchases the client still lists, with isCheck set, so none of those passes posts an event.
 */
package com.brarotia.club.module.membership.repo

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import com.brarotia.club.application.WaClubApp
import com.brarotia.core.network.response.ApiResponse
import app.util.AttemptResult
import billing.ConsumeResult
import billing.PurchasesResult
import payment.PaymentResultEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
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
        onResult: (List<ProductDetails>) -> Unit
    ) {
        // Every id is queried as an in-app product. The listener hands only the details list to
        // onResult and drops the BillingResult.
        QueryProductDetailsParams.newBuilder()
            .setProductList(ImmutableList.copyOf(products.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType("inapp")
                    .build()
            }))
            .build()
            .run {
                // onResult runs from the client's listener. Nothing here suspends, so the function
                // can return before onResult is called.
                WaClubApp.instance.billingClient.queryProductDetailsAsync(this) { _, details -> onResult(details) }
            }
    }

    /**
     * 检查漏掉的订单
     */
    suspend fun checkMissOrder() {
        val purchaseQuery = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
        val billingClient = WaClubApp.instance.billingClient
        // suspendCoroutine turns the listener-based query into one suspension, which resumes with
        // whatever result and list the listener supplies.
        val purchaseResult: PurchasesResult? = suspendCoroutine { cont ->
            billingClient.queryPurchasesAsync(purchaseQuery) { result, list -> cont.resume(PurchasesResult(result, list)) }
        }

        // Only purchases in state 1 (purchased) are verified again. isCheck is passed as true, so these
        // background passes post no failure event.
        purchaseResult?.purchasesList?.forEach {
            // 找到未处理的订单时
            if (1 == it.purchaseState) {
                Logger.log("BillingClient:需要补单")
                Logger.log("BillingClient:具体订单\n${it.originalJson}\n")

                // 订单信息补单逻辑
                verifyAndClosePurchase(it, isCheck = true)
            }
        }
    }

    /**
     * 验证订单
     */
    suspend fun verifyAndClosePurchase(purchase: Purchase, isCheck: Boolean = false) {
        // Only a thrown exception sets error. value becomes Unit only when the whole try block
        // finishes.
        var value: Unit? = null
        var error: Throwable? = null
        try {
            // 请求验证
            val verifyResult = verifyReceipt(purchase.originalJson)

            // 验证通过关闭该订单
            if (verifyResult.isSuccess()) {
                Logger.log("BillingClient:服务器验证订单成功，准备关闭订单")
                closeOrder(purchase, isCheck)
            } else {
                Logger.log("BillingClient:服务器验证订单失败")
                // Code 1101 also leads to consumption even though verification failed. Any other
                // failure leaves the purchase unconsumed, so a later checkMissOrder pass can
                // verify it again.
                if (verifyResult.code == "1101") {
                    closeOrder(purchase, isCheck)
                }

                // A rejected receipt posts its server code here. The try block then completes, so
                // the catch path adds no second failure event.
                if (!isCheck) {
                    EventBus.getDefault().post(PaymentResultEvent(false, verifyResult.code))
                }
            }
            value = Unit
        } catch (e: Throwable) {
            error = e
        }
        // 通知失败状态
        if (AttemptResult(value, error).error != null && !isCheck) {
            EventBus.getDefault().post(PaymentResultEvent(false, null))
        }
    }

    /**
     * 关闭订单
     */
    suspend fun closeOrder(purchase: Purchase, isCheck: Boolean) {

        // The purchase token is the only input consumption needs.
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val billingClient = WaClubApp.instance.billingClient

        // 关闭订单结果
        val consumerResult: ConsumeResult? = suspendCoroutine { cont ->
            billingClient.consumeAsync(consumeParams) { result, token -> cont.resume(ConsumeResult(result, token)) }
        }

        // Success needs a non-null result whose response code is 0. Both branches post a success event
        // unless isCheck is set; only the log line differs.
        if (consumerResult != null &&
            consumerResult.billingResult.responseCode == 0
        ) {
            Logger.log("BillingClient:PurchaseID:${purchase.orderId}处理消费成功")
            if (!isCheck)
                EventBus.getDefault().post(PaymentResultEvent(true, null))
        } else {
            Logger.log("BillingClient:PurchaseID:${purchase.orderId}关闭订单失败")
            if (!isCheck)
                EventBus.getDefault().post(PaymentResultEvent(true, null))
        }
    }

    /**
     * 验证订单
     */
    suspend fun verifyReceipt(
        receiptData: String
    ): ApiResponse<Unit> {
        Logger.log("BillingClient:发送验证订单请求")
        // The receipt JSON goes through the signer as a one-entry map, and the signer's output,
        // not the raw string, is what the service receives.
        val params = paramSigner.sign(
            mapOf(
                "receipt_data" to receiptData
            )
        )
        return serviceFactory.getService(PayService::class.java).verifyReceipt(params)
    }

    companion object
}
