/*
 * Turns home-page, feed-page and post-page response beans into flat lists of row objects.
 * mapHomePage adds optional sections in a fixed order: clubs, banners, announcements, artists,
 * topics and merchandise. It then adds a CounterHolder, the feed cards and a footer. mapFeedPage
 * builds only feed cards and the footer, using the same cover-sizing rule based on screen width.
 * mapPostPage re-serializes each raw map entry with Gson and sends it to one of two moment mappers
 * according to its model_type. A null bean gives an empty list.
 */
package app.home.converter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brarotia.club.module.feed.bean.FeedImageBean
import com.brarotia.club.module.home.bean.HomeFeedPageBean
import com.brarotia.club.module.home.bean.HomePageBean
import com.brarotia.club.view.WaViewFlipper
import app.image.buildResizedUrl
import app.util.DensityUtils
import club.fenvenix.mapper.MomentMapper

object HomeItemMapper {

    /**
     * A section is added only when its list is non-null and non-empty, so later sections move up
     * an index whenever an earlier one is skipped.
     */
    fun mapHomePage(bean: HomePageBean?, fullScreen: Boolean): List<Any> {
        if (bean == null) {
            return mutableListOf()
        }
        val data = mutableListOf<Any>()

        bean.clubs?.let {
            if (it.isNotEmpty()) {
                data.add(ClubSection(it.map { club ->
                    HomeClubItem(
                        clubId = club.club_info.id,
                        iconUrl = buildResizedUrl(
                            club.club_info.avatar.url_pattern,
                            club.club_info.avatar.original_width,
                            club.club_info.avatar.original_height
                        ),
                        title = club.club_info.name,
                        selected = club.club_info.joined,
                        isLive = club.club_info.is_live,
                        backgrounds = club.club_info.badges.map { item ->
                            item.icon
                        }
                    )
                }.toList(), true))
            }
        }
        // 轮播图模块
        bean.banners?.let {
            if (it.isNotEmpty()) {
                // Each banner becomes a LabelPair whose key is the resized picture URL and whose
                // value is the banner's link.
                data.add(ItemList(it.map { item ->
                    LabelPair(
                        key = buildResizedUrl(
                            item.pic.url_pattern,
                            item.pic.original_width,
                            item.pic.original_height
                        ),
                        value = item.url
                    )
                }.toList()))
            }
        }


        // 公告
        bean.announcements?.let {
            if (it.isNotEmpty()) {
                // Announcements become flipper entries carrying commentable, id, title and url.
                data.add(BannerGroup(it.map { item ->
                    WaViewFlipper.FlipperData(
                        commentable = item.commentable,
                        id = item.id,
                        title = item.title,
                        url = item.url
                    )
                }.toList()))
            }
        }

        // 节目
        bean.artist_list?.let {
            if (it.isNotEmpty()) {
                data.add(ArtistSection(it.toList()))
            }
        }

        // 话题
        bean.topic_list?.let {
            if (it.isNotEmpty()) {
                data.add(TopicSection(it.toList()))
            }
        }

        // 商品
        bean.merchandise?.let {
            if (it.isNotEmpty()) {
                // Merchandise images are requested at a fixed 140dp square, not at their original
                // size.
                data.add(
                    TopicList(
                        bean.merch_tag_list.toList(),
                        it.map { merch ->
                            MerchItem(
                                title = merch.name,
                                imageUrl = buildResizedUrl(
                                    merch.image.url_pattern,
                                    DensityUtils.dpToPx(140),
                                    DensityUtils.dpToPx(140)
                                ),
                                id = merch.url,
                                subtitle = merch.short_desc
                            )
                        }.toList()
                    )
                )
            }
        }

        // Card width is ScreenUtils.getScreenWidth() minus 40dp, halved. For example, 1080 and 120px give (1080
        // - 120) / 2 = 480.
        val width =
            (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40)) / 2f

        // The CounterHolder is also added when the first page is empty but has_next is set, so it
        // can appear with no feed cards after it.
        if (!bean.feedList.objects.isNullOrEmpty() || bean.feedList.has_next) {
            data.add(CounterHolder())
        }

        // Each feed object becomes one HomeFeedBean. When the item has no video, the video URL is
        // null and the video size falls back to the computed cover size. The image list stays null
        // when item.images is null.
        data.addAll(bean.feedList.objects.map { item ->
            /**
             * 计算cover比例
             */
            val coverWidth = item.cover.original_width.toFloat()
            val coverHeight = item.cover.original_height.toFloat()
            val maxW = width
            val maxH = maxW * 1.6f
            val minH = maxW * 0.6f

            val coverFinalW = maxW
            // Height is clamped between 0.6 and 1.6 times the card width. With width 480, the
            // range is 288 to 768. A 1000x500 landscape cover scales to 240 and is raised to 288.
            // A 500x1000 portrait cover scales to 960 and is capped at 768.
            val coverFinalH = if (coverWidth > coverHeight) {
                /// 横长方形，向最小高度取齐
                Math.max(minH, coverHeight * (maxW / coverWidth))
            } else if (coverWidth < coverHeight) {
                /// 竖长方形，向最大高度取齐
                Math.min(maxH, coverHeight * (maxW / coverWidth))
            } else {
                // A square cover gets a height equal to the card width.
                coverFinalW
            }
            /**
             *      俱乐部卡片数据
             * */
            HomeFeedBean(
                item.club.id,
                item.id,
                buildResizedUrl(
                    item.cover.url_pattern,
                    coverFinalW.toInt(),
                    coverFinalH.toInt()
                ),
                item.type,
                item.text,
                item.club.name,
                coverFinalW.toInt(),
                coverFinalH.toInt(),
                item.video?.url,
                buildResizedUrl(
                    item.cover.url_pattern,
                    item.video?.width ?: coverFinalW.toInt(),
                    item.video?.height ?: coverFinalH.toInt()
                ),
                item.video?.width ?: coverFinalW.toInt(),
                item.video?.height ?: coverFinalH.toInt(),
                item.images?.map { pic ->
                    FeedImageBean(
                        buildResizedUrl(
                            pic.url_pattern,
                            pic.original_width,
                            pic.original_height
                        ),
                        pic.original_width,
                        pic.original_height
                    )
                },
                item.user.id,
                item.user.name,
                item.publish_time,
                item.n_likes,
                item.n_comments,
                item.liked_by_me,
                item.collected_by_me,
                item.club_membership,
                item.user,
                item.club.is_group ?: false,
                item.feed_type
            )
        })

