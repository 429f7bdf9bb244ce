/*
 * Holds the IM user signature that Gson reads from the user_sig field.
 */
package com.brarotia.club.module.im.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class IMUserSignBean(
    @SerializedName("user_sig")
    val userSign: String?,

) : Serializable
