/*
 * One live activity widget: id, image, link, optional text and time window.
 */
package app.live.message

data class LiveActivityWidgetBean(
    val id: Int,
    val image: String,
    val url: String,
    val text: String?,
    val startTime: Long?,
    val endTime: Long?
)