        // 俱乐部加载更多按钮
        if (fullScreen.not() && !bean.feedList.objects.isNullOrEmpty()) {
            // Unlike the CounterHolder, the footer needs at least one feed object; has_next alone
            // does not add it.
            data.add(ClubFooterItem())
        }
        return data


    }

    /**
     * Uses the same card sizing as mapHomePage but adds no sections and no CounterHolder. The
     * footer is added whenever fullScreen is false, even when objects is empty.
     */
    fun mapFeedPage(bean: HomeFeedPageBean?, fullScreen: Boolean): List<Any> {
        if (bean == null) {
            return mutableListOf()
        }
        val data = mutableListOf<Any>()
        val width =
            (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40)) / 2f

        bean.objects.forEach { item ->
            /**
             * 计算cover比例
             */
            val coverWidth = item.cover.original_width.toFloat()
            val coverHeight = item.cover.original_height.toFloat()
            val maxW = width
            val maxH = maxW * 1.6f
            val minH = maxW * 0.6f

            val coverFinalW = maxW
            // The clamp is the same as in mapHomePage, so a change to one should be matched in the
            // other.
            val coverFinalH = if (coverWidth > coverHeight) {
                /// 横长方形，向最小高度取齐
                Math.max(minH, coverHeight * (maxW / coverWidth))
            } else if (coverWidth < coverHeight) {
                /// 竖长方形，向最大高度取齐
                Math.min(maxH, coverHeight * (maxW / coverWidth))
            } else {
                coverFinalW
            }
            /**
             *      俱乐部卡片数据
             * */
            data.add(
                HomeFeedBean(
                    item.club.id,
                    item.id,
                    buildResizedUrl(
                        item.cover.url_pattern,
                        coverFinalW.toInt(),
                        coverFinalH.toInt()
                    ),
                    item.type,
                    item.text,
                    item.club.name,
                    coverFinalW.toInt(),
                    coverFinalH.toInt(),
                    item.video?.url,
                    buildResizedUrl(
                        item.cover.url_pattern,
                        item.video?.width ?: coverFinalW.toInt(),
                        item.video?.height ?: coverFinalH.toInt()
                    ),
                    item.video?.width ?: coverFinalW.toInt(),
                    item.video?.height ?: coverFinalH.toInt(),
                    item.images?.map { pic ->
                        FeedImageBean(
                            buildResizedUrl(
                                pic.url_pattern,
                                pic.original_width,
                                pic.original_height
                            ),
                            pic.original_width,
                            pic.original_height
                        )
                    },
                    item.user.id,
                    item.user.name,
                    item.publish_time,
                    item.n_likes,
                    item.n_comments,
                    item.liked_by_me,
                    item.collected_by_me,
                    item.club_membership,
                    item.user,
                    item.club.is_group ?: false,
                    item.feed_type
                )
            )
        }

        // 加载更多按钮
        if (!fullScreen) {
            // The footer is added even when the page produced no cards.
            data.add(ClubFooterItem())
        }
        return data
    }

    /**
     * Rows keep the order of page.results, minus the entries that are skipped.
     */
    fun mapPostPage(page: HomePostPageBean?, fullScreen: Boolean): List<Any> {
        if (page == null) {
            return emptyList()
        }
        val data = mutableListOf<Any>()
        page.results.forEach {
            // Gson deserializes untyped JSON objects in a List<Any> into maps, so only object
            // entries are handled and any other value is dropped.
            if (it !is Map<*, *>) {
                return@forEach
            }
            val model_type = it["model_type"] as? String
            // The map is turned back into JSON so it can be parsed into the typed class that
            // matches model_type.
            val itemStr = GsonUtils.toJson(it)
            // A missing or unrecognized model_type produces no row.
            if (model_type == "moment") {
                val obj = GsonUtils.fromJson(
                    itemStr,
                    com.brarotia.club.module.home.response.Object::class.java
                )
                val objects = listOf(obj)
                // The object is wrapped in a one-element list because toMomentBeans takes a list.
                // first() takes the single result and would throw if the mapper returned no bean.
                data.add(MomentListBuilder.toMomentBeans(objects.toList(), false).first())
            } else if (model_type == "post") {
                val obj = GsonUtils.fromJson(
                    itemStr,
                    com.brarotia.club.module.topic.response.Object::class.java
                )
                val objects = listOf(obj)
                // Post entries go through MomentMapper rather than MomentListBuilder.
                data.add(MomentMapper.toMomentBeans(objects.toList(), false).first())
            }
        }
        return data
    }
}
