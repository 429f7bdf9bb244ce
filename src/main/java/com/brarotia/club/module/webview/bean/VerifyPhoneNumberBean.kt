/*
 * Pairs a code string with a number string, each read by Gson from the JSON key of the same name.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerifyPhoneNumberBean(
    @SerializedName("code")
    val code: String,
    @SerializedName("number")
    val number: String
) : Serializable
