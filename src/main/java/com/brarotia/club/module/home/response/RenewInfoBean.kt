/*
 * Wraps the clubs that the response lists under need_renewal_clubs, as read by Gson.
 */
package com.brarotia.club.module.home.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import java.io.Serializable

data class RenewInfoBean(
        @SerializedName("need_renewal_clubs")
        val need_renewal_clubs: List<Club>
) : Serializable
