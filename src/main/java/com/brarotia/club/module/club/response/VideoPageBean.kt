/*
 * Maps one page of video results from JSON.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Carries the page's entries in objects plus its has_next flag.
 */
data class VideoPageBean(
    @SerializedName("has_next")
    val has_next: Boolean,
    @SerializedName("objects")
    val objects: List<VideoPageObject>
) : Serializable
