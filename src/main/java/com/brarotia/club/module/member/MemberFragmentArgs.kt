/*
 * Holds the member page's navigation arguments and rebuilds them from a Bundle, using 0 and false
 * for absent keys.
 */
package com.brarotia.club.module.member

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * MemberFragment参数包装类
 */
data class MemberFragmentArgs(
    val clubId: Int = 0,
    val isGroupClub: Boolean = false
) : NavArgs {
    companion object {
        /**
         * navArgs() finds fromBundle by reflection, so it must be a static method.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MemberFragmentArgs {
            bundle.classLoader = MemberFragmentArgs::class.java.classLoader
            val clubId = if (bundle.containsKey("club_id")) bundle.getInt("club_id") else 0
            val isGroupClub = if (bundle.containsKey("is_group_club")) bundle.getBoolean("is_group_club") else false
            return MemberFragmentArgs(clubId, isGroupClub)
        }
    }
}
