/*
 * result is nullable, so the type allows a missing or null "result" value.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ScanQRCodeBean (
    @SerializedName("result")
    val result: String?
) : Serializable
