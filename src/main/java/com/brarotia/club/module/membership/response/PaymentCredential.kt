/*
 * Gson model of payment credential fields, with camelCase JSON keys such as nonceStr and prepayId
 * mapped onto lowercase Kotlin properties.
 */
package com.brarotia.club.module.membership.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The package property needs backticks because package is a Kotlin keyword, and it reads the
 * packageValue key; order_string keeps its snake_case key.
 */
data class PaymentCredential(
    @SerializedName("appId")
    val appid: String,
    @SerializedName("nonceStr")
    val noncestr: String,
    @SerializedName("packageValue")
    val `package`: String,
    @SerializedName("partnerId")
    val partnerid: String,
    @SerializedName("prepayId")
    val prepayid: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("timeStamp")
    val timestamp: String,

    @SerializedName("order_string")
    val order_string: String,
) : Serializable
