/*
 * Holds a batch of Event items plus the nullable timestamp that Gson reads from JSON key time into
 * last_update_time.
 */
package com.brarotia.club.module.live.bean

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.live.response.Event
import java.io.Serializable

data class LiveEventsBean
(
    @SerializedName("events")
    val events: List<Event>,

    @SerializedName("time")
    val last_update_time: Long?

) : Serializable
