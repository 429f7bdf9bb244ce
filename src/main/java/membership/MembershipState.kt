/*
 * Pairs a membership good with a mutable selected flag.
 */
package membership

import com.brarotia.club.module.membership.response.MembershipGood

class MembershipState(
        var good: MembershipGood,
        var selected: Boolean
)
