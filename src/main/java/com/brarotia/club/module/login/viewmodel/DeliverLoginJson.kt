/*
 * Passes the string to the listener's onBindPhone; does nothing when the listener is null.
 */
package com.brarotia.club.module.login.viewmodel

internal fun deliverLoginJson(
    model: LoginViewModel,
    string: String,
) {
    model.listener?.onBindPhone(string)
}
