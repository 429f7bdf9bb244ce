/*
 * Carries only the numeric id of a content item.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

data class ContentDeleteBean(val id: Int) : Serializable
