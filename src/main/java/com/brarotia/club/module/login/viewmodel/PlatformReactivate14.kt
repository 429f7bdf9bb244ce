/*
 * Forwards json, even when null, to listener.onBindPhone; nothing happens if listener is null.
 */
package com.brarotia.club.module.login.viewmodel

@Suppress("NOTHING_TO_INLINE")
internal inline fun platformReactivate14(viewModel: LoginViewModel, json: String?) {
    viewModel.listener?.onBindPhone(json)
}
