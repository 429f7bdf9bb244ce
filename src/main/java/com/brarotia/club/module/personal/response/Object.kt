/*
 * One received message that Gson reads from JSON, and the element type of the objects list in
 * ReceiveMessagePageBean. The nullable text, pic, audio, video and url fields take null when the
 * JSON has no such key or an explicit null. Among the nested objects, only thumbnail and user are
 * declared non-null.
 */
package com.brarotia.club.module.personal.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.response.Audio
import com.brarotia.club.module.home.response.Pic
import com.brarotia.club.module.home.response.Thumbnail
import com.brarotia.club.module.home.response.Video

import java.io.Serializable

data class Object(
    @SerializedName("create_time")
    val create_time: Long,
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_free")
    val is_free: Boolean,
    @SerializedName("text")
    val text: String?,
    @SerializedName("type")
    val type: Int,
    @SerializedName("user")
    val user: User,
    @SerializedName("pic")
    val pic:Pic?,
    @SerializedName("audio")
    val audio:Audio?,
    @SerializedName("video")
    val video:Video?,
    @SerializedName("thumbnail")
    val thumbnail: Thumbnail,
    @SerializedName("url")
    val url: String?
): Serializable
