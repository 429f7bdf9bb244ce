/*
 * Turns collected feed objects into HomeFeedBean rows sized for a two-column grid. Each method
 * takes one column width from the screen width minus 40dp and derives each card's height from the
 * cover's aspect ratio. It clamps that height between 0.6 and 1.6 times the width, then requests
 * resized image URLs at those sizes. toFeedItemsWithFooter may then append a ClubFooterItem, which
 * toFeedItems never does. The sizing and field mapping are repeated in each method, so a change to
 * either must be made in both.
 */
package app.ralmezo

import app.home.converter.ClubFooterItem
import app.home.converter.HomeFeedBean
import app.image.buildResizedUrl
import app.util.DensityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brarotia.club.module.collection.response.CollectFeedObject
import com.brarotia.club.module.feed.bean.FeedImageBean

/**
 * Holds no state, and every call reads the screen width afresh, so results follow the current
 * screen size.
 */
object CollectFeedMapper {

    /**
     * 将收藏数据转换为信息流数据列表
     * 与 toFeedItemsWithFooter 逻辑相同，但不添加底部 item
     */
    fun toFeedItems(list: List<CollectFeedObject>?): Collection<Any> {
        // Typed as Any so callers can mix these beans with other row types. A null or empty input
        // list yields an empty collection.
        val resultList = mutableListOf<Any>()

        // w1 is half of what is left after taking 40dp off ScreenUtils.getScreenWidth(). For example, if it
        // gives 1080 and 40dp is 120px, w1 = (1080 - 120) / 2 = 480.
        val gaps = DensityUtils.dpToPx(40)

        // 计算 item 的宽度
        val w1: Float = (ScreenUtils.getScreenWidth() - gaps) / 2f

        // Adds one bean per collected item, in input order, with no filtering of duplicates.
        list?.forEach { collected ->
            // 计算 item 的高度
            val (originalWidth, originalHeight) = collected.target_info.cover.original_width.toFloat() to
                    collected.target_info.cover.original_height.toFloat()
            // Assigned in every branch of the when below, so it is always set before use.
            var itemHeight: Float

            // Picks the branch by cover orientation: landscape covers get only a lower bound,
            // portrait covers only an upper bound, and square ones take the column width. With w1
            // = 480, a 1200x400 cover scales to 160, which is below 288 (0.6 x 480), so it becomes
            // 288.
            when {
                originalWidth > originalHeight -> { // 横图
                    itemHeight = (originalHeight * (w1 / originalWidth))
                    if (itemHeight < w1 * .6f) {
                        itemHeight = w1 * .6f
                    }
                }

                // With w1 = 480, a 600x1200 cover scales to 960, which is above 768 (1.6 x 480),
                // so it is capped at 768. A 600x900 cover keeps 720.
                originalHeight > originalWidth -> { // 竖图
                    itemHeight = (originalHeight * (w1 / originalWidth))
                    if (itemHeight > w1 * 1.6f) {
                        itemHeight = w1 * 1.6f
                    }
                }

                else -> {
                    // Equal sides, including both zero, land here and use the column width as the
                    // height.
                    itemHeight = w1
                }
            }

            // Width and height are truncated to Int, so the cover URL asks for the same pixel size
            // stored in coverW and coverH. The video cover uses the video's own size when a video
            // is present and the card size otherwise. Gallery images keep their original size.
            resultList.add(
                HomeFeedBean(
                    clubID = collected.target_info.club.id,
                    feedID = collected.target_info.id,
                    cover = buildResizedUrl(
                        collected.target_info.cover.url_pattern,
                        w1.toInt(),
                        itemHeight.toInt()
                    ),
                    type = collected.target_info.type,
                    title = collected.target_info.text,
                    clubName = collected.target_info.club.name,
                    coverW = w1.toInt(),
                    coverH = itemHeight.toInt(),
                    videoUrl = collected.target_info.video?.url,
                    videoCover = buildResizedUrl(
                        collected.target_info.cover.url_pattern,
                        collected.target_info.video?.width ?: w1.toInt(),
                        collected.target_info.video?.height ?: itemHeight.toInt()
                    ),
                    videoCoverW = collected.target_info.video?.width ?: w1.toInt(),
                    videoCoverH = collected.target_info.video?.height ?: itemHeight.toInt(),
                    images = collected.target_info.images?.map { image ->
                        FeedImageBean(
                            url = buildResizedUrl(
                                image.url_pattern,
                                image.original_width,
                                image.original_height
                            ),
                            width = image.original_width,
                            height = image.original_height
                        )
                    },
                    artistID = collected.target_info.user.id,
                    artistName = collected.target_info.user.name,
                    publishTime = collected.target_info.publish_time,
                    likes = collected.target_info.n_likes,
                    comments = collected.target_info.n_comments,
                    isLikedByMe = collected.target_info.liked_by_me,
                    isCollectedByMe = collected.target_info.collected_by_me,
                    clubMembership = collected.target_info.club_membership,
                    user = collected.target_info.user,
                    isGroup = collected.target_info.club.is_group ?: false,
                    feedType = collected.target_info.feed_type
                )
            )
        }

        return resultList
    }

