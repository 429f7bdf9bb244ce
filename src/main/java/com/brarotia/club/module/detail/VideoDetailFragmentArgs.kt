/*
 * Reads the five arguments of a video detail screen out of a Bundle into an immutable data class.
 * Each snake-case key is checked with containsKey and then read, or replaced by the constructor's
 * default when absent. The keys and defaults are the same as in PlaybackDetailFragmentArgs, so the
 * two classes take the same Bundle.
 */
package com.brarotia.club.module.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoDetailFragmentArgs(
        val json: String = "",
        val commentType: Int = 0,
        val clubId: Int = 0,
        val videoId: Int = 0,
        val source: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoDetailFragmentArgs {
            // Assigned before any get call, because the Bundle unparcels its contents at the first
            // read.
            bundle.classLoader = VideoDetailFragmentArgs::class.java.classLoader
	        val __json : String
            if (bundle.containsKey("json")) {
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
                __videoId = bundle.getInt("video_id")
            } else {
                __videoId = 0
            }
	        val _source : String
            if (bundle.containsKey("source")) {
				// Only an absent "source" becomes ""; a "source" key that holds null throws
				// IllegalArgumentException.
				_source = bundle.getString("source") ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                _source = ""
            }
            // For example, {video_id = 3, source = "feed"} yields videoId 3 and source "feed",
            // with json "" and commentType and clubId 0.
            return VideoDetailFragmentArgs(__json, __commentType, __clubId, __videoId, _source)
        }
    }
}
