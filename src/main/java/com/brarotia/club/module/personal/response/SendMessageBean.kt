/*
 * Result of sending a message, read by Gson. It repeats the core fields of Object, but declares
 * text non-null and has no media fields.
 */
package com.brarotia.club.module.personal.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SendMessageBean(
    @SerializedName("create_time")
    val create_time: Long,
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_free")
    val is_free: Boolean,
    @SerializedName("text")
    val text: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("user")
    val user: User
): Serializable
