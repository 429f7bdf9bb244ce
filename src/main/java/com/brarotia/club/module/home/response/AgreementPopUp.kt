/*
 * Holds agreement popup data that Gson reads from JSON, binding each field to the key named in its
 * @SerializedName; being Serializable lets a Bundle carry it.
 */
package com.brarotia.club.module.home.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AgreementPopUp(
    @SerializedName("agreement_list_url")
    val agreement_list_url: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("version_code")
    val version_code: Int

) : Serializable