    /**
     * Same mapping as toFeedItems, plus a footer row once paging has ended. pageCount is compared
     * as given, so the caller decides what it counts.
     */
    fun toFeedItemsWithFooter(list: List<CollectFeedObject>?, hasMore: Boolean, pageCount: Int): Collection<Any> {
        val resultList = mutableListOf<Any>()

        // Same 40dp total gap as toFeedItems, so both methods produce the same column width.
        val gaps = DensityUtils.dpToPx(40)

        // 计算 item 的宽度
        val w1: Float = (ScreenUtils.getScreenWidth() - gaps) / 2f

        // 计算有效高度范围, 各item的高度会调整到此高度范围内
        val maxItemHeight: Float = w1 * 1.6f
        // Computed once outside the loop, since the bounds depend only on w1.
        val minItemHeight: Float = w1 * .6f

        list?.forEach { collected ->
            // 计算 item 的高度
            val (originalWidth, originalHeight) = collected.target_info.cover.original_width.toFloat() to
                    collected.target_info.cover.original_height.toFloat()
            var itemHeight: Float

            // Same orientation rules as toFeedItems, using the precomputed bounds.
            when {
                originalWidth > originalHeight -> { // 横图
                    itemHeight = (originalHeight * (w1 / originalWidth))
                    if (itemHeight < minItemHeight) {
                        itemHeight = minItemHeight
                    }
                }

                originalHeight > originalWidth -> { // 竖图
                    itemHeight = (originalHeight * (w1 / originalWidth))
                    if (itemHeight > maxItemHeight) {
                        itemHeight = maxItemHeight
                    }
                }

                else -> {
                    itemHeight = w1
                }
            }

            // 添加到结果列表
            resultList.add(
                HomeFeedBean(
                    clubID = collected.target_info.club.id,
                    feedID = collected.target_info.id,
                    cover = buildResizedUrl(
                        collected.target_info.cover.url_pattern,
                        w1.toInt(),
                        itemHeight.toInt()
                    ),
                    type = collected.target_info.type,
                    title = collected.target_info.text,
                    clubName = collected.target_info.club.name,
                    coverW = w1.toInt(),
                    coverH = itemHeight.toInt(),
                    videoUrl = collected.target_info.video?.url,
                    videoCover = buildResizedUrl(
                        collected.target_info.cover.url_pattern,
                        collected.target_info.video?.width ?: w1.toInt(),
                        collected.target_info.video?.height ?: itemHeight.toInt()
                    ),
                    videoCoverW = collected.target_info.video?.width ?: w1.toInt(),
                    videoCoverH = collected.target_info.video?.height ?: itemHeight.toInt(),
                    images = collected.target_info.images?.map { image ->
                        FeedImageBean(
                            url = buildResizedUrl(
                                image.url_pattern,
                                image.original_width,
                                image.original_height
                            ),
                            width = image.original_width,
                            height = image.original_height
                        )
                    },
                    artistID = collected.target_info.user.id,
                    artistName = collected.target_info.user.name,
                    publishTime = collected.target_info.publish_time,
                    likes = collected.target_info.n_likes,
                    comments = collected.target_info.n_comments,
                    isLikedByMe = collected.target_info.liked_by_me,
                    isCollectedByMe = collected.target_info.collected_by_me,
                    clubMembership = collected.target_info.club_membership,
                    user = collected.target_info.user,
                    isGroup = collected.target_info.club.is_group ?: false,
                    feedType = collected.target_info.feed_type
                )
            )
        }

        // 没有更多且已加载至少 5 页时添加底部 item
        if (!hasMore && pageCount >= 5) {
            // Appended after all feed rows, so it is always last. If hasMore is true or fewer than
            // 5 pages were counted, nothing is added; for example, pageCount 4 with hasMore false
            // gives no footer.
            resultList.add(ClubFooterItem())
        }

        return resultList
    }
}
