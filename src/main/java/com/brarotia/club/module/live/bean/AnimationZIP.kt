/*
 * Gson maps the JSON keys ident, is_vector and zip_url onto this immutable, Java-serializable
 * animation record.
 */
package com.brarotia.club.module.live.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AnimationZIP
(
    @SerializedName("ident")
    val ident: String,

    @SerializedName("is_vector")
    val is_vector: Boolean,

    @SerializedName("zip_url")
    val zip_url: String

) : Serializable
