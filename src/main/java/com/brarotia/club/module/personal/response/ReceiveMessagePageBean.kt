/*
 * One page of received messages read from JSON, with has_next and a nullable next_cursor
 * describing whether another page follows.
 */
package com.brarotia.club.module.personal.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReceiveMessagePageBean(
    @SerializedName("has_next")
    val has_next: Boolean,
    @SerializedName("next_cursor")
    val next_cursor: String?,
    @SerializedName("objects")
    val objects: List<Object>
):Serializable
