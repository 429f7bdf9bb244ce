/*
 * Pairs an Int pay_channel with a pay_data string; Gson maps both, and the class is Serializable.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaymentBean (
    @SerializedName("pay_channel")
    val payChannel: Int,
    @SerializedName("pay_data")
    val payData:String
) : Serializable
