package com.brarotia.club.module.club

/**
 * Runs once the club page has been loaded again after the club-info popup was confirmed: the tab
 * on screen reloads its list so that it shows what the new membership opens.
 */
class RefreshClubInfoCallback(
    private val fragment: ClubFragment
) : () -> Unit {
    override fun invoke() {
        fragment.refreshCurrentTab()
    }
}
