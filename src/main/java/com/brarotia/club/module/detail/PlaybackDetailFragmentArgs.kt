/*
 * Turns a Bundle into the five arguments of a playback detail screen. fromBundle checks each
 * snake-case key, reads it when present and otherwise uses the constructor's default, so a missing
 * key never fails. Only a String key that is present but holds null makes it throw.
 */
package com.brarotia.club.module.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlaybackDetailFragmentArgs(
        val json: String = "",
        val commentType: Int = 0,
        val clubId: Int = 0,
        val videoId: Int = 0,
        val source: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaybackDetailFragmentArgs {
            // Sets the loader before the first read, since the Bundle unparcels its contents
            // lazily.
            bundle.classLoader = PlaybackDetailFragmentArgs::class.java.classLoader
	        val __json : String
            if (bundle.containsKey("json")) {
                // A null stored under "json" throws IllegalArgumentException; only a missing key
                // falls back to "".
                __json = bundle.getString("json") ?: throw IllegalArgumentException("Argument \"json\" is marked as non-null but was passed a null value.")
            } else {
                __json = ""
            }
	        val __commentType : Int
            if (bundle.containsKey("comment_type")) {
                __commentType = bundle.getInt("comment_type")
            } else {
                __commentType = 0
            }
	        val __clubId : Int
            if (bundle.containsKey("club_id")) {
                __clubId = bundle.getInt("club_id")
            } else {
                __clubId = 0
            }
	        val __videoId : Int
            if (bundle.containsKey("video_id")) {
                // For example, video_id = 7 gives videoId 7, and a missing video_id leaves it 0.
                // getInt also returns 0 if the stored value is not an Int.
                __videoId = bundle.getInt("video_id")
            } else {
                __videoId = 0
            }
	        val _source : String
            if (bundle.containsKey("source")) {
				_source = bundle.getString("source") ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                _source = ""
            }
            return PlaybackDetailFragmentArgs(__json, __commentType, __clubId, __videoId, _source)
        }
    }
}
