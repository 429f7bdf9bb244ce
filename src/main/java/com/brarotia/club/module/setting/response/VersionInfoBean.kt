/*
 * Carries app version details that Gson reads from the snake_case JSON keys given in each
 * SerializedName.
 */
package com.brarotia.club.module.setting.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both version values are plain strings, so no version comparison happens here.
 */
data class VersionInfoBean(
    @SerializedName("changelog")
    val changelog: String,
    @SerializedName("download_address")
    val download_address: String,
    @SerializedName("latest_version")
    val latest_version: String,
    @SerializedName("show_update_version")
    val show_update_version: String,
    @SerializedName("force_update")
    val force_update: Boolean
): Serializable
