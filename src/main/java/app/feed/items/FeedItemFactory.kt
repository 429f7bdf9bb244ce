/*
 * Turns raw feed payloads into FeedItem models for the UI. filterValidItems keeps only the
 * HomeFeedBean entries of a list. buildFeedItems takes a mixed list and maps each HomeFeedBean or
 * ObjectsItem to a VideoFeedItem or an ImageFeedItem according to its type code; it skips any
 * other element. The source is walked twice, first for HomeFeedBean and then for ObjectsItem. As a
 * result, every HomeFeedBean-derived item comes before every ObjectsItem-derived one, whatever
 * their order in the source. Avatar URLs all request the same square size, and covers of
 * ObjectsItem videos without their own size get a height clamped against a two-column card width.
 */
package app.feed.items

import app.home.converter.HomeFeedBean
import app.home.feed.FeedChildViewBinder
import app.image.buildResizedUrl
import app.util.dpToPx
import com.blankj.utilcode.util.ScreenUtils
import com.brarotia.club.module.feed.bean.FeedImageBean
import com.brarotia.club.module.home.bean.ObjectsItem

object FeedItemFactory {

    /** 只保留 HomeFeedBean */
    fun filterValidItems(source: List<Any>?): List<Any> {
        // A null source gives an empty list. The result is a new list, so adding to or removing
        // from it does not change the source.
        val list = mutableListOf<Any>()
        list.addAll(source?.filterIsInstance<HomeFeedBean>()?.toMutableList()?: mutableListOf())
        return list
    }

