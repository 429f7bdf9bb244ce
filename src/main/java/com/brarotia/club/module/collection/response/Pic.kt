/*
 * Describes one picture: its identifier, maximum and original dimensions, a URL pattern and the
 * original URL, read by Gson from the keys given in each @SerializedName and Serializable for Java
 * serialization.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Pic(
    @SerializedName("ident")
    val ident: String,
    @SerializedName("max_height")
    val max_height: Int,
    @SerializedName("max_width")
    val max_width: Int,
    @SerializedName("original_height")
    val original_height: Int,
    @SerializedName("original_width")
    val original_width: Int,
    @SerializedName("url_pattern")
    val url_pattern: String,
    @SerializedName("original_url")
    val original_url: String
) : Serializable{
    /**
     * Lists all seven fields by name in declaration order, with the URL strings printed unquoted.
     */
    override fun toString(): String {
        return "Pic(ident=$ident, max_height=$max_height, max_width=$max_width, original_height=$original_height, original_width=$original_width, url_pattern=$url_pattern, original_url=$original_url)"
    }
}
