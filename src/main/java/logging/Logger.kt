/*
 * Sends app messages to Android's logcat: the object's functions log under the fixed TAG, and
 * tag() returns a Tagged logger bound to another tag. Each call builds a new Tagged, and messages
 * become text through toString(), so a null message logs as "null".
 */
package logging

import android.util.Log

/**
 * The app's log: each call goes to logcat under the default tag, or under the tag given to [tag].
 */
object Logger {
    private const val TAG = "WaClub"

    class Tagged(private val tag: String) {
        fun d(msg: Any?) { Log.d(tag, msg.toString()) }
        fun e(msg: Any?) { Log.e(tag, msg.toString()) }
        fun debug(msg: Any?) { Log.d(tag, msg.toString()) }
        fun info(msg: Any?) { Log.i(tag, msg.toString()) }
        fun warn(msg: Any?) { Log.w(tag, msg.toString()) }
        fun logException(t: Throwable, msg: String) { Log.e(tag, msg, t) }
        /**
         * A Throwable is logged with an empty message and its stack trace; anything else logs only
         * its text.
         */
        fun error(msg: Any?) { if (msg is Throwable) Log.e(tag, "", msg) else Log.e(tag, msg.toString()) }
    }

    @JvmStatic fun tag(tag: String) = Tagged(tag)
    @JvmStatic fun log(msg: Any?) = tag(TAG).d(msg)
    @JvmStatic fun logd(msg: Any?) = tag(TAG).d(msg)
    /**
     * String.format here uses the default locale.
     */
    @JvmStatic fun logf(format: String, vararg args: Any?) = tag(TAG).d(String.format(format, *args))
    @JvmStatic fun d(msg: Any?) = tag(TAG).d(msg)
    @JvmStatic fun e(msg: Any?) = tag(TAG).error(msg)
    @JvmStatic fun debug(msg: Any?) = tag(TAG).debug(msg)
    @JvmStatic fun info(msg: Any?) = tag(TAG).info(msg)
    @JvmStatic fun warn(msg: Any?) = tag(TAG).warn(msg)
    @JvmStatic fun error(msg: Any?) = tag(TAG).error(msg)
    @JvmStatic fun error(t: Throwable, msg: String) { Log.e(TAG, msg, t) }
    @JvmStatic fun exception(t: Throwable) { Log.e(TAG, "", t) }
}
