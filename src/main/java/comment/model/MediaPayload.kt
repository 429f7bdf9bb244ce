package comment.model

import android.net.Uri

/**
 * Groups media fields. Every property is non-null and read-only.
 */
class MediaPayload(
    val enabled: Boolean,
    val uri: Uri,
    val caption: String,
    val urls: List<String>,
    val tags: List<String>
)
