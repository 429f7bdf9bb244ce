/*
 * Wraps the IM user signature read from the JSON key user_sig.
 */
package com.brarotia.club.module.live.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class IMUserSignBean(
    // im的userSign
    @SerializedName("user_sig")
    val userSign: String
) : Serializable
