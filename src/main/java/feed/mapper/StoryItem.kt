/*
 * Story card fields, all nullable and defaulting to null.
 */
package feed.mapper

class StoryItem(
    val type: String? = null,
    val id: Int? = null,
    var title: String? = null,
    var cover: String? = null,
    var status: Int? = null,
    var tipsTime: Long? = null
)
