/*
 * Popup confirm action that refetches the club page data, passing true and reporting back through
 * RefreshClubInfoCallback.
 */
package com.brarotia.club.module.club

class ClubInfoPopupConfirmAction(
    private val fragment: ClubFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.clubViewModel.fetchPageData(true, RefreshClubInfoCallback(fragment))
    }
}
