/*
 * Calls the listener's onLoginSuccess, or does nothing when the listener is null.
 */
package com.brarotia.club.module.login.viewmodel

internal fun deliverLoginSuccess(model: LoginViewModel) {
    model.listener?.onLoginSuccess()
}
