/*
 * Maps server event responses into widget beans for display, resizing each event image to a 46dp
 * square.
 */
package app.live.message

import app.image.buildResizedUrl
import app.util.dpToPx
import com.brarotia.club.module.live.response.Event

object LiveEventMapper {

    /**
     * A null input yields an empty list, and each event keeps its id, url, text and times
     * unchanged.
     */
    fun convertEvents(list: List<Event>?): List<LiveActivityWidgetBean> {

        // 当list为null时，返回一个新的空列表
        return list?.map { event ->
            LiveActivityWidgetBean(
                id = event.id,
                // 处理图片URL需要占位符
                image = buildResizedUrl(event.image.url_pattern, 46.dpToPx(), 46.dpToPx()),
                url = event.url,
                text = event.text,
                startTime = event.start_time,
                endTime = event.end_time
            )
        }?.toList() ?: mutableListOf()
    }
}
