/*
 * Logs an uncaught exception and records it in BlackBox, then hands it to the previous handler, if
 * any, so normal crash handling still follows.
 */
package com.brarotia.club.application

import com.quarevio.andlib.blackbox.BlackBox
import log.WCLog

class CrashReportingHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        WCLog.logError(throwable)
        BlackBox.recordCrash(throwable)
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
