/*
 * Pairs an Avatar-typed icon with a description string, both read from JSON by Gson.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Privilege (
    @SerializedName("icon") val icon : Avatar,
    @SerializedName("desc") val desc : String
) : Serializable
