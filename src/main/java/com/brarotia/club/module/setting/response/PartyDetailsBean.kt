/*
 * Pairs a list of third-party platforms with a user phone, each read from the JSON key named in
 * its SerializedName annotation.
 */
package com.brarotia.club.module.setting.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PartyDetailsBean(
    @SerializedName("third_party_platforms") val third_party_platforms: List<ThirdPartyPlatform>,
    @SerializedName("user_phone") val user_phone: UserPhone
): Serializable
