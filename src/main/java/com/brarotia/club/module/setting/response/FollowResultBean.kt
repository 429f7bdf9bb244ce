/*
 * Follow outcome holding a numeric follow_status and a message string.
 */
package com.brarotia.club.module.setting.response

import java.io.Serializable

data class FollowResultBean(val follow_status: Int, val message: String) : Serializable
