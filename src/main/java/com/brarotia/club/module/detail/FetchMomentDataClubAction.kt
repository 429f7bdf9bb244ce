/*
 * Passes a non-null club to the fragment's joinClubAndFetchData; a null club is ignored.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.module.home.bean.Club

internal class FetchMomentDataClubAction(
    private val fragment: MomentDetailFragment,
) : (Club?) -> Unit {
    override fun invoke(club: Club?) {
        club?.let { fragment.joinClubAndFetchData(it) }
    }
}
