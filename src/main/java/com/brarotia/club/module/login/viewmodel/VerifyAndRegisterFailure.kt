/*
 * Register-failure handler: takes the scope and throwable, and does nothing with them.
 */
package com.brarotia.club.module.login.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun LoginViewModel.verifyAndRegisterFailure(scope: CoroutineScope, e: Throwable) {
}
