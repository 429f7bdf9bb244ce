/*
 * Groups a list of FeedbackItem entries under a name.
 */
package model

import com.brarotia.club.module.feedback.FeedbackItem

internal class GroupHolder(
    val name: String,
    val items: List<FeedbackItem>
)