    /** 将 HomeFeedBean / ObjectsItem 列表映射成页面 UI 使用的数据模型 */
    fun buildFeedItems(source: List<Any>?): List<FeedItem> {
        val items = mutableListOf<FeedItem>()
        // 双列卡片的宽度，用于计算视频封面的显示高度
        val itemWidth: Float = (ScreenUtils.getScreenWidth() - dpToPx(40)) / 2f
        // Avatar edge in dp, so each avatar URL asks for a dpToPx(49) by dpToPx(49) square.
        // itemWidth above is the screen width minus 40 dp, halved: on a 1080 px screen where
        // dpToPx(40) is 120, that is (1080 - 120) / 2 = 480 px.
        val imageWidth : Int = 49

        // First pass, for HomeFeedBean only. A type that matches neither typeTwo nor typeOne adds
        // nothing.
        source?.forEach { raw ->
            when (raw) {
                // home 页面：HomeFeedBean
                is HomeFeedBean -> {
                    // typeTwo becomes a video card with viewType 0. A missing cover width or
                    // height becomes -1, and the cover URL is used as given, without resizing.
                    when (raw.type) {
                        FeedChildViewBinder.typeTwo -> items.add(
                            VideoFeedItem(
                                url = raw.videoUrl.orEmpty(),
                                imageUrl = raw.videoCover.orEmpty(),
                                width = raw.videoCoverW ?: -1,
                                height = raw.videoCoverH ?: -1,
                                viewType = 0,
                                clubID = raw.clubID,
                                clubName = raw.clubName,
                                text = raw.title,

                                id = raw.feedID,
                                userId = raw.artistID,
                                userName = raw.artistName,
                                publishTime = raw.publishTime,
                                likeCount = raw.likes,
                                commentCount = raw.comments,
                                likedByMe = raw.isLikedByMe,
                                collectedByMe = raw.isCollectedByMe,
                                clubMembership = raw.clubMembership,
                                avatarUrl = buildResizedUrl(
                                    raw.user.avatar.url_pattern, dpToPx(imageWidth),
                                    dpToPx(imageWidth)),

                                isGroup = raw.isGroup,

                                feedType = raw.feedType

                            )
                        )
                        // typeOne becomes an image card with viewType 1. Null images become an
                        // empty list, and the image beans are passed on without being rebuilt.
                        FeedChildViewBinder.typeOne -> items.add(
                            ImageFeedItem(
                                images = raw.images ?: emptyList(),
                                viewType = 1,
                                clubID = raw.clubID,
                                clubName = raw.clubName,
                                text = raw.title,

                                id = raw.feedID,
                                userId = raw.artistID,
                                userName = raw.artistName,
                                publishTime = raw.publishTime,
                                likeCount = raw.likes,
                                commentCount = raw.comments,
                                likedByMe = raw.isLikedByMe,
                                collectedByMe = raw.isCollectedByMe,
                                clubMembership = raw.clubMembership,
                                avatarUrl = buildResizedUrl(
                                    raw.user.avatar.url_pattern, dpToPx(imageWidth),
                                    dpToPx(imageWidth)),

                                isGroup = raw.isGroup,
                                feedType = raw.feedType

                            )
                        )
                    }
                }
            }
        }


        // ObjectsItem 列表
        source?.forEach { raw ->
            when (raw) {
                is ObjectsItem -> {
                    // Second pass, for ObjectsItem only, using the same type codes as the first
                    // pass. Its fields come from nested club, user, cover and video objects
                    // instead of flat properties.
                    when (raw.type) {
                        FeedChildViewBinder.typeTwo -> {

                            // Worked values for a 480 px card. A square cover keeps 480. A
                            // 1920x1080 cover gives 0.5625 * 480 = 270, which is raised to the 288
                            // floor. A 1080x1920 cover gives about 1.78 * 480 ≈ 853, which is
                            // capped at 768.
                            var itemHeightRatio = itemWidth
                            // 封面高度默认与卡片宽度相同（正方形），按封面比例缩放，
                            // 并限制在卡片宽度的 0.6 ~ 1.6 倍之间
                            if (raw.cover.original_width > raw.cover.original_height) {
                                // 宽大于高：按比例缩放，最低为卡片宽度的 0.6 倍
                                var hp = raw.cover.original_height.toFloat() / raw.cover.original_width.toFloat()
                                // A zero original height with a nonzero width gives a ratio of 0,
                                // so the height lands on the 0.6 floor.
                                itemHeightRatio = (hp * itemWidth).coerceAtLeast(itemWidth * 0.6f)
                            } else if (raw.cover.original_width < raw.cover.original_height) {
                                // 高大于宽：按比例缩放，最高为卡片宽度的 1.6 倍
                                var hp = raw.cover.original_height.toFloat() / raw.cover.original_width.toFloat()
                                // A zero original width with a nonzero height gives an infinite
                                // ratio, which the cap reduces to 1.6 times the card width.
                                itemHeightRatio = (hp * itemWidth).coerceAtMost(itemWidth * 1.6f)
                            }

                            // When the video has its own width and height, they replace the card
                            // size in both the cover request and the stored size. The computed
                            // card height is only a fallback. A null video also leaves url empty.
                            items.add(
                                VideoFeedItem(
                                    url = raw.video?.url ?: "",
                                    imageUrl = buildResizedUrl(
                                        raw.cover.url_pattern,
                                        raw.video?.width ?: itemWidth.toInt(),
                                        raw.video?.height ?: itemHeightRatio.toInt()
                                    ),
                                    width = raw.video?.width ?: itemWidth.toInt(),
                                    height = raw.video?.height ?: itemHeightRatio.toInt(),
                                    viewType = 0,
                                    clubID = raw.club.id,
                                    clubName = raw.club.name,
                                    text = raw.text,

                                    id = raw.id,
                                    userId = raw.user.id,
                                    userName = raw.user.name,
                                    publishTime = raw.publish_time,
                                    likeCount = raw.n_likes,
                                    commentCount = raw.n_comments,
                                    likedByMe = raw.liked_by_me,
                                    collectedByMe = raw.collected_by_me,
                                    clubMembership = raw.club_membership,
                                    avatarUrl = buildResizedUrl(
                                        raw.user.avatar.url_pattern, dpToPx(imageWidth),
                                        dpToPx(imageWidth)),

                                    isGroup = raw.club.is_group ?: false,
                                    feedType = raw.feed_type


                                )
                            )

                        }
                        // Each image is requested at its original pixel size, not resized to the
                        // card. A null images list gives an image card with no images.
                        FeedChildViewBinder.typeOne ->
                            items.add(

                                ImageFeedItem(
                                    images = raw.images?.map { cover ->
                                        FeedImageBean(url = buildResizedUrl(cover.url_pattern,cover.original_width,cover.original_height), width = cover.original_width,height = cover.original_height)
                                    }?: emptyList(),
                                    viewType = 1,
                                    clubID = raw.club.id,
                                    clubName = raw.club.name,
                                    text = raw.text,

                                    id = raw.id,
                                    userId = raw.user.id,
                                    userName = raw.user.name,
                                    publishTime = raw.publish_time,
                                    likeCount = raw.n_likes,
                                    commentCount = raw.n_comments,
                                    likedByMe = raw.liked_by_me,
                                    collectedByMe = raw.collected_by_me,
                                    clubMembership = raw.club_membership,
                                    avatarUrl = buildResizedUrl(
                                        raw.user.avatar.url_pattern, dpToPx(imageWidth),
                                        dpToPx(imageWidth)),

                                    isGroup = raw.club.is_group ?: false,
                                    feedType = raw.feed_type

                                    )


                        )
                    }
                }
            }
        }
        // The result is empty when source is null or holds no recognised type code.
        return items
    }
}
