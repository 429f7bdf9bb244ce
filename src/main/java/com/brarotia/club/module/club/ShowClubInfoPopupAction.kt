/*
 * Shows the club info dialog from the current club page state, with the club name and a sized
 * avatar. Confirming the dialog runs ClubInfoPopupConfirmAction, which refetches the page data.
 */
package com.brarotia.club.module.club

import com.brarotia.club.utils.XPopUtils
import app.image.imageUrl
import app.util.DensityUtils

class ShowClubInfoPopupAction(
    private val fragment: ClubFragment
) : Function0<Unit> {
    override fun invoke() {
        val context = fragment.requireContext()
        // A missing page, info block or name falls back to an empty string instead of null.
        val clubName = fragment.clubViewModel.clubPage.value?.club_info?.club_info?.name ?: ""
        val avatarUrlPattern = fragment.clubViewModel.clubPage.value?.club_info?.club_info?.avatar?.url_pattern ?: ""
        // Requests the avatar at 88dp square, converted to pixels for the current screen density.
        val avatarUrl = avatarUrlPattern.imageUrl(DensityUtils.dpToPx(88), DensityUtils.dpToPx(88))
        XPopUtils.showIOClubDialog(context, clubName, avatarUrl, null, ClubInfoPopupConfirmAction(fragment))
    }
}
