/*
 * Gson-bound page holding untyped results entries and a next string.
 */
package app.home.converter

import com.google.gson.annotations.SerializedName

data class HomePostPageBean(
    @SerializedName("next")
    var next: String,
    @SerializedName("results")
    var results: List<Any>,
)
