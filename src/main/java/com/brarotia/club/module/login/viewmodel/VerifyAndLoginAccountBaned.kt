/*
 * Account-banned handling just invokes the supplied callback, nothing else.
 */
package com.brarotia.club.module.login.viewmodel

/**
 * 账号封禁回调：直接调用回调
 */
internal suspend fun LoginViewModel.verifyAndLoginAccountBaned(
    onAccountBaned: () -> Unit
) {
    onAccountBaned()
}
