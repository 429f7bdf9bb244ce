package app.post.model

import android.net.Uri

/** The add-media cell at the end of the post editor's list. */
class PostAddItem

/** The text input cell of the post editor, holding the text typed so far. */
data class PostInputItem(val text: String)

/** Preview of a post with one picture. */
data class ContentItemModel(val text: String, val image: Uri)

/** Preview of a post with two pictures. */
data class EventHandler(val text: String, val image1: Uri, val image2: Uri)

/** Preview of a post with three pictures. */
data class HomeBannerItem(val text: String, val image1: Uri, val image2: Uri, val image3: Uri)

/** Preview of a post with four or more pictures; [giftCount] is how many more than four there are. */
data class PageState(
    val text: String,
    val image1: Uri,
    val image2: Uri,
    val image3: Uri,
    val image4: Uri,
    val giftCount: Int
)
