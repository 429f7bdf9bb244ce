/*
 * Error handler for delete requests; the throwable is dropped without any action.
 */
package com.brarotia.club.module.topic.viewmodel

internal suspend fun deleteMomentErrorBlock(error: Throwable) {
    // 忽略错误
}
