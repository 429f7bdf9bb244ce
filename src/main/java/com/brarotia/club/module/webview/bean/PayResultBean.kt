package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 *
 *
 * @Description: 告知原生，支付结果
 */
data class PayResultBean (
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message:String
) : Serializable
