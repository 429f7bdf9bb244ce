/*
 * Holds the four navigation arguments for one destination: club id, source, source content id and
 * source content category. It can also rebuild them from a Bundle. fromBundle reads each key on
 * its own, so a Bundle that lacks some keys still yields an instance, with 0 for each missing id
 * and null for each missing string.
 */
package com.brarotia.club.module.membership

import android.os.Bundle
import androidx.navigation.NavArgs

data class AboardMembershipFragmentArgs(
    val clubId: Int = 0,
    val source: String? = null,
    val sourceContentId: Int = 0,
    val sourceContentCategory: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AboardMembershipFragmentArgs {
            // Sets the class loader before any value is read, because Bundle uses it when it
            // unpacks its contents.
            bundle.classLoader = AboardMembershipFragmentArgs::class.java.classLoader
            val __clubId : Int
            // The key is checked with containsKey first, so an absent key gets the constructor's
            // default. For example, a Bundle holding only club_id=7 gives clubId 7,
            // sourceContentId 0 and both strings null.
            if (bundle.containsKey("club_id")) {
                __clubId = bundle.getInt("club_id")
            } else {
                __clubId = 0
            }
            val __source : String?
            if (bundle.containsKey("source")) {
                // If the key is present but maps to null or to a non-String value, getString
                // returns null, the same result as a missing key.
                __source = bundle.getString("source")
            } else {
                __source = null
            }
            val __sourceContentId : Int
            if (bundle.containsKey("source_content_id")) {
                __sourceContentId = bundle.getInt("source_content_id")
            } else {
                __sourceContentId = 0
            }
            val __sourceContentCategory : String?
            if (bundle.containsKey("source_content_category")) {
                __sourceContentCategory = bundle.getString("source_content_category")
            } else {
                __sourceContentCategory = null
            }
            return AboardMembershipFragmentArgs(__clubId, __source, __sourceContentId,
                    __sourceContentCategory)
        }
    }

}
