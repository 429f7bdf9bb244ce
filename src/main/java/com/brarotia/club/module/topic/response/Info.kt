/*
 * Immutable serializable counts of comments, likes and collects under their Gson keys; n_collects
 * is nullable, so callers must handle null.
 */
package com.brarotia.club.module.topic.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Info(
        /** 评论 */
        @SerializedName("n_comments") val n_comments: Int,
        /** 点赞 */
        @SerializedName("n_likes") val n_likes: Int,
        /** 收藏 */
        @SerializedName("n_collects") val n_collects: Int?
) : Serializable
