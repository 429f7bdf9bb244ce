/*
 * Holds the single is_teenager_mode flag that Gson reads from the response.
 */
package com.brarotia.club.module.home.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TeenagerModeBean(

        @SerializedName("is_teenager_mode")
        val is_teenager_mode: Boolean
) : Serializable
