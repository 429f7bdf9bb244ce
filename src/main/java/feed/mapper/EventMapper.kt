/*
 * Turns club event page objects into EventItem rows whose image url is resized to the picture's
 * original dimensions, and turns a null list into an empty mutable list.
 */
package feed.mapper

import app.image.buildResizedUrl
import com.brarotia.club.module.club.response.EventPageObject

object EventMapper {

    /**
     * 圈子活动。
     */
    fun mapClubEvents(data: List<EventPageObject>?): MutableList<Any> {
        return data?.map {
            EventItem(
                buildResizedUrl(
                    it.pic.url_pattern,
                    it.pic.original_width,
                    it.pic.original_height
                ), it.url
            )
        }?.toMutableList() ?: mutableListOf()
    }
}
