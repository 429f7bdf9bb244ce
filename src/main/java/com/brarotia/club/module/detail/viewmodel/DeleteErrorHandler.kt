package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

/** 删除动态失败时：无操作。 */
internal suspend fun CoroutineScope.deleteErrorHandler(@Suppress("UNUSED_PARAMETER") e: Throwable) {}
