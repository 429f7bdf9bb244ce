/*
 * Holds the display texts of one MembershipGood, such as title, prices, promotion and
 * descriptions, each parsed by Gson from the key named in @SerializedName.
 */
package com.brarotia.club.module.membership.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * display_price, original_price and preferential_desc are var, so they can be rewritten after
 * parsing, while every other text stays as received.
 */
data class MembershipDisplay(
    @SerializedName("desc") val desc: String,
    @SerializedName("display_price") var display_price: String,
    @SerializedName("original_price") var original_price: String,
    @SerializedName("promotion") val promotion: String,
    @SerializedName("remark") val remark: String,
    @SerializedName("strike_text") val strike_text: String,
    @SerializedName("title") val title: String,
    @SerializedName("preferential_desc") var preferential_desc: String,
    @SerializedName("additional_desc") val additional_desc: String,
    @SerializedName("money_type") val money_type: String
) : Serializable
