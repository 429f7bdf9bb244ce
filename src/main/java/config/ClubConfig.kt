/*
 * Gson model of two flags read from show_video_preview and show_story_preview.
 */
package config

import com.google.gson.annotations.SerializedName

data class ClubConfig(
    @SerializedName("show_video_preview") val showVideoPreview: Boolean,
    @SerializedName("show_story_preview") val showStoryPreview: Boolean
)
