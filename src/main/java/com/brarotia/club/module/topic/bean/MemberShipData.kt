/*
 * Serializable record pairing a club id with a subscription flag.
 */
package com.brarotia.club.module.topic.bean

import java.io.Serializable

data class MemberShipData(
    val club_id: Int,
    val subscribed: Boolean
) : Serializable
