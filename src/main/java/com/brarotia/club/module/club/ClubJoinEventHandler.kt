/*
 * Handles a club join event by passing its url and name to the fragment's navigation link
 * resolver.
 */
package com.brarotia.club.module.club

import app.home.converter.ClubJoinEvent

class ClubJoinEventHandler(
    private val fragment: ClubFragment,
) : Function1<ClubJoinEvent, Unit> {
    override fun invoke(event: ClubJoinEvent) {
        fragment.resolveNavigationLink(event.url, event.name)
    }
}
