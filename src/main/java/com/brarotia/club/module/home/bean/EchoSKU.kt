/*
 * Describes one SKU with price, rank, type and value; the JSON keys giving_name, giving_type and
 * giving_value fill the properties named giveaway_*.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isChecked is the only mutable property, so it can change after parsing, and it reads false when
 * is_checked is absent from the JSON.
 */
data class EchoSKU(
    @SerializedName("giving_name")
    val giveaway_name: String?,
    @SerializedName("giving_type")
    val giveaway_type: Int,
    @SerializedName("giving_value")
    val giveaway_value: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("value")
    val value: Int,
    @SerializedName("is_checked")
    var isChecked: Boolean = false
) : Serializable
