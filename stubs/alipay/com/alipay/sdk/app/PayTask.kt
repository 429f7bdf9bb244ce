/*
 * Stand-in for Alipay's PayTask (a payment service, not rebuilt). The served SDK hands an order to Alipay's app or, with
 * none installed, asks Alipay's gateway on the internet for its web cashier, which nothing run here may reach.
 * payV2 takes the order, logs it under the tag "PayTask", and answers as Alipay does for an order that isn't paid:
 * resultStatus 4000.
 */
package com.alipay.sdk.app

import android.app.Activity
import android.util.Log

class PayTask(private val activity: Activity) {
    fun payV2(orderInfo: String?, showPayLoading: Boolean): Map<String, String> {
        Log.i("PayTask", "payV2 for ${activity.localClassName}: $orderInfo")
        return mapOf("resultStatus" to "4000", "result" to "", "memo" to "")
    }
}
