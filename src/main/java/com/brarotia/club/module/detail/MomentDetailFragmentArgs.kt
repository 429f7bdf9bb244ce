/*
 * Rebuilds the arguments of a moment detail screen from an Android Bundle into an immutable data
 * class. The companion's fromBundle checks nine snake-case keys in turn, each matching a camelCase
 * property, and falls back to the constructor's own default whenever a key is absent. Nothing is
 * kept between calls, so each call builds a fresh object from the Bundle alone.
 */
package com.brarotia.club.module.detail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The defaults here match the fallbacks in fromBundle, so an empty Bundle and a no-argument
 * constructor give equal instances; fromClubId alone defaults to -1 rather than 0.
 */
data class MomentDetailFragmentArgs(
        val originJson: String = "",
        val fromClubId: Int = -1,
        val fromClubName: String = "",
        val json: String = "",
        val momentType: Int = 0,
        val commentType: Int = 0,
        val momentId: Int = 0,
        val clubId: Int = 0,
        val source: String = ""
) : NavArgs {
    companion object {
        /**
         * Lets Java callers write MomentDetailFragmentArgs.fromBundle(bundle) without going
         * through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MomentDetailFragmentArgs {
            // The loader is set before any value is read, because a Bundle unparcels its contents
            // on first access.
            bundle.classLoader = MomentDetailFragmentArgs::class.java.classLoader
	        val __originJson : String
            // containsKey separates an absent key, which takes the default, from a key that is
            // present but holds null, which throws rather than becoming "".
            if (bundle.containsKey("origin_json")) {
                __originJson = bundle.getString("origin_json") ?: throw IllegalArgumentException("Argument \"origin_json\" is marked as non-null but was passed a null value.")
            } else {
                __originJson = ""
            }
	        val __fromClubId : Int
            if (bundle.containsKey("from_club_id")) {
                // If the stored value is not an Int, getInt returns 0, not -1.
                __fromClubId = bundle.getInt("from_club_id")
            } else {
                __fromClubId = -1
            }
	        val __fromClubName : String
            if (bundle.containsKey("from_club_name")) {
                __fromClubName = bundle.getString("from_club_name") ?: throw IllegalArgumentException("Argument \"from_club_name\" is marked as non-null but was passed a null value.")
            } else {
                __fromClubName = ""
            }
	        val __json : String
            if (bundle.containsKey("json")) {
                __json = bundle.getString("json") ?: throw IllegalArgumentException("Argument \"json\" is marked as non-null but was passed a null value.")
            } else {
                __json = ""
            }
	        val __momentType : Int
            if (bundle.containsKey("moment_type")) {
                __momentType = bundle.getInt("moment_type")
            } else {
                __momentType = 0
            }
	        val __commentType : Int
            if (bundle.containsKey("comment_type")) {
                __commentType = bundle.getInt("comment_type")
            } else {
                __commentType = 0
            }
	        val __momentId : Int
            if (bundle.containsKey("moment_id")) {
                __momentId = bundle.getInt("moment_id")
            } else {
                __momentId = 0
            }
	        val __clubId : Int
            if (bundle.containsKey("club_id")) {
                __clubId = bundle.getInt("club_id")
            } else {
                __clubId = 0
            }
	        val _source : String
            if (bundle.containsKey("source")) {
				_source = bundle.getString("source") ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                _source = ""
            }
            // The arguments are passed by position, so they must follow the constructor's order.
            // For example, a Bundle holding only moment_id = 42 gives momentId 42, fromClubId -1,
            // the other Ints 0 and every String "".
            return MomentDetailFragmentArgs(__originJson, __fromClubId, __fromClubName, __json, __momentType, __commentType, __momentId, __clubId, _source)
        }
    }
}
