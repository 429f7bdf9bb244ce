/*
 * Calls listener.onLoginSuccess on the view model; skipped when no listener is set.
 */
package com.brarotia.club.module.login.viewmodel

@Suppress("NOTHING_TO_INLINE")
internal inline fun platformReactivate16(viewModel: LoginViewModel) {
    viewModel.listener?.onLoginSuccess()
}
