/*
 * Calls the listener's onChooseAccount with 1 and the string; does nothing without a listener.
 */
package com.brarotia.club.module.login.viewmodel

internal fun deliverLoginState(
    model: LoginViewModel,
    string: String,
) {
    model.listener?.onChooseAccount(1, string)
}
