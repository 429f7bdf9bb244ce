/*
 * Carries settings decoded by Gson: a flag, two count thresholds, an agreement pop-up, a feedback
 * URL and an upload video duration.
 */
package com.brarotia.club.module.home.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only feedback_url and user_upload_video_duration are nullable, so callers must handle null for
 * those two fields.
 */
data class RemoteConfigBean(

        @SerializedName("prevent_content_leakage")
        val prevent_content_leakage: Boolean,

        @SerializedName("like_count_threshold")
        val like_count_threshold: Int,

        @SerializedName("comment_count_threshold")
        val comment_count_threshold: Int,

        @SerializedName("agreement_pop_up")
        val agreement_pop_up: AgreementPopUp,

        @SerializedName("feedback_url")
        val feedback_url: String?,

        @SerializedName("user_upload_video_duration")
        val user_upload_video_duration: Int?
) : Serializable
