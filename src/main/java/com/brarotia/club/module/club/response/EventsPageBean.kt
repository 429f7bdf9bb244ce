/*
 * One page of event entries, where has_next says whether a further page follows this one.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventsPageBean(
    @SerializedName("objects")
    val objects: List<EventPageObject>,
    @SerializedName("has_next")
    val has_next: Boolean
) : Serializable
