/*
 * Maps story and collected-story responses into feed rows. Stories with no status or status 4, and
 * every collected story, become RouteService entries with a resized cover and club avatar. Other
 * stories become lighter StoryItem cards tagged "story" that keep their status and tips time. A
 * null input list yields an empty mutable list.
 */
package feed.mapper

import app.image.buildResizedUrl
import com.brarotia.club.module.club.response.Pic
import com.brarotia.club.module.club.response.StoryPageObject
import com.brarotia.club.module.collection.response.CollectStoryObject

object StoryMapper {

    /**
     * 故事信息流。
     */
    fun mapStoryPages(data: List<StoryPageObject>?): MutableList<Any> {
        return data?.map {
            // A null status is treated like status 4, so both take the full RouteService form with
            // counts, pictures and club info.
            if (it.status == null || it.status == 4) {
                RouteService(
                    it.id,
                    buildResizedUrl(
                        it.cover.url_pattern,
                        it.cover.original_width,
                        it.cover.original_height
                    ),
                    it.title,
                    it.text,
                    it.info.n_comments,
                    it.pics,
                    it.collected_by_me,
                    it.liked_by_me,
                    it.info.n_likes,
                    it.club.club_info.id,
                    it.club.club_info.name,
                    buildResizedUrl(
                        it.club.club_info.avatar.url_pattern,
                        it.club.club_info.avatar.original_width,
                        it.club.club_info.avatar.original_height
                    ),
                    it.club.club_info.joined,
                    it.is_free,
                    it.user_membership
                )
            } else {
                // Any other status, for example 1, produces a StoryItem whose cover is resized to
                // the original cover size and whose type is the literal "story".
                StoryItem("story", it.id, it.title, buildResizedUrl(
                    it.cover.url_pattern,
                    it.cover.original_width,
                    it.cover.original_height
                ), it.status, it.tips_time)
            }
        }?.toMutableList() ?: mutableListOf()
    }

    /**
     * 收藏信息流。
     */
    fun mapCollectStories(data: List<CollectStoryObject>?): MutableList<Any> {
        // Collected entries read everything from target_info, use target_id as the id, and have no
        // status check, so they always become RouteService.
        return data?.map {
            RouteService(
                it.target_id,
                buildResizedUrl(
                    it.target_info.cover.url_pattern,
                    it.target_info.cover.original_width,
                    it.target_info.cover.original_height
                ),
                it.target_info.title,
                it.target_info.text,
                it.target_info.info.n_comments,
                it.target_info.pics.map {
                    // Each collected picture is rebuilt as a Pic from seven of its fields, with
                    // url_pattern passed through unresized, unlike the cover and avatar.
                    Pic(
                        it.ident,
                        it.max_height,
                        it.max_width,
                        it.original_height,
                        it.original_width,
                        it.url_pattern,
                        it.original_url,
                    )
                },
                it.target_info.collected_by_me,
                it.target_info.liked_by_me,
                it.target_info.info.n_likes,
                it.target_info.club.club_info.id,
                it.target_info.club.club_info.name,
                buildResizedUrl(
                    it.target_info.club.club_info.avatar.url_pattern,
                    it.target_info.club.club_info.avatar.original_width,
                    it.target_info.club.club_info.avatar.original_height
                ),
                it.target_info.club.club_info.joined,
                it.target_info.is_free,
                it.target_info.user_membership
            )
        }?.toMutableList() ?: mutableListOf()
    }
}
