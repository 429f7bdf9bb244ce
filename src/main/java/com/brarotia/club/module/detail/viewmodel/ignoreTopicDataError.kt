/*
 * Error handler that discards the throwable and returns Unit.
 */
package com.brarotia.club.module.detail.viewmodel

internal fun ignoreTopicDataError(e: Throwable) = Unit
