/*
 * Builds the five arguments of a story detail screen from a Bundle. fromBundle reads each
 * snake-case key if containsKey finds it and otherwise takes the constructor's default. A Bundle
 * with no keys therefore yields the same object as StoryDetailFragmentArgs(), with empty Strings
 * and zero Ints.
 */
package com.brarotia.club.module.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoryDetailFragmentArgs(
        val json: String = "",
        val commentType: Int = 0,
        val clubId: Int = 0,
        val storyId: Int = 0,
        val source: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoryDetailFragmentArgs {
            bundle.classLoader = StoryDetailFragmentArgs::class.java.classLoader
	        val __json : String
            if (bundle.containsKey("json")) {
                // A key present with a null value throws instead of defaulting, so callers must
                // either omit "json" or give it a String.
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
	        val __storyId : Int
            if (bundle.containsKey("story_id")) {
                // A Bundle with only story_id = 15 gives storyId 15 and leaves commentType and
                // clubId at 0. A story_id stored as another type also reads as 0.
                __storyId = bundle.getInt("story_id")
            } else {
                __storyId = 0
            }
	        val _source : String
            if (bundle.containsKey("source")) {
				_source = bundle.getString("source") ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                _source = ""
            }
            // The arguments are passed by position, so they must follow the constructor's order
            // json, commentType, clubId, storyId, source.
            return StoryDetailFragmentArgs(__json, __commentType, __clubId, __storyId, _source)
        }
    }
}
