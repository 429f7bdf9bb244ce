/*
 * Handles a club update event by passing its url and name to the fragment's navigation link
 * resolver.
 */
package com.brarotia.club.module.club

import app.home.converter.ClubUpdateEvent

class ClubUpdateEventHandler(
    private val fragment: ClubFragment,
) : Function1<ClubUpdateEvent, Unit> {
    override fun invoke(event: ClubUpdateEvent) {
        fragment.resolveNavigationLink(event.url, event.name)
    }
}
