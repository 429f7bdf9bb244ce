/*
 * Holds one uploaded media item as Gson reads it from JSON: its duration, file ident, URL, size
 * limits, original dimensions and URL pattern, kept Serializable.
 */
package com.brarotia.club.module.post.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson creates this class without calling its constructor, so when original_url is missing from
 * the JSON it stays null rather than taking the empty default.
 */
data class UploadMediaBean
(

    @SerializedName("duration")  //时长
    val duration: Int,
    @SerializedName("ident") //文件 ID
    val ident: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("max_height")
    val max_height: Int,
    @SerializedName("max_width")
    val max_width: Int,
    @SerializedName("original_height") // 原始资源高度
    val original_height: Int,
    @SerializedName("original_width") // 原始资源宽度
    val original_width: Int,
    @SerializedName("url_pattern")
    val url_pattern: String,
    @SerializedName("original_url")
    val original_url: String = ""

) : Serializable
