/*
 * Holds five on/off push notification flags, one for each category.
 */
package com.brarotia.club.module.setting.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each SerializedName key equals its property name, so renaming a property keeps the same JSON
 * key.
 */
data class PushSettingBean(
    @SerializedName("artist_updates") val artist_updates: Boolean,
    @SerializedName("club_updates") val club_updates: Boolean,
    @SerializedName("events_and_benefits") val events_and_benefits: Boolean,
    @SerializedName("likes") val likes: Boolean,
    @SerializedName("replies") val replies: Boolean
): Serializable
