package com.brarotia.club.module.login.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * 请求失败：协程异常处理，不做额外处理
 */
internal suspend fun LoginViewModel.verifyAndLoginFailure(scope: CoroutineScope, e: Throwable) {
}
