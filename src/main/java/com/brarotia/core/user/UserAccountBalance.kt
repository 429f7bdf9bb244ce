/*
 * Carries four integer account counters that Gson fills from the JSON key named in each
 * annotation.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserAccountBalance (
    @SerializedName("clap_value") val clap_value : Int,
    @SerializedName("echo_value") val echo_value : Int, // 回声值
    @SerializedName("points") val points : Int,
    @SerializedName("level") val level : Int
) : Serializable
