/*
 * Carries the club id, source and source content id and category into the membership screen,
 * restored from a Bundle. Each of the four keys is looked up by its snake_case name, and every
 * missing key falls back to the matching constructor default.
 */
package com.brarotia.club.module.membership

import android.os.Bundle
import androidx.navigation.NavArgs

data class MembershipFragmentArgs(
    val clubId: Int = 0,
    val source: String? = null,
    val sourceContentId: Int = 0,
    val sourceContentCategory: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MembershipFragmentArgs {
            // The class loader is assigned before anything is read, so unpacking uses this class's
            // loader.
            bundle.classLoader = MembershipFragmentArgs::class.java.classLoader
            val __clubId : Int
            // An Int key is read only when present. A stored 0 and a missing key both end up as
            // clubId 0, so callers cannot tell them apart.
            if (bundle.containsKey("club_id")) {
                __clubId = bundle.getInt("club_id")
            } else {
                __clubId = 0
            }
            val __source : String?
            if (bundle.containsKey("source")) {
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
                // A null stored under this key and an absent key both leave sourceContentCategory
                // null.
                __sourceContentCategory = bundle.getString("source_content_category")
            } else {
                __sourceContentCategory = null
            }
            return MembershipFragmentArgs(__clubId, __source, __sourceContentId,
                    __sourceContentCategory)
        }
    }

}
