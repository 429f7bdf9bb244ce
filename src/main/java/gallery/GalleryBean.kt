/*
 * Pairs an image's url and originUrl with a mutable isOriginSize flag.
 */
package gallery

data class GalleryBean(
        val url: String,
        val originUrl: String,
        var isOriginSize: Boolean
)
