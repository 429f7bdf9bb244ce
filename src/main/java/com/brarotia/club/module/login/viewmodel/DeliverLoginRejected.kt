/*
 * Calls the listener's onBanAccount, or does nothing when the listener is null.
 */
package com.brarotia.club.module.login.viewmodel

internal fun deliverLoginRejected(model: LoginViewModel) {
    model.listener?.onBanAccount()
}
