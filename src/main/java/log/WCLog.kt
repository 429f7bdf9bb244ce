package log

import android.util.Log
import logging.Logger

/**
 * Holds error reports until [flush] writes them to the log.
 */
object WCLog {
    private val pending = mutableListOf<String>()

    @JvmStatic
    @Synchronized
    fun logError(throwable: Throwable) {
        pending.add(Log.getStackTraceString(throwable))
    }

    @JvmStatic
    @Synchronized
    fun pendingCount(): Int = pending.size

    @JvmStatic
    @Synchronized
    fun flush() {
        pending.forEach { Logger.error(it) }
        pending.clear()
    }
}
