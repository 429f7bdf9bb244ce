/*
 * Pairs a club's numeric id with its name as a serializable value.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

data class ClubItem(val id: Int,
 val name: String) : Serializable
