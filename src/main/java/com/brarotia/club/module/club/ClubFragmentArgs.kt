/*
 * Holds the club screen's single navigation argument, a club id, and rebuilds it from a Bundle.
 */
package com.brarotia.club.module.club

import android.os.Bundle
import androidx.navigation.NavArgs

data class ClubFragmentArgs(
    val clubId: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClubFragmentArgs {
            bundle.classLoader = ClubFragmentArgs::class.java.classLoader
            // A missing "club_id" key yields 0, matching the constructor default.
            val clubId: Int = if (bundle.containsKey("club_id")) {
                bundle.getInt("club_id")
            } else {
                0
            }
            return ClubFragmentArgs(clubId)
        }
    }
}
