/*
 * Builds the navigation action from the membership page to the pay page, carrying an optional
 * source and a renewal flag. Callers can only use the companion factory, because the outer
 * constructor and the action type are both private.
 */
package com.brarotia.club.module.membership

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarotia.club.R

class MembershipFragmentDirections private constructor() {
    private data class ActionPageMembershipToPagePay(
        val source: String? = null,
        val isRenewed: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_page_membership_to_page_pay

        /**
         * Builds a fresh Bundle on every read. Its keys match the ones PayFragmentArgs.fromBundle
         * looks up, so both values arrive unchanged, a null source included.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("source", this.source)
                result.putBoolean("is_renewed", this.isRenewed)
                return result
            }
    }

    companion object {
        fun actionPageMembershipToPagePay(source: String? = null, isRenewed: Boolean = false):
                NavDirections = ActionPageMembershipToPagePay(source, isRenewed)
    }
}
