package chat

import android.net.Uri

/** A recorded voice clip waiting in a direct message's media list; [duration] is in seconds. */
data class AudioMessage(val uri: Uri, val duration: Int?)
