/*
 * Converts feed objects into HomeFeedBean cards for a two-column grid. Each cover is sized to the
 * column width, with a height clamped by its aspect ratio. A ClubFooterItem is appended unless in
 * preview mode. Video items use the video's own width and height for the second url and size
 * fields, falling back to the computed cover size when there is no video.
 */
package feed.mapper

import app.home.converter.ClubFooterItem
import app.home.converter.HomeFeedBean
import app.image.buildResizedUrl
import app.util.DensityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brarotia.club.module.feed.bean.FeedImageBean
import com.brarotia.club.module.home.bean.ObjectsItem
import kotlin.math.max
import kotlin.math.min

object FeedItemMapper {

    fun mapFeedItems(data: List<ObjectsItem>?, isPreview: Boolean): MutableList<Any> {
        // Column width is ScreenUtils.getScreenWidth() minus 40dp, halved. For example, 1080 minus 120 gives 480.
        val width = (((ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40)) / 2f))
        return (data?.map {
            HomeFeedBean(
                it.club.id,
                it.id,
                buildResizedUrl(it.cover.url_pattern, width.toInt(), scaledCoverHeight(it, width)),
                it.type,
                it.text,
                it.club.name,
                width.toInt(),
                scaledCoverHeight(it, width),
                it.video?.url,
                buildResizedUrl(
                    it.cover.url_pattern,
                    it.video?.width ?: width.toInt(),
                    it.video?.height ?: scaledCoverHeight(it, width)
                ),
                it.video?.width ?: width.toInt(),
                it.video?.height ?: scaledCoverHeight(it, width),
                it.images?.map { pic ->
                    FeedImageBean(
                        buildResizedUrl(
                            pic.url_pattern,
                            pic.original_width,
                            pic.original_height
                        ), pic.original_width, pic.original_height
                    )
                },
                it.user.id,
                it.user.name,
                it.publish_time,
                it.n_likes,
                it.n_comments,
                it.liked_by_me,
                it.collected_by_me,
                it.club_membership,
                it.user,
                isGroup = it.club.is_group ?: false,
                feedType = it.feed_type
            )
        }?.toMutableList<Any>() ?: mutableListOf()).let {
            // Preview mode leaves out the footer, and a null input still gets a footer when not
            // previewing, giving a one-item list.
            if (!isPreview) {
                it.add(ClubFooterItem())
            }
            it
        }
    }

    /**
     * Landscape covers scale to the width but stay at least 0.6 of it, portrait covers scale but
     * stay at most 1.6 of it, and square covers are exactly the width tall. With width 480, a
     * 1000x500 cover gives max(240, 288) = 288, and a 500x1000 cover gives min(960, 768) = 768.
     */
    private fun scaledCoverHeight(item: ObjectsItem, width: Float): Int = when {
        item.cover.original_width > item.cover.original_height -> max(
            item.cover.original_height.toFloat() * (width / item.cover.original_width),
            0.6f * width
        ).toInt()
        item.cover.original_height > item.cover.original_width -> min(
            item.cover.original_height
                .toFloat() * (width / item.cover.original_width), 1.6f * width
        ).toInt()
        else -> width.toInt()
    }
}
