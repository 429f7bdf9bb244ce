/*
 * Groups the sk, token and flag fields with a nested UserInfo, decoded by Gson from one JSON
 * object.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin callers may omit access_token and expires_in.
 */
data class UserInfoBean (
    @SerializedName("is_new_user") val is_new_user : Boolean,
    @SerializedName("sk") val sk : String,
    @SerializedName("access_token") val access_token : String = "",
    @SerializedName("expires_in") val expires_in : Int = 0,
    @SerializedName("user_info") val user_info : UserInfo,
    @SerializedName("is_teenager_mode") val is_teenager_mode : Boolean
) : Serializable
