/*
 * Converts server video lists into list items for the feed. Collected videos become VideoItem
 * entries. Club video pages become either VideoItem or StoryItem, chosen by status. Both paths
 * size video covers to the same screen-derived box, copy any Video field by field into a new
 * Video, and request club avatars at their original size. A null input list yields an empty
 * ArrayList rather than null.
 */
package feed.mapper

import app.image.buildResizedUrl
import app.util.DensityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brarotia.club.module.club.response.VideoPageObject
import com.brarotia.club.module.collection.response.CollectVideoObject
import com.brarotia.club.module.home.response.Video

object VideoMapper {
    /**
     * Every element becomes a VideoItem, read from target_info, with id taken from target_id.
     * Output order matches input order.
     */
    fun fromCollectVideos(list: List<CollectVideoObject>?): Collection<Any> {
        // Covers are requested at ScreenUtils.getScreenWidth() minus 40 dp wide and 16:9 high. For example, a width of
        // 1000 px gives h = 562 (1000 × 0.5625, truncated).
        val w = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40)
        val h = (w * 0.5625f).toInt()
        // The covers' w and h are computed once per call, so a screen size change only affects
        // later calls.
        return list?.map {
            // A null target_info.video stays null. Otherwise a fresh Video is built with the same
            // seven fields, so the result does not share that object with the response.
            VideoItem(
                id = it.target_id,
                cover = buildResizedUrl(it.target_info.cover.url_pattern, w, h),
                nPlays = it.target_info.video_info.n_plays,
                duration = it.target_info.duration,
                title = it.target_info.title,
                video = it.target_info.video?.let { v ->
                    Video(
                        duration = v.duration,
                        height = v.height,
                        ident = v.ident,
                        url = v.url,
                        width = v.width,
                        resolution_url = v.resolution_url,
                        resolutions = v.resolutions
                    )
                },
                collectedByMe = it.target_info.collected_by_me,
                likedByMe = it.target_info.liked_by_me,
                nLikes = it.target_info.video_info.n_likes,
                nComments = it.target_info.video_info.n_comments,
                clubId = it.target_info.club.club_info.id,
                clubName = it.target_info.club.club_info.name,
                clubAvatar = buildResizedUrl(
                    it.target_info.club.club_info.avatar.url_pattern,
                    it.target_info.club.club_info.avatar.original_width,
                    it.target_info.club.club_info.avatar.original_height
                ),
                joined = it.target_info.club.club_info.joined,
                free = it.target_info.is_free,
                userMembership = it.target_info.user_membership
            )
        }?.toList() ?: arrayListOf()
    }

    /**
     * Returns a mixed list of VideoItem and StoryItem in input order, so callers must check each
     * element's type.
     */
    fun fromVideoPages(list: List<VideoPageObject>?): List<Any> {
        // Uses the same width rule and 16:9 height as fromCollectVideos, so cards from both
        // sources share cover dimensions.
        val w = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40)
        val h = (w * 0.5625f).toInt()
        return list?.map {
            // Pages without a status or with status 4 become video items, all others become stories
            if (it.status == null || it.status == 4) {
                // Unlike fromCollectVideos, the fields are read directly from the page object and
                // id comes from the page's own id.
                VideoItem(
                    id = it.id,
                    cover = buildResizedUrl(it.cover.url_pattern, w, h),
                    nPlays = it.video_info.n_plays,
                    duration = it.duration,
                    title = it.title,
                    video = it.video?.let { v ->
                        Video(
                            duration = v.duration,
                            height = v.height,
                            ident = v.ident,
                            url = v.url,
                            width = v.width,
                            resolution_url = v.resolution_url,
                            resolutions = v.resolutions
                        )
                    },
                    collectedByMe = it.collected_by_me,
                    likedByMe = it.liked_by_me,
                    nLikes = it.video_info.n_likes,
                    nComments = it.video_info.n_comments,
                    clubId = it.club.club_info.id,
                    clubName = it.club.club_info.name,
                    clubAvatar = buildResizedUrl(
                        it.club.club_info.avatar.url_pattern,
                        it.club.club_info.avatar.original_width,
                        it.club.club_info.avatar.original_height
                    ),
                    joined = it.club.club_info.joined,
                    free = it.is_free,
                    userMembership = it.user_membership
                )
            } else {
                // Story covers keep their original dimensions instead of w × h, and tips_time is
                // carried over as tipsTime.
                StoryItem(
                    type = "story",
                    id = it.id,
                    title = it.title,
                    cover = buildResizedUrl(
                        it.cover.url_pattern,
                        it.cover.original_width,
                        it.cover.original_height
                    ),
                    status = it.status,
                    tipsTime = it.tips_time
                )
            }
        }?.toList() ?: arrayListOf()
    }
}
