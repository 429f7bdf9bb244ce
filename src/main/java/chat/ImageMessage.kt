package chat

import android.net.Uri

/** A picked picture waiting in a direct message's media list. */
data class ImageMessage(val url: Uri)
