/*
 * Turns a list of feed items from the personal-module response into chat bubble beans, giving at
 * most one bean per item. Items whose user id matches the current user become right-side beans,
 * and all other items become left-side beans. The numeric item type selects text, image, audio or
 * video. The install channel and the hidden-moment set are read once before the loop, and on the
 * google channel any item whose id is in that set is left out. The result is typed Any so that one
 * list can hold the mixed bean classes.
 */
package chat

import android.net.Uri
import app.image.buildResizedUrl
import app.util.DensityUtils
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.DeviceSettings

object FeedItemMapper {

    /**
     * Returns a new list on every call, and a null input gives an empty list. Output order follows
     * input order, minus skipped items. subscribed is passed only to the left text bean and to
     * both audio beans, and clubName only to the two video beans.
     */
    fun mapItems(
        items: List<com.brarotia.club.module.personal.response.Object>?,
        subscribed: Boolean,
        currentUserId: Int,
        clubName: String
    ): List<Any>
    {

        val result = ArrayList<Any>()

        if (items == null) return result

        // Both lookups are done once before the loop instead of once per item.
        val google = AppHelper.isInstallChannel(
            "google",
            WaClubApp.Companion.appContext()
        )

        // This may be null, and the skip check below treats null as an empty set.
        val hidden =
            DeviceSettings.getHiddenMomentSet()

        for (item in items) {
            val type = item.type

            val url = item.url ?: ""
            // For example, a url whose path is /media/abc123.jpg gives the id abc123.jpg. The same
            // id is then stored in every bean built from that item.
            var id = ""

            // the last path segment of the media url identifies the item
            if (url.isNotEmpty()) {
                val uri = Uri.parse(url)
                val paths = uri.pathSegments
                // A url with no path segments leaves the id empty.
                id = paths.lastOrNull() ?: ""
            }

            // hidden items are skipped on the google channel
            if (google &&
                hidden != null &&
                hidden.contains(id)
            ) continue

            // Sides are chosen only by comparing ids, so any item whose user id equals
            // currentUserId goes to the right side.
            if (currentUserId != item.user.id) {

                when (type) {

                    // Type 0 is text, and a missing text becomes an empty string.
                    0 -> {
                        val text = item.text ?: ""

                        // Every bean in both branches gets its avatar at the same 48 dp square
                        // size, passed through DensityUtils.dpToPx.
                        val avatar = buildResizedUrl(
                            item.user.avatar.url_pattern,
                            DensityUtils.dpToPx(48),
                            DensityUtils.dpToPx(48)
                        )

                        result.add(
                            ChatInLeftTextBean(
                                text,
                                avatar,
                                item.is_free,
                                subscribed,
                                url, item.id,
                                item.create_time,
                                id, item.user.id
                            )
                        )
                    }

                    // Type 1 is a single image, so both lists below hold exactly one entry: the
                    // resized url and the original url.
                    1 -> {

                        val avatar =
                            buildResizedUrl(
                                item.user.avatar.url_pattern,
                                DensityUtils.dpToPx(48),
                                DensityUtils.dpToPx(48)
                            )

                        val patternUrl = item.pic?.url_pattern ?: ""

                        // The image is sized to its own original width and height. Without pic,
                        // both sizes fall back to 0 and the pattern falls back to an empty string.
                        val imageUrl =
                            buildResizedUrl(
                                patternUrl,
                                item.pic?.original_width ?: 0,
                                item.pic?.original_height ?: 0,
                                true
                            )

                        val imgs =
                            arrayListOf(
                                imageUrl
                            )

                        val originUrl =
                            arrayListOf(
                                item.pic?.original_url ?: ""
                            )

                        // The pic object is also passed in whole, next to the urls derived from
                        // it.
                        result.add(
                            ChatInLeftImgBean(
                                avatar,
                                imgs, originUrl,
                                item.pic,
                                url,
                                item.is_free,
                                item.id,
                                item.create_time,
                                id, item.user.id
                            )
                        )
                    }

                    // Type 2 is audio. A missing audio object gives an empty url and a duration of
                    // 0.
                    2 -> {

                        val audioUrl =
                            item.audio?.url ?: ""

                        val avatar =
                            buildResizedUrl(
                                item.user.avatar.url_pattern,
                                DensityUtils.dpToPx(48),
                                DensityUtils.dpToPx(48)
                            )

                        result.add(
                            ChatInLeftAudioBean(
                                audioUrl,
                                avatar,
                                item.is_free,
                                url,
                                item.audio?.duration ?: 0,
                                subscribed, item.id,
                                item.create_time, id, item.user.id
                            )
                        )
                    }
                    // Type 3 is video. The video and thumbnail objects are passed through as they
                    // are, and may be null; the duration is 0 when video is absent. The poster's
                    // name and clubName are also passed in.
                    3 -> {

                        val avatar =
                            buildResizedUrl(
                                item.user.avatar.url_pattern,
                                DensityUtils.dpToPx(48),
                                DensityUtils.dpToPx(48)
                            )

                        result.add(
                            ChatInLeftVideoBean(
                                avatar,
                                item.video, item.thumbnail,
                                item.video?.duration ?: 0,
                                url,
                                item.is_free,
                                item.user.name,
                                clubName,
                                item.id, item.create_time,
                                id, item.user.id
                            )
                        )
                    }
                }

            } else {

                // This branch repeats the same per-type mapping for the current user's own items.
                // The one difference is that its text bean takes no is_free, subscribed or media
                // url.
                when (type) {

                    0 -> {

                        val text = item.text ?: ""

                        val avatar =
                            buildResizedUrl(
                                item.user.avatar.url_pattern,
                                DensityUtils.dpToPx(48),
                                DensityUtils.dpToPx(48)
                            )

                        result.add(
                            ChatInRightTextBean(
                                text,
                                avatar,
                                item.id,
                                item.create_time,
                                id,
                                item.user.id
                            )
                        )
                    }

                    1 -> {

                        val avatar =
                            buildResizedUrl(
                                item.user.avatar.url_pattern,
                                DensityUtils.dpToPx(48),
                                DensityUtils.dpToPx(48)
                            )

                        val patternUrl = item.pic?.url_pattern ?: ""

                        val imageUrl =
                            buildResizedUrl(
                                patternUrl,
                                item.pic?.original_width ?: 0,
                                item.pic?.original_height ?: 0,
                                true
                            )

                        val imgs =
                            arrayListOf(
                                imageUrl
                            )

                        val originUrl =
                            arrayListOf(
                                item.pic?.original_url ?: ""
                            )

                        result.add(
                            ChatInRightImgBean(
                                avatar,
                                imgs,
                                originUrl,
                                item.pic,
                                url,
                                item.is_free,
                                item.id,
                                item.create_time,
                                id,
                                item.user.id
                            )
                        )
                    }

                    2 -> {

                        val audioUrl =
                            item.audio?.url ?: ""

                        val avatar =
                            buildResizedUrl(
                                item.user.avatar.url_pattern,
                                DensityUtils.dpToPx(48),
                                DensityUtils.dpToPx(48)
                            )

                        result.add(
                            ChatInRightAudioBean(
                                audioUrl,
                                avatar,
                                item.is_free,
                                url,
                                item.audio?.duration ?: 0,
                                subscribed, item.id, item.create_time, id, item.user.id
                            )
                        )
                    }

                    3 -> {

                        val avatar =
                            buildResizedUrl(
                                item.user.avatar.url_pattern,
                                DensityUtils.dpToPx(48),
                                DensityUtils.dpToPx(48)
                            )

                        result.add(
                            ChatInRightVideoBean(
                                avatar,
                                item.video,
                                item.thumbnail,
                                item.video?.duration ?: 0,
                                url,
                                item.is_free,
                                item.user.name,
                                clubName,
                                item.id,
                                item.create_time,
                                id,
                                item.user.id
                            )
                        )
                    }
                }
            }
        }

        // Items dropped by the hidden check, or with a type other than 0 to 3, leave no gap, so
        // the list can be shorter than the input.
        return result
    }
}
