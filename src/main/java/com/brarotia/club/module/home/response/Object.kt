/*
 * Holds one feed item as Gson decodes it from JSON, with each property bound to its JSON key
 * through @SerializedName. It nests Club, Info, Pic, Video, Thumbnail, Audio and UserBean values,
 * and lists the item's pictures.
 */
package com.brarotia.club.module.home.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import java.io.Serializable

/**
 * Some Kotlin names differ from their keys: userBean reads "user" and allowComment reads
 * "allow_comment". A property can be renamed only while its annotation stays the same. Java
 * serialization of an instance also needs every nested type to be Serializable.
 */
data class Object(

        @SerializedName("club")
        val club: Club,

        @SerializedName("is_free")
        val is_free: Boolean,

        @SerializedName("user_membership")
        val user_membership: Boolean,

        @SerializedName("create_time")
        val create_time: Long,

        @SerializedName("id")
        val id: Int,

        @SerializedName("info")
        val info: Info,

        @SerializedName("liked_by_me")
        val liked_by_me: Boolean,

        @SerializedName("collected_by_me")
        val collected_by_me: Boolean,

        @SerializedName("pics")
        val pics: List<Pic>,

        @SerializedName("video")
        val video: Video,

        @SerializedName("thumbnail")
        val thumbnail: Thumbnail,

        @SerializedName("audio")
        val audio: Audio,

        @SerializedName("text")
        val text: String,

        @SerializedName("type")
        val type: Int,

        @SerializedName("user")
        val userBean: UserBean,

        @SerializedName("commentable")
        val commentable: Boolean,

        @SerializedName("allow_comment")
        val allowComment: Boolean,

        @SerializedName("allow_like")
        val allowLike: Boolean
) : Serializable
