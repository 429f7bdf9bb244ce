/*
 * Pairs the decoded list of Gift entries with the user's account balance; Gson reads both from one
 * JSON object.
 */
package com.brarotia.club.module.live.bean

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.UserAccountBalance
import java.io.Serializable

data class GiftsDataBean
(
    @SerializedName("gift_list")
    val gift_list: List<Gift>,

    @SerializedName("user_account_balance")
    val user_account_balance: UserAccountBalance

) : Serializable
