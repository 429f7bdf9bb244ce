/*
 * Maps the Gson JSON keys Content-Length and Content-Type onto a Serializable size-and-type pair.
 */
package com.brarotia.club.module.detail.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MetaDataBean(
    @SerializedName("Content-Length")
    val contentLength: Long,
    @SerializedName("Content-Type")
    val contentType: String
) : Serializable
