/*
 * Plain holder for one topic entry, in which only enabled can change after construction.
 */
package model4

class TopicSummary(
    val position: Int,
    val name: String,
    val level: Int,
    var enabled: Boolean,
    val tags: List<String>,
    val images: List<String>
)
