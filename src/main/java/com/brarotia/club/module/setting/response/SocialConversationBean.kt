/*
 * Holds a count, nullable previous and next strings, and a list of ConversationItem results.
 */
package com.brarotia.club.module.setting.response

import java.io.Serializable

data class SocialConversationBean(
    val count: Int,
    val previous: String?,
    val next: String?,
    val results: List<ConversationItem>
) : Serializable
