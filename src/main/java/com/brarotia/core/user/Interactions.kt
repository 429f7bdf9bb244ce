/*
 * Groups follower, following and like counts, each with its own public flag.
 */
package com.brarotia.core.user

import java.io.Serializable

data class Interactions(
    val followers: InteractionsItem,
    val following: InteractionsItem,
    val likes: InteractionsItem,
):Serializable
