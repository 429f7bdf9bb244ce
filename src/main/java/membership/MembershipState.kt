package membership

import com.brarotia.club.module.membership.response.MembershipGood

/**
 * Pairs a membership good with its selection flag; both can be reassigned.
 */
internal class MembershipState(
        var good: MembershipGood,
        var isSelected: Boolean
)
