/*
 * Gson fills this class from a server reply by JSON key: a duration, a teenager-mode flag and the
 * server timestamp.
 */
package model2

import com.google.gson.annotations.SerializedName

data class RemoteDurationBean(
        @SerializedName("duration")
        val duration: Long,
        @SerializedName("is_teenager_mode")
        val is_teenager_mode: Boolean,
        @SerializedName("server_timestamp")
        val server_timestamp: Long)
