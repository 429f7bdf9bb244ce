/*
 * Pairs a ClubX with a Pic under the JSON keys club and guidance_pic.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Club(
        @SerializedName("club")
        val club: ClubX,
        @SerializedName("guidance_pic")
        val guidance_pic: Pic
) : Serializable
