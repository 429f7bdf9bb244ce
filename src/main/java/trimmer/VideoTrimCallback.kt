/*
 * Reports video load start, success or failure, and trim progress as step of total; every method
 * is marked @UiThread for main-thread calls.
 */
package trimmer

import android.net.Uri
import androidx.annotation.UiThread

/**
 * 视频裁剪回调
 */
interface VideoTrimCallback {

    @UiThread
    fun onLoadStart()

    @UiThread
    fun onLoadSuccess(videoUri: Uri?)

    @UiThread
    fun onLoadFailed()

    @UiThread
    fun onTrimProgress(step: Int, total: Int)
}
