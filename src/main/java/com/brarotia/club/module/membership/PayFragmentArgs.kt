/*
 * Holds the pay page's source and renewal flag and restores them from a Bundle. It uses a null
 * source and false when a key is absent.
 */
package com.brarotia.club.module.membership

import android.os.Bundle
import androidx.navigation.NavArgs

data class PayFragmentArgs(val source: String? = null, val isRenewed: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayFragmentArgs {
            bundle.classLoader = PayFragmentArgs::class.java.classLoader
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
            } else {
                __source = null
            }
            val __isRenewed : Boolean
            // is_renewed is the key the membership-to-pay action writes. A Bundle built without it
            // gives false.
            if (bundle.containsKey("is_renewed")) {
                __isRenewed = bundle.getBoolean("is_renewed")
            } else {
                __isRenewed = false
            }
            return PayFragmentArgs(__source, __isRenewed)
        }
    }
}
