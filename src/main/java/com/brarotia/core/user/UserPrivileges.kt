/*
 * Pairs an integer member_status and a title with the list of Privilege entries Gson decodes from
 * JSON.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserPrivileges (
    @SerializedName("member_status") val member_status : Int,
    @SerializedName("privileges") val privileges : List<Privilege>,
    @SerializedName("title") val title : String
) : Serializable
