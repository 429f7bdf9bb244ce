package comment.model

import com.brarotia.club.module.detail.response.SubTitleInfo
import com.brarotia.club.module.home.response.Video

/**
 * The player row of a detail page or a post preview: a server [video], or a local file at [url] (post preview).
 * The player binders read the flag as isFullscreen, the title and the subtitles under their own names.
 */
class VideoItem(
    val isCollapsed: Boolean,
    val url: String?,
    val video: Video?,
    val coverUrl: String,
    val contentTitle: String,
    val subtitles: List<SubTitleInfo>?
) {
    val isFullscreen get() = isCollapsed
    val title get() = contentTitle
    val subTitleInfoList get() = subtitles
}
