/*
 * Gson-parsed page of club feed items, with has_next telling whether another page can be
 * requested.
 */
package com.brarotia.club.module.club.bean

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.ObjectsItem
import java.io.Serializable

data class ClubFeedPageBean(
    @field:SerializedName("objects")
    val objects: List<ObjectsItem>,
    @field:SerializedName("has_next")
    val has_next: Boolean
) : Serializable
