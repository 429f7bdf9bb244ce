/*
 * Same Gson keys as Info but with var properties, so counts can be updated in place; n_collects
 * may still be null.
 */
package com.brarotia.club.module.topic.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InfoShadow(
        /** 评论 */
        @SerializedName("n_comments") var n_comments: Int,
        /** 点赞 */
        @SerializedName("n_likes") var n_likes: Int,
        /** 收藏 */
        @SerializedName("n_collects") var n_collects: Int?
) : Serializable
