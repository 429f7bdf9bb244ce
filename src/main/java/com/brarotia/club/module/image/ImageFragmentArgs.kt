/*
 * Holds the arguments of the image destination and rebuilds them from a Bundle keyed the way
 * ImageActivity writes it. Each absent key falls back to the constructor default: 0, false, null
 * for the URL arrays, or an empty string. The two string fields are non-null, so a key present
 * with a null value makes create throw, while the arrays accept null. Because it is a data class,
 * equals compares the arrays by reference, not by contents.
 */
package com.brarotia.club.module.image

import android.os.Bundle
import androidx.navigation.NavArgs

data class ImageFragmentArgs(
    val imageIndex: Int = 0,
    val imageUrls: Array<String>? = null,
    val imageOriginUrls: Array<String>? = null,
    val subscribed: Boolean = false,
    val clubId: Int = 0,
    val clubName: String = "",
    val sourceContentId: Int = 0,
    val sourceContentCategory: String = ""
) : NavArgs {
    /**
     * contentToString prints the array elements rather than the array identity, and prints null
     * for a missing array.
     */
    override fun toString(): String =
        "GalleryFragmentArgs(imageIndex=" + imageIndex + ", imageUrls=" + imageUrls.contentToString() +
            ", imageOriginUrls=" + imageOriginUrls.contentToString() + ", subscribed=" + subscribed +
            ", clubId=" + clubId + ", clubName=" + clubName + ", sourceContentId=" + sourceContentId +
            ", sourceContentCategory=" + sourceContentCategory + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageFragmentArgs {
            return create(bundle)
        }

        fun create(bundle: Bundle): ImageFragmentArgs {
            // Set before any read so values in the Bundle are unparcelled with this class's
            // loader.
            bundle.setClassLoader(ImageFragmentArgs::class.java.classLoader)
            val imageIndex = if (bundle.containsKey("image_index")) bundle.getInt("image_index") else 0
            val imageUrls = if (bundle.containsKey("image_urls")) bundle.getStringArray("image_urls") else null
            val imageOriginUrls = if (bundle.containsKey("image_origin_urls")) bundle.getStringArray("image_origin_urls") else null
            val subscribed = if (bundle.containsKey("subscribed")) bundle.getBoolean("subscribed") else false
            val clubId = if (bundle.containsKey("club_id")) bundle.getInt("club_id") else 0
            // A key present with a null value fails here: club_name put as null gives
            // IllegalArgumentException, not the empty default.
            val clubName = if (bundle.containsKey("club_name")) {
                bundle.getString("club_name")
                    ?: throw IllegalArgumentException("Argument \"club_name\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val sourceContentId = if (bundle.containsKey("source_content_id")) bundle.getInt("source_content_id") else 0
            val sourceContentCategory = if (bundle.containsKey("source_content_category")) {
                bundle.getString("source_content_category")
                    ?: throw IllegalArgumentException("Argument \"source_content_category\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return ImageFragmentArgs(
                imageIndex, imageUrls, imageOriginUrls, subscribed, clubId, clubName, sourceContentId, sourceContentCategory
            )
        }
    }
}
