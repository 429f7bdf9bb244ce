/*
 * Wraps a LiveNotificationBean under JSON key notification and takes commentID from comment_id to
 * satisfy CommentIdentifiable.
 */
package com.brarotia.club.module.live.bean

import com.google.gson.annotations.SerializedName
import app.live.message.CommentIdentifiable
import java.io.Serializable

/**
 * A plain class, not a data class, so equals compares references.
 */
class NormalNotificationBean
(
    @SerializedName("notification")
    val liveNotificationBean: LiveNotificationBean,

    @SerializedName("comment_id")
    override val commentID: String

) : CommentIdentifiable, Serializable
