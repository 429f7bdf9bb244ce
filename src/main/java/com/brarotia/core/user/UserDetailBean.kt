/*
 * Bundles a user's detail data (membership and club lists, a clap count, a balance and
 * interactions) for Gson to decode.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The key user_account_balance maps to the property userAccountBalance.
 */
data class UserDetailBean (
    @SerializedName("membership_info") val membership_info : List<MembershipInfo>,
    @SerializedName("user_clubs") val user_clubs : List<ClubInfoEx>,
    @SerializedName("user_clap") val user_clap : Int,
    @SerializedName("user_account_balance") val userAccountBalance : UserAccountBalance,
    @SerializedName("interactions") val interactions : Interactions
) : Serializable
