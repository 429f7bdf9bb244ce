/*
 * Maps a JSON object whose objects key holds a list of Merch entries.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomeGoodPageBean(
    @SerializedName("objects") val objects: List<Merch>,
) : Serializable
