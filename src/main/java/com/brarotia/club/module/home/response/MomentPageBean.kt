/*
 * Holds one page of results: has_next signals whether a further page exists, and objects holds
 * this page's items.
 */
package com.brarotia.club.module.home.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MomentPageBean(
    @SerializedName("has_next")
    val has_next:Boolean,
    @SerializedName("objects")
    val objects:List<Object>

):Serializable
