/*
 * Logs a failed view-count notification at error level with its throwable.
 */
package com.brarotia.club.module.topic.viewmodel

import logging.Logger

internal fun logNotifyViewCountError(e: Throwable) {
    Logger.error(e, "notifyViewCount")
}
