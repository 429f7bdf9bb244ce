/*
 * Holds one reply as two strings, user and text.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

data class ReplyItem (
    val user: String,
    val text: String) : Serializable
