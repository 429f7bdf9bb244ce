/*
 * Holds seven string parameters, each mapped by Gson from the JSON key of the same name.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is a String, timeStamp included. Implementing Serializable lets an instance go
 * through Java object serialization as one whole object.
 */
data class WXParamBean(
    @SerializedName("appId")
    val appId: String,
    @SerializedName("nonceStr")
    val nonceStr: String,
    @SerializedName("packageValue")
    val packageValue: String,
    @SerializedName("partnerId")
    val partnerId: String,
    @SerializedName("prepayId")
    val prepayId: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("timeStamp")
    val timeStamp: String
) : Serializable
