/*
 * Carries a list of EchoSKU entries together with the user's account balance and an is_purchased
 * flag, all read by Gson from one JSON object.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.UserAccountBalance
import java.io.Serializable

data class CoinSKUBean(
    @SerializedName("echo_skus")
    val echo_skus: List<EchoSKU>,
    @SerializedName("user_account_balance")
    val user_account_balance: UserAccountBalance,
    @SerializedName("is_purchased")
    val is_purchased: Boolean
) : Serializable
