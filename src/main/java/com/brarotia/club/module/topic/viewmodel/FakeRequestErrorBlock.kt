/*
 * Error handler for the remote config request; errors are silently ignored.
 */
package com.brarotia.club.module.topic.viewmodel

internal suspend fun fakeRequestErrorBlock(error: Throwable) {
    // 忽略错误
}
