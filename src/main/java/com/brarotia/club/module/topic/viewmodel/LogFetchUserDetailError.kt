/*
 * Logs a failed user-detail fetch at error level with its throwable.
 */
package com.brarotia.club.module.topic.viewmodel

import logging.Logger

internal fun logFetchUserDetailError(e: Throwable) {
    Logger.error(e, "fetchUserDetail error")
}
