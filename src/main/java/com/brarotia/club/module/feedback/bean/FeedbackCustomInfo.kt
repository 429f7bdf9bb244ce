/*
 * Holds device ID, model, platform and version; Gson maps each field to the JSON key in its
 * annotation, and the class is Java-serializable.
 */
package com.brarotia.club.module.feedback.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FeedbackCustomInfo (
    @field:SerializedName("Device-ID")
    val DeviceID: String,
    @field:SerializedName("Device-Model")
    val DeviceModel: String,
    @field:SerializedName("Platform")
    val Platform: String,
    @field:SerializedName("Version")
    val Version: String
): Serializable
