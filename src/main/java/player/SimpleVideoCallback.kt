/*
 * Maps five of the player's callbacks to shorter open hooks that do nothing, so a subclass
 * overrides only the states it needs.
 */
package player

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

/**
 * A player callback that does nothing until a state is overridden: start, pause, resume, end and error.
 */
open class SimpleVideoCallback : VideoAllCallBack {
    open fun onStart(url: String?, vararg objects: Any?) {}
    open fun onPause(url: String?, vararg objects: Any?) {}
    open fun onResume(url: String?, vararg objects: Any?) {}
    open fun onEnd(url: String?, vararg objects: Any?) {}
    open fun onError(url: String?, vararg objects: Any?) {}

    /**
     * Each override passes the url and the spread extra arguments on unchanged: onPrepared calls
     * onStart, and onAutoComplete calls onEnd.
     */
    override fun onPrepared(url: String?, vararg objects: Any?) = onStart(url, *objects)
    override fun onPlayPause(url: String?, vararg objects: Any?) = onPause(url, *objects)
    override fun onPlayResume(url: String?, vararg objects: Any?) = onResume(url, *objects)
    override fun onAutoComplete(url: String?, vararg objects: Any?) = onEnd(url, *objects)
    override fun onPlayError(url: String?, vararg objects: Any?) = onError(url, *objects)
}
