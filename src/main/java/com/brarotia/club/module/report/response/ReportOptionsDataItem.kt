/*
 * One titled group of report Options as Gson reads it, with options in the same order as the JSON
 * array.
 */
package com.brarotia.club.module.report.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReportOptionsDataItem(
    @SerializedName("options")
	val options: List<Option>,
    @SerializedName("title")
	val title: String
): Serializable
