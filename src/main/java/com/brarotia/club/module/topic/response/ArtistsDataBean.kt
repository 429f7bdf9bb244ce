/*
 * Serializable wrapper holding the list of club items under clubs.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

data class ArtistsDataBean(
    val clubs: List<ArtistsItem>
) : Serializable
