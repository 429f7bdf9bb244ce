package comment.model

import android.net.Uri

/**
 * One picture row: a local [uri] when [isEnabled] (a post being written), else the resized [caption]
 * url of a detail page's picture with the page's picture [urls] and originals [tags]. Read-only.
 */
class MediaPayload(
    val isEnabled: Boolean,
    val uri: Uri?,
    val caption: String?,
    val urls: List<String>?,
    val tags: List<String>?
)
