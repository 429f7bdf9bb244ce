/*
 * One report choice as read by Gson, made of a numeric report_type and its display text.
 */
package com.brarotia.club.module.report.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Option(
    @SerializedName("report_type")
	val report_type: Int,
    @SerializedName("text")
	val text: String
): Serializable
