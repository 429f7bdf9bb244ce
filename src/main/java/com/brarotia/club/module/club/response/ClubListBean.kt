/*
 * Wraps the list of Club entries found under the JSON key clubs.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ClubListBean(
        @SerializedName("clubs")
        val clubs: List<Club>
) : Serializable
